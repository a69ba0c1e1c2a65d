/*
 * Runs a QR payment from the main screen. The QR and scan buttons start a scanner activity for a
 * result; the scanner reads typed text, and its result is fed back to the main activity. scan does
 * this setup and keeps the controller and activity in fields that screen, alert and the teardown
 * use. Tests check a paid purchase against the preferences, the server and the Realm history, and
 * check the alerts for a bad checksum and for a short balance.
 */
package com.zalnovia.app.presentation.view.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.qr.QRCodeScannerActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

public class QRPaymentTest extends AppTestBase {

    /**
     * Set by scan, which every test calls first, and torn down after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    private Fragment screen() {
        idleUntil(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    /** Scans a merchant's code: the scanner (typed text) hands it back to the QR screen. */
    private void scan(int balance, String purchase, String merchant, String key) {
        loggedInUser("6281100002", "pw", balance);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.main_qr).performClick();
        screen().getView().findViewById(R.id.b_scan_qr).performClick();

        // The scan button starts the scanner for a result. That request's intent builds the
        // scanner, and the scanner's result intent is handed back with RESULT_OK as if the scanner
        // had returned.
        ShadowActivity.IntentForResult scanRequest = shadowOf(activity).getNextStartedActivityForResult();
        // The typed payload is JSON with the purchase id, the merchant and an MD5 of purchase,
        // merchant and key joined together, so a different key gives a different checksum.
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scanRequest.intent).setup().get();
        ((EditText) scanner.findViewById(R.id.et_scan_text)).setText("{\"id\":\"" + purchase + "\",\"merchant\":\""
                + merchant + "\",\"checksum\":\"" + StandInServer.md5(purchase + merchant + key) + "\"}");
        scanner.findViewById(R.id.b_scan_done).performClick();
        Intent scanned = shadowOf(scanner).getResultIntent();
        shadowOf(activity).receiveResult(scanRequest.intent, Activity.RESULT_OK, scanned);
    }

    private String alert() {
        // Waits until the AlertDialog fragment is both added and has a view, then joins its texts
        // with "|", for example "Invalid QR code|Close".
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()) != null
                && activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView() != null);
        return String.join("|", visibleTexts(activity.getSupportFragmentManager()
                .findFragmentByTag(AlertDialog.class.getName()).getView()));
    }

    @Test
    public void scannedPurchaseIsShownAndPaidFromTheBalance() {
        scan(100000, "P1001", "M001", "senja-key");
        idleUntil(() -> screen() instanceof QRFragment);
        assertEquals("[P1001, Kopi Senja, 2 x Iced palm sugar coffee, Rp 25000, Cancel, Pay]",
                visibleTexts(screen().getView()).toString());

        screen().getView().findViewById(R.id.b_submit).performClick();

        // Paying Rp 25000 out of 100000 leaves 75000, both in the saved preferences and on the
        // server.
        idleUntil(() -> PreferenceSettings.from(activity).getBalance() == 75000);
        assertEquals(75000, server.users.get("6281100002").balance);
        // The history item is looked up by its transaction id in the history.realm file.
        idleUntil(() -> Realm.getInstance(activity, "history.realm").where(RealmHistoryItem.class)
                .equalTo("transactionId", "P1001").findFirst() != null);
        RealmHistoryItem item = Realm.getInstance(activity, "history.realm").where(RealmHistoryItem.class)
                .equalTo("transactionId", "P1001").findFirst();
        assertEquals(4, item.getType());
        assertEquals("Kopi Senja\n2 x Iced palm sugar coffee\nTRX P1001", item.getServerMessage());
    }

    @Test
    public void codeWithAWrongChecksumIsRefused() {
        scan(100000, "P1001", "M001", "forged-key");
        assertEquals("Invalid QR code|Close", alert());
    }

    @Test
    public void purchaseOverTheBalanceIsRefused() {
        // P1003 is refused for its price, so the server's balance stays at 100000.
        scan(100000, "P1003", "M001", "senja-key");
        idleUntil(() -> screen() instanceof QRFragment);
        screen().getView().findViewById(R.id.b_submit).performClick();
        assertEquals("Insufficient balance|Close", alert());
        assertEquals(100000, server.users.get("6281100002").balance);
    }
}
