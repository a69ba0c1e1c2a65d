/*
 * Binds passenger summary rows for a RecyclerView from OrderPassengerInfoItemUI items and reports
 * edit taps, with the passenger id, through OnPassengerEditListener. The adapter keeps its own
 * copy of the items, which update replaces wholesale. Each bind fills the row's text, tags the
 * edit button with the id and toggles two nested info groups by the item's flags.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.OrderPassengerInfoItemUI;

import java.util.ArrayList;
import java.util.List;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.VH> {

    @NonNull
    private final List<OrderPassengerInfoItemUI> items = new ArrayList<>();
    @NonNull
    private final Context context;
    @NonNull
    private final OnPassengerEditListener listener;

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

        /**
         * Looks up every row view once per holder, so binds only set text and visibility.
         */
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

    public PassengersAdapter(@NonNull Context context, @NonNull OnPassengerEditListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void update(@NonNull List<OrderPassengerInfoItemUI> items) {
        // Clearing and then adding all replaces the previous rows. notifyDataSetChanged rebinds
        // every visible row because no finer change is computed.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.li_flight_order_passenger_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        OrderPassengerInfoItemUI data = items.get(position);
        holder.name.setText(data.getPassengerName());
        holder.birthDay.setText(data.getBirthDay());
        holder.nationality.setText(data.getNationality());
        holder.cardNumber.setText(data.getCardNumber());
        holder.phoneNumber.setText(data.getPhoneNumber());
        holder.email.setText(data.getEmail());

        holder.editButton.setText(data.getEditButtonName());
        // The id is stored in the button's tag and read back at click time, so a recycled holder
        // always reports the id of the item it was last bound to.
        holder.editButton.setTag(data.getPassengerId());
        holder.editButton.setOnClickListener(v -> listener.onEditPassenger((String) v.getTag()));

        // The primary group needs both flags. With isShowUserInfo true and isShowPrimaryUserGroup
        // false the data group shows but the primary group is GONE. With isShowUserInfo false both
        // are GONE.
        holder.dataGroup.setVisibility(data.isShowUserInfo() ? View.VISIBLE : View.GONE);
        holder.primaryInfoGroup.setVisibility(
                data.isShowUserInfo() && data.isShowPrimaryUserGroup() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPassengerEditListener {
        void onEditPassenger(@NonNull String id);
    }
}
