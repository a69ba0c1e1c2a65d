/*
 * Shows promo banners in a swipeable pager whose pages are child fragments built from one shared
 * list, and keeps the shown page in step with the presenter. The presenter is attached once the
 * views exist and detached when the view is destroyed. While attached it pushes banners, the page
 * index, and the empty and progress states through the view methods, and every page change is
 * reported back to it.
 */
package com.zalnovia.app.presentation.view.banner;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.models.banner.Banner;
import com.zalnovia.app.presentation.presenter.banner.BannerPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The promo banners, one page each; the presenter turns the pages.
 */
public class BannerFragment extends GeneralFragment implements BannerView {

    // Inject
    @Inject
    BannerPresenter presenter;

    /**
     * Backing list read by the pager adapter; showBanners refills it in place, so the adapter
     * always sees the same reference.
     */
    @NonNull
    private final List<Banner> banners = new ArrayList<>();
    @NonNull
    private ViewPager pager;
    @NonNull
    private View emptyView;
    @NonNull
    private View progressView;

    @Override
    public void onAttach(Context context) {
        // Injection comes first so the presenter field is set before onViewCreated uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_banners, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.banners_empty);
        progressView = view.findViewById(R.id.banners_progress);
        pager = view.findViewById(R.id.banners_pager);
        // A state adapter over the banners list: page n is a new item fragment for banners.get(n),
        // and the page count follows the list size.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BannerItemFragment.getInstance(banners.get(position));
            }

            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page. A new
                // banner at an old position is therefore shown; without it the old page fragment
                // would stay.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both a user swipe and a setCurrentItem call that changes the page reach here, so
                // the presenter also hears of index changes it asked for itself.
                presenter.onChangeBannerIndex(position);
            }
        });
        // Attached last, after the pager and state views are set, so any view call the presenter
        // makes at once finds them ready.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        // Detached before the view goes, so the presenter stops calling into views that are being
        // destroyed.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showBanners(@NonNull List<Banner> banners) {
        // The items are copied into the field list, so later changes to the caller's list don't
        // reach the pager; an empty list empties it.
        this.banners.clear();
        this.banners.addAll(banners);
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onUpdateBannerIndex(int index) {
        // Scrolls with animation; ViewPager clamps an index outside 0..count-1 to the nearest
        // page.
        pager.setCurrentItem(index, true);
    }

    @Override
    public void showEmptyBannersMessage(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean progress) {
        progressView.setVisibility(progress ? View.VISIBLE : View.GONE);
    }
}
