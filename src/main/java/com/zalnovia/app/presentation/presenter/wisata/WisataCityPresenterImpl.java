/*
 * Presenter for a city list screen. On attach it loads cities from the interactor on the io
 * scheduler and delivers them to the attached view on the main thread, sending any failure to the
 * router's error alert. Selecting a city requests that city's products behind a loading indicator,
 * then navigates to the product screen on success. The view field holds WisataCityView.STUB
 * whenever no real view is attached, so onAttach must run before results are expected.
 */
package com.zalnovia.app.presentation.presenter.wisata;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.wisata.WisataCityInteractor;
import com.zalnovia.app.presentation.view.wisata.WisataCityView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class WisataCityPresenterImpl implements WisataCityPresenter {

    private static final String TAG = "WisataCityPresenterImpl";

    /**
     * Starts as STUB rather than null, and onDetach puts STUB back, so this field is never null.
     */
    @NonNull private WisataCityView view = WisataCityView.STUB;
    /**
     * Holds the city-list subscription. clear() disposes it but leaves the container usable, so a
     * later onAttach can add a new one.
     */
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull private final WisataCityInteractor interactor;
    @NonNull private final CRouter               router;
    @NonNull private final IRxSchedulers         schedulers;
    @NonNull private final ResourceInteractor    resources;

    @Inject
    public WisataCityPresenterImpl(
            @NonNull  WisataCityInteractor interactor,
            @NonNull  CRouter              router,
            @NonNull  IRxSchedulers        schedulers,
            @NonNull  ResourceInteractor   resources
    ) {
        this.interactor = interactor;
        this.router     = router;
        this.schedulers = schedulers;
        this.resources   = resources;
    }

    @Override
    public void onAttach(@NonNull WisataCityView view) {
        this.view = view;

        Log.d(TAG, "onAttach");
        // The success lambda reads this.view when a result arrives, so it delivers to whichever
        // view is attached at that moment.
        Disposable rootDisposable = interactor.getCities(null)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                        city  -> this.view.showCities(city),
                        error -> router.showErrorAlert(error.getMessage())
                );
        disposables.add(rootDisposable);
    }

    @Override
    public void onDetach() {
        // Disposing first stops a pending city result before the view is swapped back to STUB.
        disposables.clear();
        view = WisataCityView.STUB;
    }

    @Override
    public void onCitySelect(String uuid) {
        // The loader is shown when subscription starts, and doFinally hides it after success,
        // error or disposal. Only the route key is passed on; the fetched result is not handed to
        // the navigation.
        interactor.getProduct(uuid, 0)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doFinally(router::hideLoader)
                .doOnSubscribe(disposable -> router.showLoader(resources.getString(R.string.loading_msg)))
                .doOnError(Throwable::printStackTrace)
                .subscribe(
                        result  -> router.navigateTo("WISATA_PRODUCT"),
                        error   -> router.showErrorAlert(error.getMessage())
                );
    }


}
