/*
 * Builds a one-entry popup menu. Its details item looks up the history row in the "history.realm"
 * database and shows that row's server message in a details dialog. The row is read when the item
 * is tapped, not when the menu is built.
 */
package com.zalnovia.appold.screens.history;

import android.support.annotation.NonNull;

import app.ediva.bmb.R;

import com.zalnovia.appold.dialogs.DetailsDialog;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.popupmenu.PopupMenu;
import com.zalnovia.appold.screens.GeneralActivity;

import io.realm.Realm;

/**
 * Menu with a single details entry, for rows with nothing else to do (transfers, QR payments):
 * the server's message of the row.
 */
public class HistoryDetailsOverflowMenu implements HistoryOverflow {

    @NonNull
    private final GeneralActivity mActivity;
    @NonNull
    private final String mTrxId;
    /**
     * The query matches on type and transaction id together, so the id alone does not pick the
     * row.
     */
    private final int mType;

    public HistoryDetailsOverflowMenu(@NonNull GeneralActivity activity, @NonNull String trxId, int type) {
        mActivity = activity;
        mTrxId = trxId;
        mType = type;
    }

    @NonNull
    @Override
    public PopupMenu build() {
        PopupMenu popupMenu = new PopupMenu(mActivity);
        popupMenu.add(R.string.detail, R.drawable.moreinfo, item -> onShowDetailsSelected());
        return popupMenu;
    }

    private void onShowDetailsSelected() {
        // A Realm is opened for each tap and closed in finally, so it is released even if the
        // query throws.
        Realm realm = Realm.getInstance(mActivity, "history.realm");
        // The message is copied into a plain String before close, because a Realm object cannot be
        // read once its Realm is closed.
        String message = null;
        try {
            RealmHistoryItem item = realm.where(RealmHistoryItem.class)
                    .equalTo("type", mType)
                    .equalTo("transactionId", mTrxId)
                    .findFirst();
            if (item != null) {
                message = item.getServerMessage();
            }
        } finally {
            realm.close();
        }
        // If there is no matching row, or the row has no message, nothing is shown.
        if (message != null) {
            DetailsDialog.showDetails(mActivity.getSupportFragmentManager(), message);
        }
    }
}
