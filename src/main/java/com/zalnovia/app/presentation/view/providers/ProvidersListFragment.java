/*
 * Screen that lists providers of one type in a four-column grid and reports a tapped provider to
 * the presenter. getInstance puts the type in the arguments. onViewCreated builds the grid,
 * initializes the presenter with the type when needed and then attaches this view, which
 * onDestroyView detaches. The presenter supplies the action bar title, the heading above the grid
 * and the provider list through the ProvidersListView methods. This fragment is also the adapter's
 * click listener.
 */
package com.zalnovia.app.presentation.view.providers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.presenter.providers.ProvidersListPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.decorator.GridSpacingItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class ProvidersListFragment extends GeneralFragment implements
        ProvidersListView,
        ProviderAdapter.ProviderClickListener {
    @Inject
    ProvidersListPresenter presenter;

    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * Used both for the grid's span count and for the spacing decoration, so the two stay in step.
     */
    private static final int COUNT_OF_COLUMNS = 4;

    @NonNull
    private ProviderAdapter adapter;
    @NonNull
    private TextView selectTitle;
    @NonNull
    private NestedScrollView scrollView;
    /**
     * Only kept in memory and never written to savedInstanceState, so it is false again in any new
     * instance of this fragment.
     */
    private boolean presenterInitialized;


    @NonNull
    public static ProvidersListFragment getInstance(@NonNull String type) {
        ProvidersListFragment fragment = new ProvidersListFragment();

        fragment.setArguments(new Bundle());
        fragment.getArguments().putString(ARG_TYPE, type);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_providers_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        scrollView = view.findViewById(R.id.providers_list_sv);
        selectTitle = view.findViewById(R.id.tv_select_title);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), COUNT_OF_COLUMNS);
        // Auto-measure and the disabled nested scrolling let the grid take its full height inside
        // the NestedScrollView, which then does all the scrolling.
        gridLayoutManager.setAutoMeasureEnabled(true);
        RecyclerView recyclerView = view.findViewById(R.id.rv_providers);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter = new ProviderAdapter(getActivity(), this));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(COUNT_OF_COLUMNS, getResources().getDimensionPixelSize(R.dimen.padding_medium)));

        // The type is null when the argument is missing.
        final String type = getArguments().getString(ARG_TYPE, null);

        // onInit runs on first creation and whenever this fragment instance got a freshly
        // injected presenter, such as after a rotation or process restore.
        if (savedInstanceState == null || !presenterInitialized) {
            presenter.onInit(type);
            presenterInitialized = true;
        }

        // Unlike onInit, onAttach runs on every view creation, so a recreated view is always
        // reattached.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void setTitle(@NonNull String title) {
        // The host must be an AppCompatActivity for this cast; when it has no support action bar,
        // the title is dropped.
        final AppCompatActivity activity = (AppCompatActivity)getActivity();
        final ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void setSelectedTitle(@NonNull String title) {
        selectTitle.setText(title);
    }

    @Override
    public void showProviders(@NonNull List<Provider> providers) {
        adapter.update(providers);
        // Scroll back to the top once the new list has been laid out.
        scrollView.post(() -> scrollView.scrollTo(0, 0));
    }

    @Override
    public void onProviderClicked(@NonNull Provider provider) {
        // Clicks from every row arrive here and go straight to the presenter.
        presenter.onProviderSelected(provider);
    }
}
