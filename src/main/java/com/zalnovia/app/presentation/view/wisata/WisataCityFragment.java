/*
 * Shows a list of cities in a RecyclerView and sends the uuid of a tapped city to the injected
 * presenter. The adapter is made once per attach and handed to each new RecyclerView. The
 * presenter is given this view from onStart to onStop and passes the cities back through
 * showCities.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.City;
import com.zalnovia.app.presentation.presenter.wisata.WisataCityPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The cities with Wisata products; a tap lists the city's products.
 */
public class WisataCityFragment extends GeneralFragment implements WisataCityView, CityAdapter.ClickListener {

    @Inject
    WisataCityPresenter presenter;

    @NonNull
    private CityAdapter adapter;

    @Override
    public void onAttach(Context context) {
        // Injection runs before anything reads the presenter field, which is the order Dagger's
        // Android support expects.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Built here rather than in onViewCreated, so its city list outlives a destroyed and
        // recreated view while the fragment stays attached.
        adapter = new CityAdapter(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_wisata_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView cities = view.findViewById(R.id.rv_items);
        cities.setLayoutManager(new LinearLayoutManager(getContext()));
        cities.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onDetach in onStop, so the presenter holds this view only while the fragment
        // is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showCities(@NonNull List<City> cities) {
        adapter.updateCities(cities);
    }

    @Override
    public void onCitySelected(@NonNull String uuid) {
        // The adapter reports taps through this listener, and the presenter decides what a choice
        // leads to.
        presenter.onCitySelect(uuid);
    }
}
