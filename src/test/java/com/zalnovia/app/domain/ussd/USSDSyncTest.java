/*
 * Checks that pending USSD replies saved in the app's Realm file are sent to the server once the
 * splash screen starts. The test writes two pending transactions in a single Realm transaction,
 * one with an id parameter and one without. It then starts the screen and waits until one
 * transaction is marked done. The server must hold just the reply of the transaction with the id.
 */
package com.zalnovia.app.domain.ussd;

import static org.junit.Assert.assertEquals;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.presentation.view.splash.SplashActivity;
import com.zalnovia.appold.domain.ussd.RealmParamItem;
import com.zalnovia.appold.domain.ussd.RealmUSSDTransaction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

public class USSDSyncTest extends AppTestBase {

    /**
     * The string fields are filled with empty strings, and the reply is the value checked on the
     * server. When id is null, no id parameter is added, which gives a transaction the server
     * cannot file a reply under.
     */
    private static void savePending(Realm realm, String id, String reply) {
        RealmUSSDTransaction transaction = realm.createObject(RealmUSSDTransaction.class);
        transaction.setUserId("");
        transaction.setSimType("");
        transaction.setUssdCommand("*123#");
        transaction.setDescription("");
        transaction.setUssdRequest("");
        transaction.setUssdResponse(reply);
        transaction.setSyncStatus(USSDInteractorImpl.SYNC_PENDING);
        if (id != null) {
            RealmParamItem param = realm.createObject(RealmParamItem.class);
            param.setName("id");
            param.setValue(id);
            transaction.getParams().add(param);
        }
    }

    @Test
    public void startSendsPendingRepliesOnceAndSkipsThoseWithoutTransaction() {
        loggedInUser("6281111111111", "pw", 1000);
        // Opens the same Realm file the interactor uses, so the app sees these records.
        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication(), USSDInteractorImpl.REALM_FILE);
        realm.beginTransaction();
        savePending(realm, "T1", "Isi ulang berhasil");
        savePending(realm, null, "No id");
        realm.commitTransaction();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The wait ends when exactly one record is done: the one with id T1.
        idleUntil(() -> realm.where(RealmUSSDTransaction.class)
                .equalTo("syncStatus", USSDInteractorImpl.SYNC_DONE).count() == 1);

        assertEquals("Isi ulang berhasil", server.ussdReplies.get("T1"));
        // A size of 1 shows that the reply without an id was not sent.
        assertEquals(1, server.ussdReplies.size());
        realm.close();
    }
}
