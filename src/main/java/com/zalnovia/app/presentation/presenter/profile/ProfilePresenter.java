/*
 * Declares the profile presenter: view attach and detach, plus button taps identified by an int
 * id.
 */
package com.zalnovia.app.presentation.presenter.profile;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.profile.ProfileView;

public interface ProfilePresenter {

    void onAttach(@NonNull ProfileView view);

    void onDetach();

    void onButtonClicked(int id);
}
