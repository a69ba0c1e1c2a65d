/*
 * Shows the current user's favourites of one transaction type, given by the subclass, from the
 * favourites realm in a RecyclerView. The list is redrawn whenever that realm changes while the
 * fragment is resumed. The realm is opened on attach and closed on detach. Views are bound when
 * the view is created, and the change listener is added on resume and removed on pause. Removing a
 * favourite first asks for confirmation. The confirmed event then deletes the matching local rows
 * in a transaction and sends a removal request to the server.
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

import com.zalnovia.appold.adapters.FavoriteAdapter;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.event.OnConfirmEvent;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.fav.RemoveFavoritesRequest;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;
import com.zalnovia.appold.tools.decorator.PaddingDividerItemDecoration;
import com.zalnovia.appold.update.Sequence;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.io.Serializable;
import java.util.List;

public abstract class FavoritesFragment
        extends GeneralFragment
        implements RealmChangeListener, FavoriteAdapter.OnActionListener {

    /**
     * The request code is taken once from Sequence when the class loads, so confirmation events
     * for this dialog can be told apart from other dialogs. Because the field is static, every
     * instance and subclass shares it.
     */
    private static final int REQ_REMOVE_FAV = Sequence.get().nextInt();

    /**
     * Open from onAttach until onDetach, so it is valid while the view exists.
     */
    @NonNull
    private Realm mRealm;
    @NonNull
    private View mEmptyView;
    @NonNull
    private RecyclerView mRecyclerView;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach opens a realm instance and the matching onDetach closes it.
        mRealm = Realm.getInstance(context, "favorites.realm");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_favorite, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.tv_favorites_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_favorites);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new PaddingDividerItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.padding_small)));
        // The empty text stays hidden until the first onChange decides whether any items exist.
        mEmptyView.setVisibility(View.GONE);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        mRealm.addChangeListener(this);
        // Called right after registering, so changes made while the fragment was paused show up at
        // once.
        onChange();
    }

    @CallSuper
    @Override
    public void onPause() {
        // Removed before super.onPause, so no change callback redraws the list after the pause.
        mRealm.removeChangeListener(this);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDetach() {
        // The adapter is cleared before the realm is closed, because it holds realm results that
        // become invalid once the realm closes.
        mRecyclerView.setAdapter(null);
        mRealm.close();
        super.onDetach();
    }

    @Override
    public void onChange() {
        // Each change rebuilds the whole adapter from a fresh query instead of notifying the old
        // adapter.
        List<RealmFavoriteTransaction> items = getItems(mRealm);
        final boolean isEmpty = items.isEmpty();
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(new FavoriteAdapter(getContext(), items, FavoritesFragment.this
                , isAddButtonAvailable()));
    }

    @NonNull
    protected List<RealmFavoriteTransaction> getItems(@NonNull Realm realm) {
        // Rows are filtered by the user id from preferences and by the subclass's type, then
        // sorted by name in ascending order.
        return realm
                .where(RealmFavoriteTransaction.class)
                .equalTo("userId", PreferenceSettings.from(getActivity()).getRsId())
                .equalTo("type", getTransactionType())
                .findAllSorted("name");
    }

    /**
     * Used as the type filter in getItems, getFavorite and the delete query in onEvent.
     */
    protected abstract int getTransactionType();

    @Nullable
    protected RealmFavoriteTransaction getFavorite(long timestamp) {
        // Uses the same user and type filters plus the timestamp, which acts as the favourite's
        // key. Returns the first match, or null.
        return mRealm
                .where(RealmFavoriteTransaction.class)
                .equalTo("userId", PreferenceSettings.from(getActivity()).getRsId())
                .equalTo("timestamp", timestamp)
                .equalTo("type", getTransactionType())
                .findFirst();
    }

    //region Event handling

    @Override
    public void onRemove(long timestamp) {
        // The timestamp travels inside a Serializable payload, so onEvent can get it back from the
        // confirmation event.
        ConfirmationDialog.showSingle(
                getActivity().getSupportFragmentManager(),
                getString(R.string.msg_conf_remove_favorite),
                REQ_REMOVE_FAV,
                new ConfirmationData(timestamp));
    }

    //noinspection UnusedDeclaration
    public void onEvent(OnConfirmEvent event) {
        // All three checks must pass: this fragment's request code, a positive answer, and this
        // class's payload type. Cancelled dialogs and events for other requests are ignored.
        if (event.getRequestId() == REQ_REMOVE_FAV
                && event.isHasConfirmed()
                && event.getDataSerializable() instanceof FavoritesFragment.ConfirmationData) {

            final FavoritesFragment.ConfirmationData data =
                    (ConfirmationData) event.getDataSerializable();
            // Deletes every row that matches user, timestamp and type, even if there is more than
            // one, inside the helper's transaction. The realm change then triggers onChange, which
            // redraws the list.
            RealmUtils.safeTransaction(mRealm,
                    realm -> realm.where(RealmFavoriteTransaction.class)
                            .equalTo("userId", PreferenceSettings.from(getActivity()).getRsId())
                            .equalTo("timestamp", data.favoriteTimestamp)
                            .equalTo("type", getTransactionType())
                            .findAll()
                            .clear());
            // The server's list replaces the rows on each save, so the favourite goes there too.
            getSpiceManager().execute(new RemoveFavoritesRequest(getActivity(),
                    String.valueOf(data.favoriteTimestamp)), new SimpleRequestListener<>(getGeneralActivity()));
        }
    }

    /**
     * Subclasses override this to hide the add button in the adapter.
     */
    protected boolean isAddButtonAvailable(){
        return true;
    }

    /**
     * Serializable so it can pass through the confirmation dialog. Being a private nested class,
     * only payloads created by this fragment pass the instanceof check in onEvent.
     */
    private static final class ConfirmationData implements Serializable {
        private long favoriteTimestamp;

        public ConfirmationData(long favoriteTimestamp) {
            this.favoriteTimestamp = favoriteTimestamp;
        }
    }

    //endregion
}
