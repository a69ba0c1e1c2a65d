/*
 * Edits one passenger of a ticket-event order. The passenger id comes from the fragment arguments
 * and is handed to the presenter on every view creation. The presenter fills the form through
 * onSetUpPassengerData and asks for date pickers and a saved-passenger picker. Picked dates and
 * passengers are sent back with presenter.onDatePicked and presenter.onPassengerPicked. On submit,
 * the form's current values are packed into an input-data object and passed to the presenter,
 * which is attached only between onStart and onStop.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.zalnovia.app.R;
import com.zalnovia.app.models.common.ValueEntity;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventPassengerEditorInputData;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventPassengerEditorUI;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSavedPassengerUI;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventPassengerEditorPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TicketEventPassengerEditorFragment extends GeneralFragment implements TicketEventPassengerEditorView {

    /**
     * This is the argument key for the passenger id, written by getInstance and read in
     * onViewCreated.
     */
    private static final String TICKET_EVENT_ARG_PASSENGER_ID = "TRAIN_ARG_PASSENGER_ID";
    /**
     * This sentinel is the default when the id argument is missing, so its presence means
     * getInstance was not used.
     */
    private static final String UNKNOWN_ID = "UNKNOWN";
    @NonNull Spinner salutation;
    @NonNull TextView firstName;
    @NonNull TextView lastName;
    @NonNull TextView birthDay;
    @NonNull TextView phoneNumber;
    @NonNull TextView email;
    @NonNull Spinner nationality;
    @NonNull TextView cardNumber;
    @NonNull TextView cardExpiryDate;
    @NonNull CheckBox storePassenger;
    @Inject TicketEventPassengerEditorPresenter presenter;

    /**
     * Use this factory, because onViewCreated throws IllegalArgumentException without the stored
     * id.
     */
    @NonNull public static TicketEventPassengerEditorFragment getInstance(@NonNull String index) {
        TicketEventPassengerEditorFragment fragment = new TicketEventPassengerEditorFragment();
        fragment.setArguments(new Bundle());
        fragment.requireArguments().putString(TICKET_EVENT_ARG_PASSENGER_ID, index);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fmt_train_passenger_editor, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String passengerId = requireArguments().getString(TICKET_EVENT_ARG_PASSENGER_ID, UNKNOWN_ID);
        if (UNKNOWN_ID.equals(passengerId))
            throw new IllegalArgumentException("Index should be setup via arguments.");

        // The presenter is initialised before the views are looked up, and this happens on every
        // view creation, with no check of saved state.
        presenter.onInit(passengerId);

        salutation = view.findViewById(R.id.salutation);
        firstName = view.findViewById(R.id.input_first_name);
        lastName = view.findViewById(R.id.input_last_name);
        birthDay = view.findViewById(R.id.birth_day);
        phoneNumber = view.findViewById(R.id.input_phone_number);
        email = view.findViewById(R.id.input_email);
        nationality = view.findViewById(R.id.nationality);
        cardNumber = view.findViewById(R.id.input_card_id_number);
        cardExpiryDate = view.findViewById(R.id.card_id_expiry_date);
        storePassenger = view.findViewById(R.id.store_user_info);

        view.findViewById(R.id.b_passenger_picker).setOnClickListener(v -> presenter.onChooseSavedPassengerClicked());
        view.findViewById(R.id.b_birth_day).setOnClickListener(v -> presenter.onBirthDayClicked());
        view.findViewById(R.id.b_card_id_expiry_date).setOnClickListener(v -> presenter.onCardExpiryClicked());
        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        // Submit goes through onSaveClicked, which reads the form fields before calling the
        // presenter.
        view.findViewById(R.id.b_submit).setOnClickListener(v -> onSaveClicked());
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override public void onSetUpPassengerData(@NonNull TicketEventPassengerEditorUI trainPassengerUI) {
        firstName.setText(trainPassengerUI.getFirstName());
        lastName.setText(trainPassengerUI.getLastName());
        birthDay.setText(trainPassengerUI.getBirthday());
        phoneNumber.setText(trainPassengerUI.getPhoneNumber());
        email.setText(trainPassengerUI.getEmail());
        cardNumber.setText(trainPassengerUI.getCardNumber());
        cardExpiryDate.setText(trainPassengerUI.getCardExpiryDate());
        storePassenger.setChecked(trainPassengerUI.isSaveData());

        // Each spinner gets a fresh adapter and then selects the index supplied by the UI model,
        // so the index must be valid for that list.
        salutation.setAdapter(getAdapter(trainPassengerUI.getSalutations()));
        salutation.setSelection(trainPassengerUI.getSalutationIndex());

        nationality.setAdapter(getAdapter(trainPassengerUI.getCountries()));
        nationality.setSelection(trainPassengerUI.getNationalityIndex());

        // Phone and email inputs are hidden entirely (GONE) when the UI model says not to show
        // them.
        phoneNumber.setVisibility(trainPassengerUI.isShowPhoneNumber() ? View.VISIBLE : View.GONE);
        email.setVisibility(trainPassengerUI.isShowEmail() ? View.VISIBLE : View.GONE);
    }

    @Override public void onUpdateBirthday(@NonNull String birthday) {
        birthDay.setText(birthday);
    }

    @Override public void onUpdateCardExpiryDate(@NonNull String expiryDate) {
        cardExpiryDate.setText(expiryDate);
    }

    @Override public void showDatePickerDialog(int field, @NonNull Date selectedDate) {
        // The field code is captured in the callback and passed back with the picked date, so the
        // presenter can tell a birthday pick from a card-expiry pick.
        DatePickerDialog
            .showPicker(requireActivity().getFragmentManager(),
                (dialog, pickedDate) -> presenter.onDatePicked(field, pickedDate),
                selectedDate);
    }

    @Override public void showPassengerPicker(@NonNull List<TicketEventSavedPassengerUI> passengers) {
        // Dialog labels come from each saved passenger's toString, in list order.
        CharSequence[] passengerNames = new CharSequence[passengers.size()];
        for (int i = 0; i < passengers.size(); i++) {
            passengerNames[i] = passengers.get(i).toString();
        }

        new AlertDialog.Builder(requireContext()).setTitle(R.string.train_choose_passenger_title)
            .setItems(passengerNames, (dialog, which) -> {
                // The dialog's item index maps back to the same position in the list, and only
                // that passenger's id is sent to the presenter.
                presenter.onPassengerPicked(passengers.get(which).getId());
                dialog.dismiss();
            })
            .create()
            .show();
    }

    private void onSaveClicked() {
        // Each field is read as text at click time, and the spinners contribute the value of their
        // selected entity.
        presenter.onSaveClicked(new TicketEventPassengerEditorInputData().setSalutation(getValueFromSpinner(salutation))
            .setFirstName(firstName.getText().toString())
            .setLastName(lastName.getText().toString())
            .setPhoneNumber(phoneNumber.getText().toString())
            .setEmail(email.getText().toString())
            .setNationality(getValueFromSpinner(nationality))
            .setCardNumber(cardNumber.getText().toString())
            .setSaveData(storePassenger.isChecked()));
    }

    @NonNull private ArrayAdapter<ValueEntity> getAdapter(@NonNull List<ValueEntity> list) {
        // The items use the platform's simple spinner layouts, so each ValueEntity appears through
        // its toString.
        ArrayAdapter<ValueEntity> adapter =
            new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @NonNull private String getValueFromSpinner(@NonNull Spinner spinner) {
        ValueEntity entity = (ValueEntity) spinner.getSelectedItem();
        // A spinner with no selection (for example an empty list) yields "" instead of null.
        return entity == null ? "" : entity.getValue();
    }

}
