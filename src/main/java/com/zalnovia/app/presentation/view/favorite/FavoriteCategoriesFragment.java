/*
 * Lists two fixed favourite categories in a plain RecyclerView and, on a tap, tells the router to
 * open the favourites screen with the tapped category's type. No presenter is involved: the
 * categories are built locally once the view exists and passed straight to the adapter.
 */
package com.zalnovia.app.presentation.view.favorite;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.favorite.FavoriteCategoryUI;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The favourites' categories (top-up, bill); a tap opens that category's favourites.
 */
public class FavoriteCategoriesFragment extends GeneralFragment implements FavoriteCategoriesView {

    // Inject
    @Inject
    CRouter router;

    /**
     * Created in onCreateView, so showCategories works only after the view has been created.
     */
    private FavoriteCategoryAdapter adapter;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tap handler passes the key "FAVORITES" and the category's type, which is the second
        // constructor argument of FavoriteCategoryUI: 0 for top-up and 1 for bill.
        adapter = new FavoriteCategoryAdapter(getContext(),
                category -> router.navigateTo("FAVORITES", category.getType()));
        // The RecyclerView is the whole view; no layout file is inflated.
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Labels are read from string resources; the numbers 0 and 1 are the types the tap handler
        // later sends to the router.
        showCategories(Arrays.asList(new FavoriteCategoryUI(getString(R.string.favorites_top_up), 0),
                new FavoriteCategoryUI(getString(R.string.favorites_bill), 1)));
    }

    @Override
    public void showCategories(@NonNull List<FavoriteCategoryUI> categories) {
        adapter.setCategories(categories);
    }
}
