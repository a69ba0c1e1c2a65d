/*
 * Supplies HistoryFragment with the current user's rows, newest first, and handles repeat
 * requests. getItems queries by user id and reverses the time order. onEvent forwards an
 * OnHistoryRepeatEvent's key and data to the injected router.
 */
package com.zalnovia.appold.screens.history.all;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.domain.event.OnHistoryRepeatEvent;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.screens.history.HistoryFragment;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Every transaction of the user, newest first. A row's repeat opens its payment screen here.
 */
public class AllHistoryFragment extends HistoryFragment {

    // Inject
    @Inject
    CRouter router;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the router is set before any of the base
        // class's attach work runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    protected List<RealmHistoryItem> getItems(@NonNull Realm realm) {
        // Rows are filtered by the rs id from preferences and sorted ascending by timestamp. They
        // are then copied into an ArrayList so the list can be reversed.
        List<RealmHistoryItem> items = new ArrayList<>(realm.where(RealmHistoryItem.class)
                .equalTo("userId", PreferenceSettings.from(getActivity()).getRsId())
                .findAllSorted("timestamp"));
        // Reversing the ascending order gives newest first. For example, timestamps 100, 200 and
        // 300 become 300, 200 and 100.
        Collections.reverse(items);
        return items;
    }

    //noinspection UnusedDeclaration
    public void onEvent(OnHistoryRepeatEvent event) {
        // The key and data are passed on as posted, such as "PAYMENT" with PaymentInitialData or
        // "DEPOSIT" with null.
        router.navigateTo(event.getScreenKey(), event.getData());
    }
}
