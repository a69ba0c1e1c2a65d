/*
 * Presenter contract for choosing a city: attach or detach a view, and select a city by its uuid.
 */
package com.zalnovia.app.presentation.presenter.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.wisata.WisataCityView;

public interface WisataCityPresenter {
    void onAttach(@NonNull WisataCityView view);

    void onDetach();

    void onCitySelect(String uuid);
}
