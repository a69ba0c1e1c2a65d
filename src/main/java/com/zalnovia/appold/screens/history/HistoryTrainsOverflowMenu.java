/*
 * Builds a one-item popup menu for a history entry. Selecting the item finds the type 7 history
 * record with the given transaction id in the history realm. It then reads the partner transaction
 * id under the key KEY_TRAIN_PARTNER_TRX_ID from the record's request params and opens the details
 * activity for it.
 */
package com.zalnovia.appold.screens.history;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import app.ediva.bmb.R;

import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsActivity;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.popupmenu.PopupMenu;
import com.zalnovia.appold.tools.RealmUtils;

import io.realm.Realm;

public class HistoryTrainsOverflowMenu implements HistoryOverflow {
    @NonNull
    private final Context context;
    @NonNull
    private final String trxId;

    public HistoryTrainsOverflowMenu(@NonNull Context context, @NonNull String trxId) {
        this.context = context;
        this.trxId = trxId;
    }

    @NonNull
    @Override
    public PopupMenu build() {
        PopupMenu popupMenu = new PopupMenu(context);
        popupMenu.add(R.string.detail, R.drawable.moreinfo, item -> { onShowDetailsSeelcted(); });
        return popupMenu;
    }

    private void onShowDetailsSeelcted() {
        Realm realm = Realm.getInstance(context, "history.realm");
        // Stays null if the record or the partner id is missing, and in that case no activity is
        // started.
        Intent intent = null;
        try {
            RealmHistoryItem item = realm
                    .where(RealmHistoryItem.class)
                    .equalTo("type", 7)
                    .equalTo("transactionId", trxId)
                    .findFirst();
            if(item != null){
                String partnerTrxId = RealmUtils.findValue(item.getRequestParams(), "KEY_TRAIN_PARTNER_TRX_ID");
                if (partnerTrxId != null){
                    intent = HistoryTrainDetailsActivity.makeIntent(context, partnerTrxId);
                }
            }
        } finally {
            // The realm is closed before the activity starts, since only the extracted id string
            // is needed afterward.
            realm.close();
        }
        if (intent != null){
            context.startActivity(intent);
        }
    }
}
