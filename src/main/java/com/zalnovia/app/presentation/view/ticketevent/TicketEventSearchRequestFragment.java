/*
 * Hosts the search-request screen as a passive view that passes its events to an injected
 * presenter. The presenter is attached to this view in onStart and detached in onStop, so it can
 * only call the view between those two points. Cancel clicks and the system back press are both
 * handed on unchanged, and the presenter is initialised only on the first creation.
 */
package com.zalnovia.app.presentation.view.ticketevent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.ticketevent.TicketEventSearchRequestPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TicketEventSearchRequestFragment extends GeneralFragment
    implements TicketEventSearchRequestView, OnBackPressedListener {

    @Inject TicketEventSearchRequestPresenter presenter;

    @Override public void onAttach(Context context) {
        // Injection comes before the superclass attach, so the presenter exists before any
        // callback below runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fmt_ticketevent_search_request, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());

        // A non-null saved state means the fragment is being recreated, and the presenter must not
        // be initialised a second time.
        if (savedInstanceState == null) presenter.onInit();
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override public void onStop() {
        // Detaching before the superclass stop keeps the presenter from calling into a view that
        // is no longer started.
        presenter.onDetach();
        super.onStop();
    }

    @Override public void onBackPressed() {
        // This is invoked through the back-press listener interface; the presenter decides what
        // back does here.
        presenter.onBackClicked();
    }

}
