/*
 * Screen shown for a flight search with no results; its back button asks the injected CRouter to
 * exit.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovia.app.R;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class SearchEmptyFragment extends GeneralFragment {
    @Inject
    CRouter router;

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so router is set before the back button can be clicked.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_empty_search_result, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // The listener reads router when clicked, so injection must have happened by then.
        v.findViewById(R.id.b_back).setOnClickListener((view) -> router.exit());
    }
}
