/*
 * Binds a ticket-event order's passenger rows to a RecyclerView. Each row shows passenger fields
 * and an edit button that reports the passenger's id to a listener. The list is owned by the
 * adapter and replaced wholesale through update. Two visibility flags on each row decide how much
 * of the passenger data is shown.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventOrderPassengerInfoItemUI;

import java.util.ArrayList;
import java.util.List;

public class TicketEventPassengersAdapter extends RecyclerView.Adapter<TicketEventPassengersAdapter.VH> {

    @NonNull private final Context context;
    /**
     * This list is owned by the adapter; update copies into it, so later changes to the caller's
     * list are not seen here.
     */
    @NonNull private final List<TicketEventOrderPassengerInfoItemUI> items = new ArrayList<>();
    @NonNull private final OnPassengerEditListener listener;


    public TicketEventPassengersAdapter(@NonNull Context context, @NonNull OnPassengerEditListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This clears and refills the list and then redraws every row, since no per-item change is
     * reported.
     */
    public void update(@NonNull List<TicketEventOrderPassengerInfoItemUI> passengers) {
        items.clear();
        items.addAll(passengers);
        notifyDataSetChanged();
    }

    @Override @NonNull public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.li_flight_order_passenger_info, parent, false);
        return new VH(view);
    }

    @Override public void onBindViewHolder(@NonNull VH holder, int position) {
        TicketEventOrderPassengerInfoItemUI item = items.get(position);
        holder.name.setText(item.getPassengerName());
        holder.birthDay.setText(item.getBirthDay());
        holder.nationality.setText(item.getNationality());
        holder.cardNumber.setText(item.getCardNumber());
        holder.phoneNumber.setText(item.getPhoneNumber());
        holder.email.setText(item.getEmail());
        holder.editButton.setText(item.getEditButtonName());
        // The passenger id is stored in the button's tag and read back on click, so a recycled
        // holder always reports the id of its current item.
        holder.editButton.setTag(item.getPassengerId());
        holder.editButton.setOnClickListener((v) -> listener.onEditPassenger((String) v.getTag()));

        // The primary group appears only if both flags are true; with showUserInfo false, both
        // groups are hidden whatever showPrimaryUserGroup says.
        holder.dataGroup.setVisibility(item.isShowUserInfo() ? View.VISIBLE : View.GONE);
        holder.primaryInfoGroup.setVisibility(item.isShowUserInfo() && item.isShowPrimaryUserGroup() ? View.VISIBLE :
            View.GONE);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public interface OnPassengerEditListener {
        void onEditPassenger(@NonNull String passengerId);
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused when the row is rebound.
     */
    public static class VH extends RecyclerView.ViewHolder {

        @NonNull private final TextView name;
        @NonNull private final TextView birthDay;
        @NonNull private final TextView nationality;
        @NonNull private final TextView cardNumber;
        @NonNull private final TextView phoneNumber;
        @NonNull private final TextView email;
        @NonNull private final TextView editButton;
        @NonNull private final View dataGroup;
        @NonNull private final View primaryInfoGroup;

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
