/*
 * Fragment listing the passengers of a ticket order in a RecyclerView. It serves both as the
 * presenter's view and as the adapter's edit listener. The adapter, created in onAttach with this
 * fragment as listener, reports an edit by passenger id, and onEditPassenger hands that id to the
 * presenter. The presenter pushes the list back through showPassengers while it is attached
 * between onStart and onStop.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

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
import com.zalnovia.app.presentation.model.ticketevent.TicketEventOrderPassengerInfoItemUI;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventPassengersListPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The passengers of the ticket order (part of the order screen); edit opens the passenger editor.
 */
public class TicketEventPassengersListFragment extends GeneralFragment
        implements TicketEventPassengerListView, TicketEventPassengersAdapter.OnPassengerEditListener {

    @Inject
    TicketEventPassengersListPresenter presenter;

    @NonNull
    private TicketEventPassengersAdapter adapter;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Created here rather than in onViewCreated, so one adapter and its data outlive any view
        // recreation while the fragment stays attached.
        adapter = new TicketEventPassengersAdapter(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_ticketevent_passengers_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView passengers = view.findViewById(R.id.rv_passengers);
        // With nested scrolling off, an enclosing scroll container on the order screen scrolls the
        // whole page instead of the list scrolling on its own.
        passengers.setNestedScrollingEnabled(false);
        passengers.setLayoutManager(new LinearLayoutManager(getContext()));
        passengers.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showPassengers(@NonNull List<TicketEventOrderPassengerInfoItemUI> passengers) {
        adapter.update(passengers);
    }

    @Override
    public void onEditPassenger(@NonNull String passengerId) {
        presenter.onEditPassenger(passengerId);
    }
}
