/*
 * Contract between the banner presenter and its screen: the presenter pushes the banner list, the
 * page to move to, and the empty and progress states. STUB takes these calls while no screen is
 * attached.
 */
package com.zalnovia.app.presentation.view.banner;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.banner.Banner;

import java.util.List;

public interface BannerView {

    /**
     * A view that does nothing, held while no real view is attached.
     */
    BannerView STUB = new BannerView() {
        @Override
        public void showBanners(@NonNull List<Banner> banners) {
        }

        @Override
        public void onUpdateBannerIndex(int index) {
        }

        @Override
        public void showEmptyBannersMessage(boolean isEmpty) {
        }

        @Override
        public void showProgress(boolean progress) {
        }
    };

    void showBanners(@NonNull List<Banner> banners);

    /**
     * Asks the view to move to the given page; BannerFragment animates to it.
     */
    void onUpdateBannerIndex(int index);

    void showEmptyBannersMessage(boolean isEmpty);

    void showProgress(boolean progress);
}
