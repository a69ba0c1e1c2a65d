/*
 * Edits one passenger's data in a form. Its initial values, spinner choices and field visibility
 * come from the injected PassengerEditorPresenter through onSetUpPassengerData. The passenger id
 * arrives through fragment arguments set by getInstance and is handed to the presenter in
 * onViewCreated, before the presenter is attached in onStart. Date fields, the saved-passenger
 * picker and submit all round-trip through the presenter: the fragment opens dialogs on request
 * and reports picks back, and submit gathers the form into a PassengerEditorInputData.
 */
package com.zalnovia.app.presentation.view.flight.order;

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
import com.zalnovia.app.presentation.model.flight.PassengerEditorInputData;
import com.zalnovia.app.presentation.model.flight.PassengerEditorUI;
import com.zalnovia.app.presentation.model.flight.SavedPassengerUI;
import com.zalnovia.app.presentation.presenter.flight.order.PassengerEditorPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PassengerEditorFragment extends GeneralFragment implements PassengerEditorView {

    /**
     * Argument key for the passenger id. UNKNOWN_ID is the fallback read when the key is absent.
     */
    private static final String ARG_PASSENGER_ID = "ARG_PASSENGER_ID";
    private static final String UNKNOWN_ID = "UNKNOWN";

    @Inject
    PassengerEditorPresenter presenter;

    @NonNull
    TextView firstName;
    @NonNull
    TextView lastName;
    @NonNull
    TextView phoneNumber;
    @NonNull
    TextView birthDay;
    @NonNull
    TextView email;
    @NonNull
    TextView cardNumber;
    @NonNull
    TextView cardExpiryDate;
    @NonNull
    Spinner salutation;
    @NonNull
    Spinner nationality;
    @NonNull
    CheckBox storePassenger;

    /**
     * Builds the fragment with a fresh arguments Bundle holding the id so onViewCreated can read
     * it back. An id equal to UNKNOWN_ID is rejected there.
     */
    @NonNull
    public static PassengerEditorFragment getInstance(@NonNull String passengerId) {
        PassengerEditorFragment fragment = new PassengerEditorFragment();
        fragment.setArguments(new Bundle());
        fragment.requireArguments().putString(ARG_PASSENGER_ID, passengerId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_passenger_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A missing id falls back to UNKNOWN_ID and throws, so the fragment must be created
        // through getInstance. An id that really equals "UNKNOWN" is rejected the same way.
        String passengerId = requireArguments().getString(ARG_PASSENGER_ID, UNKNOWN_ID);
        if (UNKNOWN_ID.equals(passengerId)) {
            throw new IllegalArgumentException("Index should be setup via arguments.");
        }
        // The presenter gets the id here, while it is still detached. View updates from it can
        // only follow once onStart attaches this view.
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

        view.findViewById(R.id.b_birth_day).setOnClickListener(v -> presenter.onBirthDayClicked());
        view.findViewById(R.id.b_card_id_expiry_date).setOnClickListener(v -> presenter.onCardExpiryClicked());

        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        // Submit goes through onSaveClicked, which reads the current form state, instead of going
        // straight to the presenter.
        view.findViewById(R.id.b_submit).setOnClickListener(v -> onSaveClicked());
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
    public void onSetUpPassengerData(@NonNull PassengerEditorUI data) {
        firstName.setText(data.getFirstName());
        lastName.setText(data.getLastName());
        birthDay.setText(data.getBirthday());
        phoneNumber.setText(data.getPhoneNumber());
        email.setText(data.getEmail());
        cardNumber.setText(data.getCardNumber());
        cardExpiryDate.setText(data.getCardExpiryDate());
        storePassenger.setChecked(data.isSaveData());

        // Each spinner gets a fresh adapter over the presenter's ValueEntity list. The selection
        // is set after the adapter so the index refers to that list.
        salutation.setAdapter(getAdapter(data.getSalutations()));
        salutation.setSelection(data.getSalutationIndex());

        nationality.setAdapter(getAdapter(data.getCountries()));
        nationality.setSelection(data.getNationalityIndex());

        // Hidden phone and email fields are GONE but keep the text set above, and onSaveClicked
        // still reads it.
        phoneNumber.setVisibility(data.isShowPhoneNumber() ? View.VISIBLE : View.GONE);
        email.setVisibility(data.isShowEmail() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpdateBirthday(@NonNull String birthday) {
        birthDay.setText(birthday);
    }

    @Override
    public void onUpdateCardExpiryDate(@NonNull String cardExpiryDate) {
        this.cardExpiryDate.setText(cardExpiryDate);
    }

    @Override
    public void showDatePickerDialog(int requestCode, @NonNull Date date) {
        // Opens the picker on the activity's framework FragmentManager. The requestCode is echoed
        // back with the picked milliseconds so the presenter can match the result to its request.
        DatePickerDialog.showPicker(requireActivity().getFragmentManager(), (fragmentView, milliseconds) ->
                presenter.onDatePicked(requestCode, milliseconds), date);
    }

    @Override
    public void showPassengerPicker(@NonNull List<SavedPassengerUI> saved) {
        // Dialog labels come from each entry's toString in list order, so tap index i maps
        // straight back to saved.get(i) and its id.
        CharSequence[] items = new CharSequence[saved.size()];
        for (int i = 0; i < saved.size(); i++) {
            items[i] = saved.get(i).toString();
        }

        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.flight_choose_passenger_title)
                .setItems(items, (dialogInterface, i) -> {
                    presenter.onPassengerPicked(saved.get(i).getId());
                    dialogInterface.dismiss();
                })
                .create()
                .show();
    }

    private void onSaveClicked() {
        // Spinner values are read through getValueFromSpinner, text fields as their current
        // strings, and the checkbox as a boolean.
        presenter.onSaveClicked(new PassengerEditorInputData()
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
    private ArrayAdapter<ValueEntity> getAdapter(@NonNull List<ValueEntity> items) {
        // ArrayAdapter shows each ValueEntity through its toString, using the platform's simple
        // spinner layouts for the closed view and the drop-down.
        ArrayAdapter<ValueEntity> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @NonNull
    private String getValueFromSpinner(@NonNull Spinner spinner) {
        // Both spinners get their adapters from getAdapter over ValueEntity items, so the cast
        // matches. With no adapter or no selected item this returns an empty string.
        ValueEntity value = (ValueEntity) spinner.getSelectedItem();
        return value != null ? value.getValue() : "";
    }
}
