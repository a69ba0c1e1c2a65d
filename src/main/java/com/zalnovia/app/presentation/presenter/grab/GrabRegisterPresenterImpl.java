/*
 * Drives a registration form. On attach it loads shipping info and then cascades through country,
 * state and city lists into the view, each step taking the first entry and passing it on to the
 * next. On submit it checks the required fields and calls the register interactor, closing the
 * screen on success. Between onDetach and the next onAttach the view field holds STUB. Only the
 * initial load and the register request are added to disposables and cleared on detach; the
 * country, state and city lookups run without scheduler changes and are not tracked.
 * selectedCountry is shared state: onCountrySelected writes it and onStateSelected reads it.
 */
package com.zalnovia.app.presentation.presenter.grab;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.grab.GrabInteractor;
import com.zalnovia.app.domain.shippinginfo.ShippingInfoInteractor;
import com.zalnovia.app.models.grab.GrabRegisterData;
import com.zalnovia.app.presentation.view.grab.GrabRegisterView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.SuccessMessage;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class GrabRegisterPresenterImpl implements GrabRegisterPresenter {

    @NonNull
    private GrabRegisterView view = GrabRegisterView.STUB;
    @NonNull
    private final ShippingInfoInteractor shippingInfoInteractor;
    @NonNull
    private final GrabInteractor grabInteractor;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final CompositeDisposable disposables;

    /**
     * Starts empty, so a state selected before any country looks up cities with an empty country
     * string.
     */
    @NonNull
    private String selectedCountry = "";

    @Inject
    public GrabRegisterPresenterImpl(@NonNull ShippingInfoInteractor shippingInfoInteractor,
                                     @NonNull GrabInteractor grabInteractor,
                                     @NonNull CRouter router,
                                     @NonNull IRxSchedulers schedulers,
                                     @NonNull ResourceInteractor resources) {
        disposables = new CompositeDisposable();
        this.shippingInfoInteractor = shippingInfoInteractor;
        this.grabInteractor = grabInteractor;
        this.router = router;
        this.schedulers = schedulers;
        this.resources = resources;
    }

    @Override
    public void onAttach(@NonNull GrabRegisterView view) {
        this.view = view;
        // Progress is shown on subscribe and hidden in doFinally, which also covers errors and
        // disposal. On failure, doOnError shows the alert first and then the subscriber's error
        // callback closes the screen.
        disposables.add(
                shippingInfoInteractor.loadShippingInfo()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(disposable -> this.view.showProgress(true))
                        .doFinally(() -> this.view.showProgress(false))
                        .doOnError(error -> router.showErrorAlert(error.getMessage()))
                        .subscribe(this::onShippingInfoReadyToShow,
                                throwable -> this.view.closeScreen()));
    }

    @Override
    public void onDetach() {
        view = GrabRegisterView.STUB;
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // onAttach can add to it again.
        disposables.clear();
    }

    @Override
    public void onCountrySelected(@NonNull String country) {
        selectedCountry = country;
        // view::onUpdateStates binds whichever view is set when this method runs, not the one set
        // when the result arrives.
        shippingInfoInteractor.getStates(selectedCountry)
                .doOnSuccess(view::onUpdateStates)
                .map(states  -> states.isEmpty() ? "" : states.get(0))
                .doOnSuccess(this::onStateSelected)
                .subscribe(state -> { }, error -> router.showErrorAlert(error.getMessage()));
    }

    @Override
    public void onStateSelected(@NonNull String state) {
        shippingInfoInteractor.getCities(selectedCountry, state)
                .doOnSuccess(view::onUpdateCities)
                .subscribe(cities -> { }, error -> router.showErrorAlert(error.getMessage()));
    }

    @Override
    public void onRegisterClicked(@NonNull GrabRegisterData data) {
        // All seven fields must be non-empty, and each getter must return non-null because isEmpty
        // is called on it directly.
        if (!isValid(data)) {
            router.showErrorAlert(resources.getString(R.string.mandatory_fields));
            return;
        }
        // The success alert runs in doOnSuccess before the subscriber closes the screen, and
        // doFinally hides the loader on success, error or disposal.
        disposables.add(
                grabInteractor.register(data)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .doOnSubscribe(disposable -> router.showLoader(null, false))
                        .doFinally(router::hideLoader)
                        .doOnSuccess(this::showSuccessMessage)
                        .subscribe(
                                successMsg -> view.closeScreen(),
                                error -> router.showErrorAlert(error.getMessage())
                        )
        );
    }

    private void showSuccessMessage(@NonNull SuccessMessage successMessage) {
        router.showAlert(resources.getString(R.string.register_grab_driver), successMessage.getMessage());
    }

    void onShippingInfoReadyToShow() {
        shippingInfoInteractor.getCountries()
                .doOnSuccess(view::onUpdateCountries)
                .map(countries  -> countries.isEmpty() ? "" : countries.get(0))
                .doOnSuccess(this::onCountrySelected)
                .subscribe(country -> { }, error -> router.showErrorAlert(error.getMessage()));
    }

    private boolean isValid(@NonNull GrabRegisterData data) {
        return !data.getFirstName().isEmpty()
                && !data.getLastName().isEmpty()
                && !data.getPhoneNumber().isEmpty()
                && !data.getEmail().isEmpty()
                && !data.getCountry().isEmpty()
                && !data.getState().isEmpty()
                && !data.getCity().isEmpty();
    }
}
