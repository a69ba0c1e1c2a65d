/*
 * Tests redeeming a voucher code through AddVoucherDialog. redeem builds the main activity, shows
 * the dialog under the tag "voucher", types the code and presses OK. It then waits for the
 * AlertDialog that answers and returns that alert's texts joined by "|". Each test logs in before
 * calling redeem, because redeem builds the activity afterwards.
 */
package com.zalnovia.appold.dialogs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AddVoucherDialogTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void closeScreen() {
        // Closes the activity that redeem built, so each test must call redeem.
        controller.pause().stop().destroy();
    }

    /** Redeems a code in the dialog; the texts of the alert that answers. */
    private String redeem(String code) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        new AddVoucherDialog().show(activity.getSupportFragmentManager(), "voucher");
        // The dialog's view exists only after the fragment manager has run the show transaction.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("voucher").getView() != null);
        AddVoucherDialog dialog = (AddVoucherDialog) activity.getSupportFragmentManager().findFragmentByTag("voucher");
        ((EditText) dialog.getView().findViewById(R.id.voucher_code)).setText(code);
        dialog.getView().findViewById(R.id.b_ok).performClick();
        // Waits for both the alert being added and its view being created, since its texts are
        // read from the view.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()) != null
                && activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView() != null);
        return String.join("|", visibleTexts(activity.getSupportFragmentManager()
                .findFragmentByTag(AlertDialog.class.getName()).getView()));
    }

    @Test
    public void voucherCodeRaisesTheBalance() {
        // The returned user is kept so that its server-side balance can be read afterwards.
        StandInServer.User user = loggedInUser("6281100060", "pw", 1000);

        assertEquals("Voucher redeemed|Rp 50000 was added to your balance.|Close", redeem("ZAL-50K-7781"));
        // 1000 + 50000 = 51000, on the server and in the stored preference alike.
        assertEquals(51000, user.balance);
        assertEquals(51000, PreferenceSettings.from(activity).getBalance());
    }

    @Test
    public void unknownCodeIsRefused() {
        loggedInUser("6281100061", "pw", 1000);
        // An unknown code is answered by a warning alert rather than the redeemed one.
        assertEquals("Warning|Unknown voucher code|Close", redeem("NOPE-123"));
    }
}
