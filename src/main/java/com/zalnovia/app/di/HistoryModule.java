/*
 * Registers dagger-android injectors for two fragments, one from the appold package tree, and adds
 * no bindings of its own.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.presentation.view.favorite.FavoriteCategoriesFragment;
import com.zalnovia.appold.screens.history.all.AllHistoryFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The transaction history and the favourites.
 */
@Module
public abstract class HistoryModule {

    @ContributesAndroidInjector
    abstract AllHistoryFragment allHistoryFragment();

    @ContributesAndroidInjector
    abstract FavoriteCategoriesFragment favoriteCategoriesFragment();
}
