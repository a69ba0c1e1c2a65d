/*
 * A fragment that shows one banner. getInstance stores the Banner as a serializable argument,
 * onCreateView inflates the banner layout, and onViewCreated reads the banner back, loads its
 * image with Picasso and makes a click open the banner URL in WebViewActivity.
 */
package com.zalnovia.app.presentation.view.banner;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.banner.Banner;
import com.zalnovia.appold.screens.web.WebViewActivity;
import com.squareup.picasso.Picasso;

public class BannerItemFragment extends Fragment {

    private static final String ARG_BANNER = "ARG_BANNER";

    public static Fragment getInstance(@NonNull Banner banner) {
        Fragment bannerFragment = new BannerItemFragment();
        bannerFragment.setArguments(new Bundle());
        // getArguments() is non-null here because a fresh Bundle was set on the line above.
        bannerFragment.getArguments().putSerializable(ARG_BANNER, banner);
        return bannerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_banner_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        final Banner banner = (Banner) getArguments().getSerializable(ARG_BANNER);
        // Without a banner argument the inflated view stays as it is, with no image load and no
        // click handler.
        if (banner == null) return;

        final ImageView image = view.findViewById(R.id.image);
        // An empty image string skips the Picasso load, leaving the ImageView as the layout
        // defines it.
        if (!banner.getImage().isEmpty())
            Picasso.with(getContext()).load(banner.getImage()).into(image);

        view.setOnClickListener(v -> onBannerClicked(banner));
    }

    private void onBannerClicked(@NonNull Banner banner) {
        WebViewActivity.startActivity(getContext(), banner.getUrl());
    }
}
