/*
 * Dialog for a registration form: name, phone and email fields plus country, state and city
 * spinners. The presenter drives it. Picking a country or state is forwarded to the presenter, and
 * the presenter sends lists back through onUpdateCountries, onUpdateStates and onUpdateCities,
 * each of which replaces a spinner's contents. The register button sends a snapshot of every field
 * to the presenter. The phone field can also be filled from the system contact picker. The
 * presenter is attached at the end of onViewCreated and detached in onDestroyView, so it only
 * talks to the dialog while its views exist.
 */
package com.zalnovia.app.presentation.view.grab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnovia.app.R;
import com.zalnovia.app.models.grab.GrabRegisterData;
import com.zalnovia.app.presentation.presenter.grab.GrabRegisterPresenter;
import com.zalnovia.appold.adapters.SpinnerAdapter;
import com.zalnovia.appold.dialogs.GeneralDialog;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.update.Sequence;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class GrabRegisterDialog extends GeneralDialog implements GrabRegisterView {

  /**
   * Request code drawn once from the shared sequence when the class loads and kept for the life of
   * the process. onActivityResult matches on it to recognise the contact-picker result.
   */
  private static final int REQ_CONTACT = Sequence.get().nextInt();

  @Inject
  GrabRegisterPresenter presenter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fmt_grab_register, container, false);
  }

  /**
   * These view fields are assigned only in onViewCreated, so they are null before the view exists.
   */
  @NonNull
  private View progressLayout;
  @NonNull
  private View contentLayout;

  @NonNull
  private Spinner countriesSpinner;
  @NonNull
  private Spinner statesSpinner;
  @NonNull
  private Spinner citiesSpinner;
  @NonNull
  private EditText phoneNumber;

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach so the presenter field is set before any lifecycle
    // callback can use it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    progressLayout = view.findViewById(R.id.progress_bar);
    contentLayout = view.findViewById(R.id.content_layout);

    countriesSpinner = view.findViewById(R.id.country);
    statesSpinner = view.findViewById(R.id.state);
    citiesSpinner = view.findViewById(R.id.city);
    phoneNumber = view.findViewById(R.id.phone_number);
    EditText firstName = view.findViewById(R.id.first_name);
    EditText lastName = view.findViewById(R.id.last_name);
    EditText email = view.findViewById(R.id.email);

    View bRegister = view.findViewById(R.id.b_register);
    // Each click builds a new GrabRegisterData from the current text and spinner selections.
    // getSelectedItem returns null when a spinner has no items, and that null is passed on
    // unchanged. The String casts hold because every adapter is built from the List<String> passed
    // to the onUpdate callbacks.
    bRegister.setOnClickListener(v -> presenter.onRegisterClicked(new GrabRegisterData()
        .setFirstName(firstName.getText().toString())
        .setLastName(lastName.getText().toString())
        .setPhoneNumber(phoneNumber.getText().toString())
        .setEmail(email.getText().toString())
        .setCountry((String) countriesSpinner.getSelectedItem())
        .setState((String) statesSpinner.getSelectedItem())
        .setCity((String) citiesSpinner.getSelectedItem())
    ));
    View bPickNumber = view.findViewById(R.id.b_choose_contact);
    // Launches the contact picker under REQ_CONTACT. The chosen number comes back later through
    // onActivityResult.
    bPickNumber.setOnClickListener(v -> AppTools.pickContact(this, REQ_CONTACT));

    countriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the item at position i from the adapter. No listener is set on the city spinner;
        // its value is only read when register is clicked.
        presenter.onCountrySelected((String) adapterView.getAdapter().getItem(i));
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        presenter.onStateSelected((String) adapterView.getAdapter().getItem(i));
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    // Attached last, after all views and listeners are wired, so any onUpdate or showProgress call
    // from the presenter finds the fields set.
    presenter.onAttach(this);
  }

  @Override
  public void onDestroyView() {
    // Detach comes before super so the presenter stops calling back before the views are torn
    // down.
    presenter.onDetach();
    super.onDestroyView();
  }

  @Override
  public void onUpdateCountries(@NonNull List<String> countries) {
    // Each update installs a new adapter and replaces the whole list. The spinner's selection
    // resets along with it, and the selection listener may report the new first item to the
    // presenter.
    countriesSpinner.setAdapter(new SpinnerAdapter(getContext(), countries));
  }

  @Override
  public void onUpdateStates(@NonNull List<String> states) {
    statesSpinner.setAdapter(new SpinnerAdapter(getContext(), states));
  }

  @Override
  public void onUpdateCities(@NonNull List<String> cities) {
    citiesSpinner.setAdapter(new SpinnerAdapter(getContext(), cities));
  }

  @Override
  public void closeScreen() {
    dismiss();
  }

  @Override
  public void showProgress(boolean show) {
    // The progress and content layouts are mutually exclusive: show=true hides the form,
    // show=false hides the spinner.
    progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for the contact request is handled. A cancelled pick or any other request
    // code leaves the phone field as it was.
    if (requestCode == REQ_CONTACT && resultCode == Activity.RESULT_OK) {
      phoneNumber.setText(AppTools.getPickedContact(getGeneralActivity(), data));
    }
  }
}
