/*
 * Lists history records chosen by the subclass's getItems from the history realm in a
 * RecyclerView, redrawing on every realm change while the fragment is resumed. The realm is opened
 * on attach and closed on detach. The change listener is added on resume, and onChange runs once
 * at once; the listener is removed on pause. Each redraw shows either the empty text or the list,
 * never both.
 */
package com.zalnovia.appold.screens.history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.screens.history.all.HistoryAdapter;
import com.zalnovia.appold.tools.decorator.HistoryDividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.List;

public abstract class HistoryFragment extends GeneralFragment implements RealmChangeListener {

    /**
     * Open between onAttach and onDetach. The view fields are set only in onViewCreated.
     */
    private Realm mRealm;
    private View mEmptyView;
    private RecyclerView mRecyclerView;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        mRealm = Realm.getInstance(context, "history.realm");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_history, container, false);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.tv_history_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_history);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HistoryDividerItemDecoration(getActivity()));
        // The empty state is shown until the first onChange finds items.
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        mRealm.addChangeListener(this);
        // Runs right after registering, so the list reflects changes made while paused.
        onChange();
    }

    @Override
    @CallSuper
    public void onPause() {
        // Removed before super.onPause so no redraw happens after the pause.
        mRealm.removeChangeListener(this);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onDetach() {
        // The adapter is cleared before the realm is closed, because its results become invalid
        // once the realm closes.
        mRecyclerView.setAdapter(null);
        mRealm.close();
        super.onDetach();
    }

    @Override
    public void onChange() {
        List<RealmHistoryItem> items = getItems(mRealm);
        final boolean isEmpty = items.isEmpty();
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The two visibilities are always set opposite each other: for example, an empty result
        // gives the empty text VISIBLE and the list GONE.
        mRecyclerView.setVisibility( isEmpty ? View.GONE : View.VISIBLE);
        // A new adapter is built on each change rather than updating the old one.
        mRecyclerView.setAdapter(new HistoryAdapter(getGeneralActivity(), items));
    }

    /**
     * Must not return null, because onChange calls isEmpty on the result. It is queried against
     * this fragment's realm on every change.
     */
    @NonNull
    protected abstract List<RealmHistoryItem> getItems(@NonNull Realm realm);
}
