/*
 * Binds one passenger of a booking to a list row. The constructor looks up each field view once.
 * bindItem sets every text and shows or hides the phone and email groups according to the item's
 * flags, so a reused row never keeps the previous passenger's data.
 */
package com.zalnovia.app.presentation.view.flight.history;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;

public class PassengerInfoViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final TextView passengerName;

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
    private final View phoneNumberGroup;
    @NonNull
    private final View emailGroup;

    public PassengerInfoViewHolder(@NonNull View view) {
        super(view);
        passengerName = view.findViewById(R.id.passenger_name);
        birthDay = view.findViewById(R.id.birth_day);
        nationality = view.findViewById(R.id.nationality);
        cardNumber = view.findViewById(R.id.card_number);
        phoneNumber = view.findViewById(R.id.phone_number);
        email = view.findViewById(R.id.email);
        phoneNumberGroup = view.findViewById(R.id.phone_number_group);
        emailGroup = view.findViewById(R.id.email_group);
    }

    public void bindItem(@NonNull HistoryPassengerItemUI item) {
        passengerName.setText(item.getPassengerName());

        birthDay.setText(item.getBirthDay());

        nationality.setText(item.getNationality());

        cardNumber.setText(item.getCardNumber());

        phoneNumber.setText(item.getPhoneNumber());
        // INVISIBLE keeps the group's space, so every row keeps the same height whether or not the
        // phone number is shown. The text is set in both cases.
        phoneNumberGroup.setVisibility(item.isShowPhoneNumber() ? View.VISIBLE : View.INVISIBLE);

        email.setText(item.getEmail());
        emailGroup.setVisibility(item.isShowEmail() ? View.VISIBLE : View.INVISIBLE);
    }

}
