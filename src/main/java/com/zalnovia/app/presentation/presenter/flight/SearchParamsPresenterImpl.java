/*
 * Drives the flight search form. It shows the stored search parameters, opens airport and date
 * pickers, and writes the user's choices back through the interactor. onAttach subscribes to the
 * interactor's parameter stream; the presenter never redraws after a save, swap or toggle, so the
 * view sees changes only through that stream. Airport choices return through onResult and dates
 * through onDatePicked, each routed by the request code used when the picker was opened.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.SearchParamsInteractor;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.presentation.view.flight.SearchParamsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Date;

import javax.inject.Inject;

public class SearchParamsPresenterImpl implements SearchParamsPresenter {

    /**
     * The four codes are taken from Sequence.get().nextInt() in declaration order when the class
     * is initialized. They are compared in onResult and onDatePicked.
     */
    private static final int REQ_CHOOSE_AIRPORT_FROM = Sequence.get().nextInt();
    private static final int REQ_CHOOSE_AIRPORT_TO = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_ORIGIN = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_RETURN = Sequence.get().nextInt();
    private @NonNull SearchParamsView view = SearchParamsView.STUB;
    private @NonNull final SearchParamsInteractor interactor;
    private @NonNull final SearchParamsUIMapper mapper;
    private @NonNull final CRouter router;
    private @NonNull final IRxSchedulers schedulers;
    private @NonNull final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SearchParamsPresenterImpl(@NonNull final SearchParamsInteractor interactor,
                                     @NonNull final SearchParamsUIMapper mapper,
                                     @NonNull final CRouter router,
                                     @NonNull final IRxSchedulers schedulers) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.router = router;
        this.schedulers = schedulers;
    }

    @Override
    public void onAttach(@NonNull final SearchParamsView view) {
        this.view = view;

        // Mapping runs on the io scheduler and the result is shown on the main thread. The lambda
        // reads the view field at each emission rather than capturing it.
        final Disposable disposable = interactor
                .getSearchParameters()
                .map(mapper::mapFrom)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(ui -> this.view.showSearchParameters(ui));

        disposables.add(disposable);
    }

    @Override
    public void onDetach() {
        disposables.clear();
        view = SearchParamsView.STUB;
    }

    @Override
    public void onFromAirportClicked() {
        // The chooser is opened with a request code so onResult can tell which end of the route
        // the answer is for.
        router.navigateTo("FLIGHT_AIRPORT_CHOOSER", REQ_CHOOSE_AIRPORT_FROM);
    }

    @Override
    public void onToAirportClicked() {
        router.navigateTo("FLIGHT_AIRPORT_CHOOSER", REQ_CHOOSE_AIRPORT_TO);
    }

    @Override
    public void onSwitchAirportsClicked() {
        // Both this and the round-trip toggle only change stored parameters; the redraw comes from
        // the onAttach subscription.
        interactor.switchAirports();
    }

    @Override
    public void onRoundTripClicked() {
        interactor.toggleReturnTrip();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDepartureDateClicked() {
        onDateClicked(SearchParameters::getDateOrigin, REQ_PICK_DATE_ORIGIN);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReturnDateClicked() {
        onDateClicked(SearchParameters::getDateReturn, REQ_PICK_DATE_RETURN);
    }

    @Override
    public void onDatePicked(final int id, final long selectedTime) {
        // selectedTime is treated as epoch milliseconds, as the Date constructor expects.
        final Date date = new Date(selectedTime);

        // An id matching neither date code is ignored.
        if (id == REQ_PICK_DATE_ORIGIN) {
            interactor.saveDateOrigin(date);
        } else if (id == REQ_PICK_DATE_RETURN) {
            interactor.saveDateReturn(date);
        }
    }

    @Override
    public void onPassengersClicked() {
        router.showDialog("FLIGHT_PICK_PASSENGERS");
    }

    @Override
    public void onSearchClicked() {
        router.navigateTo("FLIGHT_SEARCH");
    }

    @Override
    public void onResult(@NonNull final OnActivityResult result) {
        // Only a RESULT_OK result with an Intent is read. The airport comes from the
        // EXTRA_CHOSEN_AIRPORT string extra and is saved for whichever end the request code names.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            final String airport = result.getData().getStringExtra("EXTRA_CHOSEN_AIRPORT");

            if (result.getRequestCode() == REQ_CHOOSE_AIRPORT_FROM) {
                interactor.saveAirportFrom(airport);
            } else if (result.getRequestCode() == REQ_CHOOSE_AIRPORT_TO) {
                interactor.saveAirportTo(airport);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void onDateClicked(@NonNull final Function<SearchParameters, Date> dateExtractor, final int requestId) {
        interactor.getSearchParameters()
                .firstOrError()
                .map(dateExtractor)
                .subscribe(date -> view.showDatePickerDialog(requestId, date));
    }
}
