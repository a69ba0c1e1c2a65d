/*
 * Registers the account screens with dagger.android and binds their presenters. Each
 * @ContributesAndroidInjector entry has Dagger generate a subcomponent for one fragment, and those
 * subcomponents resolve the presenters bound here from the app graph. The @Binds entries carry no
 * scope, so an injection gets a new instance unless the implementation class is scoped itself.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.common.AnalyticInteractor;
import com.zalnovia.app.domain.common.AnalyticInteractorImpl;
import com.zalnovia.app.presentation.presenter.downline.DownLinePresenter;
import com.zalnovia.app.presentation.presenter.downline.DownLinePresenterImpl;
import com.zalnovia.app.presentation.presenter.login.ChangePassPresenter;
import com.zalnovia.app.presentation.presenter.login.ChangePassPresenterImpl;
import com.zalnovia.app.presentation.presenter.login.ForgetPassPresenter;
import com.zalnovia.app.presentation.presenter.login.ForgetPassPresenterImpl;
import com.zalnovia.app.presentation.presenter.login.LoginPresenter;
import com.zalnovia.app.presentation.presenter.login.LoginPresenterImpl;
import com.zalnovia.app.presentation.presenter.login.RegistrationPresenter;
import com.zalnovia.app.presentation.presenter.login.RegistrationPresenterImpl;
import com.zalnovia.app.presentation.view.downline.RegisterDownLineFragment;
import com.zalnovia.app.presentation.view.login.ChangePasswordFragment;
import com.zalnovia.app.presentation.view.login.ForgetPassDialog;
import com.zalnovia.app.presentation.view.login.LoginFragment;
import com.zalnovia.app.presentation.view.login.RegistrationFragment;
import com.zalnovia.app.presentation.view.login.SettingsChangePasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Account screens: log in, register, forgot and change password, register a downline.
 */
@Module
public abstract class AuthModule {

    /**
     * Though listed with the account screens, this binding serves the whole AppComponent; binding
     * AnalyticInteractor again in another of its modules would fail at compile time as a
     * duplicate.
     */
    @Binds
    abstract AnalyticInteractor analyticInteractor(AnalyticInteractorImpl impl);

    @Binds
    abstract LoginPresenter loginPresenter(LoginPresenterImpl impl);

    @Binds
    abstract RegistrationPresenter registrationPresenter(RegistrationPresenterImpl impl);

    @Binds
    abstract ForgetPassPresenter forgetPassPresenter(ForgetPassPresenterImpl impl);

    @Binds
    abstract ChangePassPresenter changePassPresenter(ChangePassPresenterImpl impl);

    @Binds
    abstract DownLinePresenter downLinePresenter(DownLinePresenterImpl impl);

    /**
     * Without this entry, injecting LoginFragment through dagger.android fails at runtime because
     * no injector factory exists for its class.
     */
    @ContributesAndroidInjector
    abstract LoginFragment loginFragment();

    @ContributesAndroidInjector
    abstract RegistrationFragment registrationFragment();

    @ContributesAndroidInjector
    abstract ForgetPassDialog forgetPassDialog();

    @ContributesAndroidInjector
    abstract ChangePasswordFragment changePasswordFragment();

    /**
     * The settings screen needs its own entry, since dagger.android looks injectors up by the
     * exact fragment class.
     */
    @ContributesAndroidInjector
    abstract SettingsChangePasswordFragment settingsChangePasswordFragment();

    @ContributesAndroidInjector
    abstract RegisterDownLineFragment registerDownLineFragment();
}
