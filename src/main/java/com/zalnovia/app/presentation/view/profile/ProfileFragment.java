/*
 * Profile screen that maps each of its buttons to a fixed numeric code for the presenter, hosts
 * the current balance child fragment, and shows or hides a motivation line when the presenter
 * asks. onViewCreated finds the views, wires the clicks and adds the balance fragment if needed.
 * It attaches this view to the presenter last, and onDestroyView detaches it before the views go
 * away.
 */
package com.zalnovia.app.presentation.view.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.profile.ProfilePresenter;
import com.zalnovia.app.presentation.view.currentbalance.CurrentBalanceFragment;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class ProfileFragment extends GeneralFragment implements ProfileView {

  @Inject
  ProfilePresenter presenter;

  @NonNull private TextView motivationText;

  @Override
  public void onAttach(final Context context) {
    // Injecting before super.onAttach sets the presenter before onViewCreated wires clicks that
    // call it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fmt_profile, container, false);
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    motivationText = view.findViewById(R.id.motivation_text);

    // Each button sends only its own code to onButtonClicked; what a code opens is decided by the
    // presenter, not here.
    view.findViewById(R.id.profile_pulsa)
        .setOnClickListener(v -> presenter.onButtonClicked(101));
    view.findViewById(R.id.profile_paket_data)
        .setOnClickListener(v -> presenter.onButtonClicked(102));
    view.findViewById(R.id.profile_listrik)
        .setOnClickListener(v -> presenter.onButtonClicked(103));
    view.findViewById(R.id.profile_pdam)
        .setOnClickListener(v -> presenter.onButtonClicked(104));
    view.findViewById(R.id.profile_tagihan)
        .setOnClickListener(v -> presenter.onButtonClicked(105));
    view.findViewById(R.id.profile_voucher)
        .setOnClickListener(v -> presenter.onButtonClicked(106));
    view.findViewById(R.id.profile_game_voucher)
        .setOnClickListener(v -> presenter.onButtonClicked(107));
    view.findViewById(R.id.profile_grab_driver)
        .setOnClickListener(v -> presenter.onButtonClicked(108));

    view.findViewById(R.id.profile_airline)
        .setOnClickListener(v -> presenter.onButtonClicked(201));
    view.findViewById(R.id.profile_kareta_api)
        .setOnClickListener(v -> presenter.onButtonClicked(202));
    view.findViewById(R.id.profile_event)
        .setOnClickListener(v -> presenter.onButtonClicked(205));
    view.findViewById(R.id.profile_wisata).setOnClickListener(v -> presenter.onButtonClicked(206));

    // The balance fragment is added only while the child fragment manager lacks it. After a
    // restore or a return from the back stack it already holds it, and adding it again would
    // stack a second copy.
    if (getChildFragmentManager().findFragmentById(R.id.fmt_balance) == null) {
      getChildFragmentManager().beginTransaction().add(
          R.id.fmt_balance,
          new CurrentBalanceFragment.Builder()
              .setBackground(R.drawable.profile_balance_background)
              .build())
          .commit();
    }

    // Attaching last means the motivation text view is already found by the time the presenter can
    // first call showMotivationText or hideMotivationText.
    presenter.onAttach(this);
  }

  @Override
  public void onDestroyView() {
    // Detaching before super.onDestroyView stops the presenter from reaching a view whose widgets
    // are being torn down.
    presenter.onDetach();
    super.onDestroyView();
  }

  @Override
  public void showMotivationText(@NonNull final String text) {
    motivationText.setVisibility(View.VISIBLE);
    // A TextView's marquee ellipsizing only scrolls while the view is selected, so if the layout
    // uses it, selecting the view lets a long line run across instead of being cut.
    motivationText.setSelected(true);
    motivationText.setText(text);
  }

  @Override
  public void hideMotivationText() {
    motivationText.setVisibility(View.GONE);
  }
}
