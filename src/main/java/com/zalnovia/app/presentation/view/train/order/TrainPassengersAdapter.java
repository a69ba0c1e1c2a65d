/*
 * A RecyclerView adapter that renders train order passengers as cards. Each card shows name,
 * birthday, nationality, card number, phone and email, plus an edit button. update replaces the
 * whole list and redraws every row. onBindViewHolder stores each row's passenger ID on its edit
 * button, and a tap reads that ID back and reports it through OnPassengerEditListener. Two flags
 * from each item decide whether the detail groups are visible.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.train.TrainOrderPassengerInfoItemUI;

import java.util.ArrayList;
import java.util.List;

public class TrainPassengersAdapter extends RecyclerView.Adapter<TrainPassengersAdapter.VH> {
    @NonNull
    private final List<TrainOrderPassengerInfoItemUI> items = new ArrayList<>();
    @NonNull
    private final Context context;
    @NonNull
    private final OnPassengerEditListener listener;

    public TrainPassengersAdapter(@NonNull Context context, @NonNull OnPassengerEditListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * An empty update clears every row. Since all rows are redrawn, there are no per-item change
     * animations.
     */
    public void update(@NonNull List<TrainOrderPassengerInfoItemUI> updates) {
        items.clear();
        items.addAll(updates);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_flight_order_passenger_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        TrainOrderPassengerInfoItemUI item = items.get(position);
        holder.name.setText(item.getPassengerName());
        holder.birthDay.setText(item.getBirthDay());
        holder.nationality.setText(item.getNationality());
        holder.cardNumber.setText(item.getCardNumber());
        holder.phoneNumber.setText(item.getPhoneNumber());
        holder.email.setText(item.getEmail());
        holder.editButton.setText(item.getEditButtonName());
        // The ID is kept on the button's tag so the click listener reads the ID of whatever item
        // is bound there at click time. Recycled holders get the tag overwritten on each bind.
        holder.editButton.setTag(item.getPassengerId());
        holder.editButton.setOnClickListener(v -> listener.onEditPassenger((String) v.getTag()));

        // Both groups are set on every bind so a recycled row doesn't keep an earlier item's
        // visibility.
        holder.dataGroup.setVisibility(item.isShowUserInfo() ? View.VISIBLE : View.GONE);
        // The primary group needs both flags. With isShowUserInfo false, both groups are hidden
        // whatever isShowPrimaryUserGroup says.
        holder.primaryInfoGroup.setVisibility((item.isShowUserInfo() && item.isShowPrimaryUserGroup()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the passenger ID taken from the tapped edit button's tag.
     */
    public interface OnPassengerEditListener {
        void onEditPassenger(@NonNull String passengerId);
    }

    /**
     * Holds the row's widgets, looked up once when the row is inflated so binding doesn't search
     * the view tree again.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView name;
        @NonNull
        private final TextView birthDay;
        @NonNull
        private final TextView nationality;
        @NonNull
        private final TextView cardNumber;
        @NonNull
        private final TextView phoneNumber;
        @NonNull
        private final TextView email;
        @NonNull
        private final TextView editButton;
        @NonNull
        private final View dataGroup;
        @NonNull
        private final View primaryInfoGroup;

        public VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.passenger_name);
            birthDay = itemView.findViewById(R.id.birth_day);
            nationality = itemView.findViewById(R.id.nationality);
            cardNumber = itemView.findViewById(R.id.card_number);
            phoneNumber = itemView.findViewById(R.id.phone_number);
            email = itemView.findViewById(R.id.email);
            editButton = itemView.findViewById(R.id.b_edit);
            dataGroup = itemView.findViewById(R.id.passenger_info_group);
            primaryInfoGroup = itemView.findViewById(R.id.primary_data_info_group);
        }
    }
}
