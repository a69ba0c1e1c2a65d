/*
 * Shows four check boxes for time-of-day periods and keeps them in sync with a presenter that the
 * subclass supplies. Each box owns one bit (1, 2, 4, 8) of an int flag set. Checking or clearing a
 * box reports that bit to onTimeClicked. The presenter pushes the combined flags back through
 * onValueUpdated, which sets every box from its bit. The presenter is attached in onStart and
 * detached in onStop.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.flight.filter.FilterByTimePresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

public abstract class AbstractFilterTimeFragment extends GeneralFragment implements FilterByTimeView {

    @NonNull
    private CheckBox time0;
    @NonNull
    private CheckBox time6;
    @NonNull
    private CheckBox time12;
    @NonNull
    private CheckBox time18;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_filter_time_period, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        time0 = view.findViewById(R.id.time_0);
        time6 = view.findViewById(R.id.time_6);
        time12 = view.findViewById(R.id.time_12);
        time18 = view.findViewById(R.id.time_18);

        // each time period is one bit of the filter flags
        time0.setOnCheckedChangeListener((v, isChecked) -> getPresenter().onTimeClicked(1, isChecked));
        // The bit passed here must match the mask used for the same box in onValueUpdated, or
        // pushed flags would tick the wrong period.
        time6.setOnCheckedChangeListener((v, isChecked) -> getPresenter().onTimeClicked(2, isChecked));
        time12.setOnCheckedChangeListener((v, isChecked) -> getPresenter().onTimeClicked(4, isChecked));
        time18.setOnCheckedChangeListener((v, isChecked) -> getPresenter().onTimeClicked(8, isChecked));
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onAttach(this);
    }

    @Override
    public void onStop() {
        getPresenter().onDetach();
        super.onStop();
    }

    @Override
    public void onValueUpdated(int flags) {
        // For example, flags 5 (binary 0101) checks time0 and time12 and clears time6 and time18.
        // setChecked fires a box's listener only when its state actually changes, so a push
        // reaches onTimeClicked again for each box that flips and not for boxes that already
        // match.
        time0.setChecked((flags & 1) != 0);
        time6.setChecked((flags & 2) != 0);
        time12.setChecked((flags & 4) != 0);
        time18.setChecked((flags & 8) != 0);
    }

    @NonNull
    protected abstract FilterByTimePresenter getPresenter();
}
