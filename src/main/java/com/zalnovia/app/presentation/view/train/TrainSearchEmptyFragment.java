/*
 * Shows the empty search result layout with a single back button that leaves the screen through
 * the injected router. It has no presenter, and nothing is loaded or attached in onStart.
 */
package com.zalnovia.app.presentation.view.train;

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

public class TrainSearchEmptyFragment extends GeneralFragment {

    @Inject
    CRouter router;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_empty_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Leaving through router.exit is the only action here; the router is injected in onAttach,
        // before this listener can fire.
        view.findViewById(R.id.b_back).setOnClickListener(v -> router.exit());
    }
}
