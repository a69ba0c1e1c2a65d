/*
 * Presenter contract for a banner view: bound by onAttach, released by onDetach, and told each
 * newly shown banner index.
 */
package com.zalnovia.app.presentation.presenter.banner;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.banner.BannerView;

public interface BannerPresenter {

    void onAttach(@NonNull BannerView view);

    void onDetach();

    void onChangeBannerIndex(int currentIndex);
}
