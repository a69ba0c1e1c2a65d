/*
 * Full-screen dialog that hosts the individual filter fragments and a result count, with submit,
 * close and reset buttons. Dagger injects the presenter before super.onAttach. The presenter is
 * attached in onStart and detached in onStop. While attached, it sets the count and submit labels,
 * enables or disables submit, and closes the screen through onCloseScreen. The three buttons only
 * forward clicks to the presenter.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.flight.filter.SearchResultFilterPresenter;
import com.zalnovia.appold.dialogs.GeneralDialog;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class SearchResultFilterFragment extends GeneralDialog implements SearchResultFilterView {

    @Inject
    SearchResultFilterPresenter presenter;

    @NonNull
    private TextView countLabel;
    @NonNull
    private TextView submitBtn;

    public SearchResultFilterFragment() {
    }

    @Override
    protected boolean isFullScreenMode() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_filter_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        countLabel = view.findViewById(R.id.options_count);
        submitBtn = view.findViewById(R.id.b_submit);
        submitBtn.setOnClickListener(v -> presenter.onSubmitClicked());
        view.findViewById(R.id.b_close).setOnClickListener(v -> presenter.onCloseClicked());
        view.findViewById(R.id.b_reset).setOnClickListener(v -> presenter.onResetClicked());

        // This block runs only on a fresh screen. After recreation, the child fragment manager
        // restores the five children itself, and adding them again would put a second fragment
        // into each container. onInit likewise runs only once per fresh screen.
        if (null == savedInstanceState) {
            presenter.onInit();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fmt_filter_by_arrival_time, new FilterByArrivalTimeFragment())
                    .add(R.id.fmt_filter_by_departure_time, new FilterByDepartureFragment())
                    .add(R.id.fmt_filter_by_duration, new FilterByDurationFragment())
                    .add(R.id.fmt_filter_by_price, new FilterByPriceFragment())
                    .add(R.id.fmt_filter_by_transition, new FilterByTransitFragment())
                    .commit();
        }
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
    public void showResultCountLabel(@NonNull String label) {
        countLabel.setText(label);
    }

    @Override
    public void showSubmitButtonLabel(@NonNull String label) {
        submitBtn.setText(label);
    }

    @Override
    public void setSubmitButtonEnable(boolean enable) {
        submitBtn.setEnabled(enable);
    }

    @Override
    public void onCloseScreen() {
        // Closing is decided by the presenter, which means close, submit or reset can all end
        // here.
        dismiss();
    }
}
