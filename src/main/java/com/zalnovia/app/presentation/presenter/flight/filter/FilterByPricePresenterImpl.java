/*
 * Drives the price range slider. On attach, bounds are read once and rounded outward to steps of
 * 100. The slider starts from the stored filter clamped into those bounds, and each later filter
 * value updates the thumbs and the labels produced by AmountFormatter. Slider moves are written
 * back via onValuesChanged and return to the view through the filter stream.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.filter.FilterByPriceInteractor;
import com.zalnovia.app.models.flight.filter.MinMaxValues;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;
import com.zalnovia.app.presentation.view.flight.filter.FilterByMinMaxView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FilterByPricePresenterImpl implements FilterByMinMaxPresenter {

    /**
     * Step of 100, used both for rounding the bounds and as the slider step.
     */
    private static final int DEFAULT_STEPS = 100;

    @NonNull
    private final FilterByPriceInteractor priceInteractor;
    @NonNull
    private final AmountFormatter formatter;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private FilterByMinMaxView view = FilterByMinMaxView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FilterByPricePresenterImpl(@NonNull FilterByPriceInteractor priceInteractor,
                                      @NonNull AmountFormatter formatter,
                                      @NonNull IRxSchedulers rxSchedulers) {
        this.priceInteractor = priceInteractor;
        this.formatter = formatter;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull FilterByMinMaxView view) {
        this.view = view;

        // Example: bounds 1234..5678 become 1200..5700, and 5600..5600 becomes 5600..5700, so a
        // single price still yields a nonzero range. The first filter value, read once in
        // doOnSuccess, sets up the slider before the continuous subscription below is started.
        disposables.add(priceInteractor.getMinMaxValues()
                // round the bounds outwards to whole steps
                .map(minMaxValues -> new MinMaxValues(
                        DEFAULT_STEPS * (minMaxValues.getMinValue() / DEFAULT_STEPS),
                        DEFAULT_STEPS * (minMaxValues.getMaxValue() / DEFAULT_STEPS + 1)
                ))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSuccess(minMaxValues -> priceInteractor.getFilterValue()
                    .firstOrError()
                    .doOnSuccess(filterByPrice ->  setInitialPriceValues(
                            minMaxValues.getMinValue(),
                            minMaxValues.getMaxValue(),
                            filterByPrice.getFilterPriceMin(),
                            filterByPrice.getFilterPriceMax()
                    )).subscribe()
                )
                .subscribe(minMaxValues -> subscribePriceFilter(
                        minMaxValues.getMinValue(),
                        minMaxValues.getMaxValue()
                )));
    }

    @Override
    public void onDetach() {
        view = FilterByMinMaxView.STUB;

        disposables.clear();
    }

    @Override
    public void onValuesChanged(long filterPriceMin, long filterPriceMax) {
        // Stores both ends in a single update. The new values reach the view only via the filter
        // stream.
        priceInteractor.updateFilter(filter -> {
            filter.setFilterPriceMin(filterPriceMin);
            filter.setFilterPriceMax(filterPriceMax);
        });
    }

    /**
     * Stays subscribed until onDetach and reads the view field on each emission, so updates always
     * go to the currently attached view or the stub.
     */
    private void subscribePriceFilter(long minValue, long maxValue) {
        disposables.add(priceInteractor.getFilterValue()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(filter -> {
                    // For example, a stored 0..999999 with bounds 1200..5700 is shown as
                    // 1200..5700 and formatted with getPrice.
                    long filterMin = Math.max(filter.getFilterPriceMin(), minValue);
                    long filterMax = Math.min(filter.getFilterPriceMax(), maxValue);

                    view.onValuesUpdated(filterMin, filterMax);
                    view.onLeftLabel(formatter.getPrice(filterMin));
                    view.onRightLabel(formatter.getPrice(filterMax));
                }));
    }

    /**
     * Called from the one-shot read in onAttach. It sets the labels, then the slider's range,
     * thumbs and step, using the same clamping as later updates.
     */
    private void setInitialPriceValues(long minValue,
                                       long maxValue,
                                       long initialMin,
                                       long initialMax) {
        long filterMin = Math.max(initialMin, minValue);
        long filterMax = Math.min(initialMax, maxValue);

        view.onLeftLabel(formatter.getPrice(filterMin));
        view.onRightLabel(formatter.getPrice(filterMax));
        view.onMinMax(
                minValue, maxValue,
                filterMin, filterMax,
                DEFAULT_STEPS
        );
    }
}
