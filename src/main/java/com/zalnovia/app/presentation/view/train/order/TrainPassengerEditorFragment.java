/*
 * Edits one train passenger, identified by an ID passed in the fragment arguments. It shows names,
 * birthday, contacts, nationality, an ID card and a save-for-later choice. The presenter is
 * initialised with that ID in onViewCreated, attached in onStart and detached in onStop. While
 * attached, it fills the form through onSetUpPassengerData and refreshes single date fields
 * through the onUpdate methods. Taps on dates or the saved-passenger picker go to the presenter,
 * which answers by opening a date dialog or passenger list here. Picks are then reported back to
 * the presenter. Submit gathers the form into TrainPassengerEditorInputData and hands it to the
 * presenter.
 */
package com.zalnovia.app.presentation.view.train.order;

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
import com.zalnovia.app.presentation.model.train.TrainPassengerEditorInputData;
import com.zalnovia.app.presentation.model.train.TrainPassengerEditorUI;
import com.zalnovia.app.presentation.model.train.TrainSavedPassengerUI;
import com.zalnovia.app.presentation.presenter.train.order.TrainPassengerEditorPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TrainPassengerEditorFragment extends GeneralFragment implements TrainPassengerEditorView {
    /**
     * Argument key under which getInstance stores the passenger ID.
     */
    private static final String TRAIN_ARG_PASSENGER_ID = "TRAIN_ARG_PASSENGER_ID";
    /**
     * Default returned by getString when no ID was stored, used to detect a fragment built without
     * getInstance.
     */
    private static final String UNKNOWN_ID = "UNKNOWN";
    @Inject
    TrainPassengerEditorPresenter presenter;
    @NonNull
    Spinner salutation;
    @NonNull
    TextView firstName;
    @NonNull
    TextView lastName;
    @NonNull
    TextView birthDay;
    @NonNull
    TextView phoneNumber;
    @NonNull
    TextView email;
    @NonNull
    Spinner nationality;
    @NonNull
    TextView cardNumber;
    @NonNull
    TextView cardExpiryDate;
    @NonNull
    CheckBox storePassenger;

    /**
     * The arguments bundle must be set first, because requireArguments throws when the fragment
     * has no arguments.
     */
    @NonNull
    public static TrainPassengerEditorFragment getInstance(@NonNull String passengerId) {
        TrainPassengerEditorFragment fragment = new TrainPassengerEditorFragment();
        fragment.setArguments(new Bundle());
        fragment.requireArguments().putString(TRAIN_ARG_PASSENGER_ID, passengerId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_passenger_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // If the argument is missing, getString returns UNKNOWN_ID and the check below throws. A
        // real ID equal to "UNKNOWN" would be rejected the same way.
        String passengerId = requireArguments().getString(TRAIN_ARG_PASSENGER_ID, UNKNOWN_ID);
        if (UNKNOWN_ID.equals(passengerId)) {
            throw new IllegalArgumentException("Index should be setup via arguments.");
        }

        // The presenter learns which passenger to edit before any views are looked up and before
        // onStart attaches this view.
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

        view.findViewById(R.id.b_passenger_picker)
            .setOnClickListener(v -> presenter.onChooseSavedPassengerClicked());
        view.findViewById(R.id.b_birth_day)
            .setOnClickListener(v -> presenter.onBirthDayClicked());
        view.findViewById(R.id.b_card_id_expiry_date)
            .setOnClickListener(v -> presenter.onCardExpiryClicked());
        view.findViewById(R.id.b_cancel)
            .setOnClickListener(v -> presenter.onCancelClicked());
        // Submit goes through onSaveClicked, which reads the current form values, while the other
        // buttons only forward the tap.
        view.findViewById(R.id.b_submit)
            .setOnClickListener(v -> onSaveClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void onSetUpPassengerData(@NonNull TrainPassengerEditorUI passengerUI) {
        firstName.setText(passengerUI.getFirstName());
        lastName.setText(passengerUI.getLastName());
        birthDay.setText(passengerUI.getBirthday());
        phoneNumber.setText(passengerUI.getPhoneNumber());
        email.setText(passengerUI.getEmail());
        cardNumber.setText(passengerUI.getCardNumber());
        cardExpiryDate.setText(passengerUI.getCardExpiryDate());
        storePassenger.setChecked(passengerUI.isSaveData());

        // The adapter is set before setSelection because the index points into the list just
        // handed to the spinner.
        salutation.setAdapter(getAdapter(passengerUI.getSalutations()));
        salutation.setSelection(passengerUI.getSalutationIndex());

        nationality.setAdapter(getAdapter(passengerUI.getCountries()));
        nationality.setSelection(passengerUI.getNationalityIndex());

        // Hidden fields use GONE, so they take no space in the layout, but onSaveClicked still
        // reads their text.
        phoneNumber.setVisibility(passengerUI.isShowPhoneNumber() ? View.VISIBLE : View.GONE);
        email.setVisibility(passengerUI.isShowEmail() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpdateBirthday(@NonNull String date) {
        birthDay.setText(date);
    }

    @Override
    public void onUpdateCardExpiryDate(@NonNull String date) {
        cardExpiryDate.setText(date);
    }

    @Override
    public void showDatePickerDialog(int id, @NonNull Date date) {
        // The picker is shown with the activity's platform fragment manager. The id is passed back
        // unchanged so the presenter can tell which date field the chosen calendar belongs to.
        DatePickerDialog.showPicker(requireActivity().getFragmentManager(), (view, calendar) -> {
            presenter.onDatePicked(id, calendar);
        }, date);
    }

    @Override
    public void showPassengerPicker(@NonNull List<TrainSavedPassengerUI> passengers) {
        // Each dialog row shows the passenger's toString text. Rows keep list order, so a row
        // index is also an index into passengers.
        CharSequence[] items = new CharSequence[passengers.size()];

        for (int i = 0; i < passengers.size(); i++) {
            items[i] = passengers.get(i).toString();
        }

        new AlertDialog.Builder(requireContext())
            .setTitle(R.string.train_choose_passenger_title)
            .setItems(items, (dialog, which) -> {
                // which is the tapped row index. It maps to the passenger at the same position,
                // and only that passenger's ID goes to the presenter.
                presenter.onPassengerPicked(passengers.get(which).getId());
                dialog.dismiss();
            })
            .create()
            .show();
    }

    /**
     * Builds the input object from the current widget states. Spinner choices are sent as the
     * chosen ValueEntity's value, and plain fields as their text.
     */
    private void onSaveClicked() {
        presenter.onSaveClicked(new TrainPassengerEditorInputData()
            .setSalutation(getValueFromSpinner(salutation))
            .setFirstName(firstName.getText().toString())
            .setLastName(lastName.getText().toString())
            .setPhoneNumber(phoneNumber.getText().toString())
            .setEmail(email.getText().toString())
            .setNationality(getValueFromSpinner(nationality))
            .setCardNumber(cardNumber.getText().toString())
            .setSaveData(storePassenger.isChecked()));
    }

    @NonNull
    private ArrayAdapter<ValueEntity> getAdapter(@NonNull List<ValueEntity> values) {
        // simple_spinner_item shows each ValueEntity by its toString text in the closed spinner.
        ArrayAdapter<ValueEntity> result = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, values);
        // Specify the layout to use when the list of choices appears
        result.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return result;
    }

    @NonNull
    private String getValueFromSpinner(@NonNull Spinner spinner) {
        // getSelectedItem returns null when the spinner has no selection, for example with an
        // empty adapter. That case yields an empty string.
        ValueEntity value = (ValueEntity) spinner.getSelectedItem();
        return value == null ? "" : value.getValue();
    }
}
