/*
 * Shows a two-thumb range seek bar with a label on each side for a numeric min/max filter, and the
 * subclass supplies the presenter. The presenter is attached in onStart and detached in onStop.
 * While attached, it pushes the bounds and starting selection through onMinMax, the label text
 * through onLeftLabel and onRightLabel, and outside changes through onValuesUpdated. When the user
 * drags a thumb, the new pair goes back to the presenter's onValuesChanged. The two cached
 * selection fields let onValuesUpdated skip redrawing when the presenter echoes back values the
 * bar already shows.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.flight.filter.FilterByMinMaxPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

public abstract class AbstractFilterByMinMaxFragment extends GeneralFragment implements FilterByMinMaxView {

    @NonNull
    private TextView leftValue;
    @NonNull
    private TextView rightValue;
    @NonNull
    private CrystalRangeSeekbar rangeBar;
    /**
     * The selection the bar currently shows, kept in step with every drag and push so
     * onValuesUpdated can tell an echo from a real change.
     */
    private long currentSelectedMin;
    private long currentSelectedMax;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_filter_min_max_value, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        leftValue = view.findViewById(R.id.value_from);
        rightValue = view.findViewById(R.id.value_to);
        rangeBar = view.findViewById(R.id.range_value);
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
    public void onMinMax(long from, long to, long selectedFrom, long selectedTo, long steps) {
        currentSelectedMin = selectedFrom;
        currentSelectedMax = selectedTo;

        // The step value is capped at the width of the range. For example, from 100 to 110 with
        // steps 50 gives Math.min(10, 50) = 10.
        rangeBar.setMinValue(from)
                .setMinStartValue(selectedFrom)
                .setMaxValue(to)
                .setMaxStartValue(selectedTo)
                .setSteps(Math.min(to - from, steps))
                .apply();
        // Each onMinMax call registers the listener again, replacing the earlier one. The cache is
        // updated before the presenter is told, so if the presenter answers with the same pair,
        // onValuesUpdated finds no difference and leaves the bar alone.
        rangeBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            currentSelectedMin = minValue.longValue();
            currentSelectedMax = maxValue.longValue();
            getPresenter().onValuesChanged(currentSelectedMin, currentSelectedMax);
        });
    }

    @Override
    public void onValuesUpdated(long minValue, long maxValue) {
        // Redraws only when the pushed pair differs from the cached one. A reset from 10..50 to
        // 0..100 redraws, while an echo of 10..50 does nothing.
        if (currentSelectedMin != minValue || currentSelectedMax != maxValue) {
            rangeBar.setMinStartValue(currentSelectedMin = minValue) // update value 'current'
                    .setMaxStartValue(currentSelectedMax = maxValue)
                    .apply();
        }
    }

    @Override
    public void onLeftLabel(@NonNull String text) {
        leftValue.setText(text);
    }

    @Override
    public void onRightLabel(@NonNull String text) {
        rightValue.setText(text);
    }

    /**
     * This is called on every lifecycle step and every drag, so it has to return the same
     * presenter each time for onAttach and onDetach to pair up.
     */
    @NonNull
    protected abstract FilterByMinMaxPresenter getPresenter();
}
