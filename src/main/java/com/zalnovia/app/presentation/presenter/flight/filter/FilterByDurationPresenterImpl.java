/*
 * Drives the flight-duration range slider, with all durations in seconds. On attach it reads the
 * overall duration bounds once and rounds them outward to 10-minute steps. It then configures the
 * slider from the stored filter clamped into those bounds, and keeps the thumbs and hour/minute
 * labels in step with every later filter value. Slider moves go back through onValuesChanged into
 * the interactor, and the new value returns to the view through the same filter stream.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.flight.filter.FilterByDurationInteractor;
import com.zalnovia.app.models.flight.filter.MinMaxValues;
import com.zalnovia.app.presentation.view.flight.filter.FilterByMinMaxView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FilterByDurationPresenterImpl implements FilterByMinMaxPresenter {

    private static final int SECONDS_IN_HOUR = 3600;
    private static final int SECONDS_IN_MINUTE = 60;
    /**
     * One slider step of 600 seconds, used for rounding the bounds and passed to the view as the
     * step size.
     */
    private static final int DEFAULT_STEPS = 10 * SECONDS_IN_MINUTE;

    @NonNull
    private final FilterByDurationInteractor durationInteractor;
    @NonNull
    private final ResourceInteractor resourceInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private FilterByMinMaxView view = FilterByMinMaxView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FilterByDurationPresenterImpl(@NonNull FilterByDurationInteractor durationInteractor,
                                         @NonNull ResourceInteractor resourceInteractor,
                                         @NonNull IRxSchedulers rxSchedulers) {
        this.durationInteractor = durationInteractor;
        this.resourceInteractor = resourceInteractor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull FilterByMinMaxView view) {
        this.view = view;

        // Example with 600-second steps: bounds 3725..7300 become 3600..7800. A max already on a
        // step, such as 7200, still grows to 7800 because of the +1. The nested one-shot read of
        // the first filter value is started in doOnSuccess, before the continuous stream in
        // subscribePriceFilter.
        disposables.add(durationInteractor.getMinMaxValues()
                // round the bounds outwards to whole steps
                .map(minMaxValues -> new MinMaxValues(
                        DEFAULT_STEPS * (minMaxValues.getMinValue() / DEFAULT_STEPS),
                        DEFAULT_STEPS * (minMaxValues.getMaxValue() / DEFAULT_STEPS + 1)
                ))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSuccess(minMaxValues -> durationInteractor.getFilterValue()
                        .firstOrError()
                        .doOnSuccess(filterByDuration -> {
                            // Runs once per bounds value, with the first filter value only, to
                            // give the slider its range, starting thumbs and step.
                            setInitialDurationValues(
                                    minMaxValues.getMinValue(),
                                    minMaxValues.getMaxValue(),
                                    filterByDuration.getDurationSecMin(),
                                    filterByDuration.getDurationSecMax()
                            );
                        }).subscribe()
                )
                .subscribe(minMaxValues -> subscribePriceFilter(
                        minMaxValues.getMinValue(),
                        minMaxValues.getMaxValue())
                ));
    }

    @Override
    public void onDetach() {
        view = FilterByMinMaxView.STUB;

        disposables.clear();
    }

    @Override
    public void onValuesChanged(long durationSecMin, long durationSecMax) {
        // Both ends are written in one update. The view is refreshed through the filter stream
        // rather than here.
        durationInteractor.updateFilter(filter -> {
            filter.setDurationSecMin(durationSecMin);
            filter.setDurationSecMax(durationSecMax);
        });
    }

    /**
     * Follows every duration filter value until onDetach. minValue and maxValue are the rounded
     * bounds. The view field is read on each emission, so it always targets whatever view is
     * current at that moment.
     */
    private void subscribePriceFilter(long minValue, long maxValue) {
        disposables.add(durationInteractor.getFilterValue()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(filter -> {
                    // Clamps the stored range into the bounds. For example, a stored 0..86400 with
                    // bounds 3600..7800 shows 3600..7800.
                    long filterMin = Math.max(filter.getDurationSecMin(), minValue);
                    long filterMax = Math.min(filter.getDurationSecMax(), maxValue);

                    view.onValuesUpdated(filterMin, filterMax);
                    view.onLeftLabel(getFormattedValue(filterMin));
                    view.onRightLabel(getFormattedValue(filterMax));
                }));
    }

    /**
     * Sets the labels first, then the slider's full range, thumbs and step in one onMinMax call.
     * The clamping matches subscribePriceFilter, so the initial and later paths show the same
     * values.
     */
    private void setInitialDurationValues(long minValue,
                                          long maxValue,
                                          long initialMin,
                                          long initialMax) {
        long filterMin = Math.max(initialMin, minValue);
        long filterMax = Math.min(initialMax, maxValue);

        view.onLeftLabel(getFormattedValue(filterMin));
        view.onRightLabel(getFormattedValue(filterMax));
        view.onMinMax(
                minValue, maxValue,
                filterMin, filterMax,
                DEFAULT_STEPS
        );
    }

    @NonNull
    private String getFormattedValue(long duration) {
        // Splits seconds into whole hours and leftover minutes, dropping the remaining seconds.
        // For example, 5430 gives 1 hour and 30 minutes, which are passed to the hour_minute
        // string resource.
        final long hours = duration / SECONDS_IN_HOUR;
        final long minutes = (duration - SECONDS_IN_HOUR * hours) / SECONDS_IN_MINUTE;
        return resourceInteractor.getString(R.string.hour_minute, hours, minutes);
    }
}
