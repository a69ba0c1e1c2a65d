/*
 * Lists an order's passengers in a RecyclerView and sends edit requests to the presenter. The
 * fragment creates the adapter on attach, with itself as the edit listener, and binds it to the
 * list once the view exists. The presenter is attached only between onStart and onStop. While it
 * is attached, it pushes rows in through showPassengers, and the id of a tapped row goes back
 * through onEditPassenger.
 */
package com.zalnovia.app.presentation.view.flight.order;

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
import com.zalnovia.app.presentation.model.flight.OrderPassengerInfoItemUI;
import com.zalnovia.app.presentation.presenter.flight.order.PassengersListPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The passengers of the order, each with a button to fill in or edit its data.
 */
public class PassengersListFragment extends GeneralFragment
        implements PassengersListView, PassengersAdapter.OnPassengerEditListener {

    @Inject
    PassengersListPresenter presenter;

    @NonNull
    private PassengersAdapter adapter;

    @Override
    public void onAttach(Context context) {
        // Fields are injected before the base class's onAttach runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The adapter is created here rather than with the view. One adapter, with its rows,
        // therefore outlives a destroyed and recreated view while the fragment stays attached.
        adapter = new PassengersAdapter(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_order_passengers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.rv_passengers);
        // Turns off the list's own nested scrolling, so it doesn't scroll separately inside a
        // scrolling parent.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because attach and detach pair onStart with onStop, the presenter can only reach this
        // view while the fragment is started.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showPassengers(@NonNull List<OrderPassengerInfoItemUI> items) {
        adapter.update(items);
    }

    @Override
    public void onEditPassenger(@NonNull String id) {
        presenter.onEditPassenger(id);
    }
}
