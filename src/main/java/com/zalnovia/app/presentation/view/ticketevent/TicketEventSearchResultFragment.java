/*
 * Fragment that lists events on sale in a RecyclerView and forwards taps to its presenter. The
 * adapter is built in onAttach with a lambda that passes the tapped event id to the presenter, so
 * it exists before onViewCreated attaches it to the list. The presenter is initialised once the
 * list is set up. It is attached only between onStart and onStop and pushes data back through
 * showResultList.
 */
package com.zalnovia.app.presentation.view.ticketevent;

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
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSearchResultUI;
import com.zalnovia.app.presentation.presenter.ticketevent.TicketEventSearchResultPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The events on sale; a tap starts an order for the event.
 */
public class TicketEventSearchResultFragment extends GeneralFragment implements TicketEventSearchResultView {

    @Inject
    TicketEventSearchResultPresenter presenter;

    @NonNull
    private TicketEventAdapter adapter;

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach fills the presenter field before the lambda below can
        // ever be called.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // not the fragment itself: EventBus would take a public onEvent... method for a handler
        adapter = new TicketEventAdapter(context, eventId -> presenter.onTicketEventClicked(eventId));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_ticketevent_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView events = view.findViewById(R.id.rv_events);
        events.setLayoutManager(new LinearLayoutManager(getContext()));
        events.setAdapter(adapter);
        // Runs on every view creation, so a view rebuilt for this fragment initialises the
        // presenter again.
        presenter.onInit();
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
    public void showResultList(@NonNull List<TicketEventSearchResultUI> list) {
        adapter.updateSearchResults(list);
    }
}
