/*
 * Drives the profile screen: it loads a motivation text for the attached view and turns button ids
 * into router actions. onAttach stores the view and starts the text request, whose result reaches
 * onMotivationTextLoaded on the main thread; onDetach cancels it and swaps in the STUB view. A
 * button click either shows a coming-soon message, opens a fixed screen, or falls back to the
 * providers list with a type string picked from the id.
 */
package com.zalnovia.app.presentation.presenter.profile;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.profile.ProfileInteractor;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.view.profile.ProfileView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ProfilePresenterImpl implements ProfilePresenter {

    @NonNull
    private final ProfileInteractor interactor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final ResourceInteractor resource;
    @NonNull
    private final CRouter router;

    /**
     * Starts as STUB so calls made before onAttach or after onDetach go to the STUB rather than a
     * real screen.
     */
    @NonNull
    private ProfileView view = ProfileView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProfilePresenterImpl(@NonNull final ProfileInteractor interactor,
                                @NonNull final IRxSchedulers rxSchedulers,
                                @NonNull final ResourceInteractor resource,
                                @NonNull final CRouter router) {
        this.interactor = interactor;
        this.rxSchedulers = rxSchedulers;
        this.resource = resource;
        this.router = router;
    }

    /**
     * The request is added to disposables so onDetach can cancel it; each attach starts a fresh
     * request.
     */
    @Override
    public void onAttach(@NonNull final ProfileView view) {
        this.view = view;
        disposables.add(getMotivationTextDisposable());
    }

    @Override
    public void onDetach() {
        // Clearing disposes the text request before the view is replaced, so its result is not
        // delivered after detach.
        disposables.clear();
        view = ProfileView.STUB;
    }

    /**
     * Ids 203 and 204 only show the coming-soon message, and 108 opens PAYMENT directly with a
     * Provider built in place. Any id not listed here reaches the providers list with the type
     * from getProviderTypeBaseOnButton; for example, 101 gives "Pulsa".
     */
    @Override
    public void onButtonClicked(final int id) {
        if (id == 203) {
            router.showSystemMessage(resource.getString(R.string.coming_soon));
        } else if (id == 202) {
            router.navigateTo("TRAIN");
        } else if (id == 108){
            router.navigateTo("PAYMENT", new Provider("GRAB DRIVER","","Grab",false));
        } else if (id == 106){
            router.navigateTo("VOUCHER_GROUP");
        } else if (id == 201) {
            router.navigateTo("FLIGHT");
        } else if (id == 204){
            router.showSystemMessage(resource.getString(R.string.coming_soon));
        } else if (id == 205){
            router.navigateTo("TICKET_EVENT");
        } else if (id == 206) {
            router.navigateTo("WISATA");
        } else {
            // Remaining buttons open the providers list for the matching product type
            router.navigateTo(
                "PROVIDERS_LIST",
                getProviderTypeBaseOnButton(id)
        );}
    }

    /**
     * Loads on the io scheduler and delivers on the main thread; errors are only logged, so the
     * view keeps whatever state it had.
     */
    @NonNull
    private Disposable getMotivationTextDisposable() {
        return interactor.getMotivationText()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(
                        this::onMotivationTextLoaded,
                        Logr::e
                );
    }

    /**
     * An empty string hides the text block instead of showing a blank one.
     */
    private void onMotivationTextLoaded(final @NonNull String text) {
        if (text.isEmpty()) {
            view.hideMotivationText();
        } else {
            view.showMotivationText(text);
        }
    }

    /**
     * Maps a button id to a type string, the same strings ProvidersListPresenterImpl compares when
     * choosing its titles; an unmapped id, e.g. 999, yields "UNKNOWN".
     */
    private String getProviderTypeBaseOnButton(final int id) {
        if (id == 101) {
            return "Pulsa";
        } else if (id == 102) {
            return "Data";
        } else if (id == 103) {
            return "Listrik";
        } else if (id == 104) {
            return "PDAM";
        } else if (id == 105) {
            return "nonpdam";
        } else if (id == 107) {
            return "Game";
        } else if (id == 108){
            return "Grab";
        }else
            return "UNKNOWN";
    }
}
