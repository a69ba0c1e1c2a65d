/*
 * Declares the splash presenter: initialisation plus attaching and detaching the view.
 */
package com.zalnovia.app.presentation.presenter.splash;

import com.zalnovia.app.presentation.view.splash.SplashView;

public interface SplashPresenter {
    void onInit();

    void onAttach(SplashView view);

    void onDetach();
}
