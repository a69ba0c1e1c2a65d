/*
 * Sends each pending USSD reply through the TopUPService API and flips its row to SYNC_DONE when
 * the server reports success. startUSSDSynchronization reads the pairs through loadPending and
 * sends them in order. markSent opens its own Realm instance for each success, and transactionId
 * pulls the id out of a row's params for both.
 */
package com.zalnovia.app.domain.ussd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.ussd.RealmParamItem;
import com.zalnovia.appold.domain.ussd.RealmUSSDTransaction;
import com.zalnovia.appold.network.topup.TopUPService;
import com.zalnovia.appold.tools.NetworkApiTool;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.realm.Realm;

/**
 * Sends the replies of USSD top-ups dialled on this device (kept in ussd.realm until sent) to the
 * server, which links each to its transaction.
 */
public class USSDInteractorImpl implements USSDInteractor {
    /**
     * The Realm file that both loadPending and markSent open by name.
     */
    public static final String REALM_FILE = "ussd.realm";
    /**
     * Rows are picked up while syncStatus is 0, and set to 1 once the server accepts their reply.
     */
    public static final int SYNC_PENDING = 0;
    public static final int SYNC_DONE = 1;
    /**
     * Sent both as the command argument and to build the short request parameters.
     */
    private static final String COMMAND = "TopupLocalResponse";

    // Inject
    @NonNull
    private final Context context;
    @NonNull
    private final RetrofitService retrofit;
    @NonNull
    private final IRxSchedulers schedulers;

    @Inject
    public USSDInteractorImpl(@NonNull Context context, @NonNull RetrofitService retrofit,
                              @NonNull IRxSchedulers schedulers) {
        this.context = context;
        this.retrofit = retrofit;
        this.schedulers = schedulers;
    }

    @SuppressLint("CheckResult")
    @Override
    public void startUSSDSynchronization() {
        // concatMap posts one reply at a time, in list order. A reply without a success answer
        // stays pending for a later call, and an error ends the run and is logged.
        Observable.fromCallable(this::loadPending)
                .flatMapIterable(pending -> pending)
                .concatMap(reply -> retrofit.getApi(TopUPService.class)
                        .submitTopUpLocalResponse(COMMAND, reply[0], reply[1],
                                NetworkApiTool.getShortRequestParams(COMMAND))
                        .filter(message -> message.isSuccess())
                        .doOnNext(message -> markSent(reply[0])))
                .subscribeOn(schedulers.io())
                .subscribe(message -> { }, Logr::e);
    }

    /** The (transaction id, reply) pairs of the dialled top-ups whose reply wasn't sent. */
    @NonNull
    private List<String[]> loadPending() {
        List<String[]> pending = new ArrayList<>();
        // Closed in finally, so the instance is released even if the query throws.
        Realm realm = Realm.getInstance(context, REALM_FILE);
        try {
            for (RealmUSSDTransaction transaction : realm.where(RealmUSSDTransaction.class)
                    .equalTo("syncStatus", SYNC_PENDING).findAll()) {
                String id = transactionId(transaction);
                // Skipped rows stay pending. For example, the rows (id 7, "OK"), (no id, "OK") and
                // (id 9, "") yield only [7, OK].
                if (id != null && !transaction.getUssdResponse().isEmpty()) {
                    // The values are copied into plain strings because managed Realm objects can't
                    // be read after the instance is closed.
                    pending.add(new String[]{id, transaction.getUssdResponse()});
                }
            }
        } finally {
            realm.close();
        }
        return pending;
    }

    private void markSent(@NonNull String id) {
        Realm realm = Realm.getInstance(context, REALM_FILE);
        try {
            // Marks every pending row with this id, so one success closes all duplicates of a
            // transaction.
            realm.beginTransaction();
            // Copied first: the results are live and lose each row that is marked.
            for (RealmUSSDTransaction transaction : new ArrayList<>(realm.where(RealmUSSDTransaction.class)
                    .equalTo("syncStatus", SYNC_PENDING).findAll())) {
                if (id.equals(transactionId(transaction))) {
                    transaction.setSyncStatus(SYNC_DONE);
                }
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    private static String transactionId(@NonNull RealmUSSDTransaction transaction) {
        for (RealmParamItem param : transaction.getParams()) {
            if ("id".equals(param.getName())) {
                return param.getValue();
            }
        }
        // A null here makes loadPending skip the row, so that row is never sent.
        return null;
    }
}
