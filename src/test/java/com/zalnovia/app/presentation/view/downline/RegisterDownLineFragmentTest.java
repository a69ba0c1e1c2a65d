/*
 * Registers a downline from the main screen's downline form, through to the server object and
 * local preferences. Each test starts from a logged-in upline with 25000 and an open form. It then
 * fills the same fields, sets the terms checkbox and presses OK. The success path checks the
 * toast, the new user's upline and level, and the reduced balance on both sides. The refusal path
 * checks the alert text and that no user was created.
 */
package com.zalnovia.app.presentation.view.downline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A reseller registers a downline from the main screen; the fee comes from its balance.
 */
public class RegisterDownLineFragmentTest extends AppTestBase {

    /**
     * The main activity opened by openForm, and the one every helper looks views up in.
     */
    private MainActivity activity;
    /**
     * The server's record of the logged-in reseller; its balance field is read after registration.
     */
    private StandInServer.User upline;

    @Before
    public void openForm() {
        // The upline starts with 25000, the figure the fee is taken from.
        upline = loggedInUser("6281200001", "pw", 25000);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_downline).performClick();
        // The form is loaded after the menu click, so its OK button may not exist right away.
        idleUntil(() -> activity.findViewById(R.id.b_ok) != null);
    }

    @Test
    public void registersTheDownlineAndKeepsTheNewBalance() {
        fill("toko_budi", true);

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.registry_downline_success), ShadowToast.getTextOfLatestToast());
        StandInServer.User downline = server.users.get("toko_budi");
        assertEquals("6281200001", downline.upline);
        assertEquals("RESELLER", downline.level);
        // 25000 before, 15000 after: registering one downline took 10000 from the upline on the
        // server.
        assertEquals(15000, upline.balance);
        // The locally stored balance must match the server's 15000, not keep the old 25000.
        assertEquals(15000, PreferenceSettings.from(activity).getBalance());
    }

    @Test
    public void termsMustBeAgreed() {
        fill("toko_sari", false);

        assertTrue(alertText().contains(activity.getString(R.string.agree_term_required)));
        // With the box unchecked no user named toko_sari reaches the server.
        assertFalse(server.users.containsKey("toko_sari"));
    }

    /**
     * Fills every form field with fixed values apart from the user name, sets the terms checkbox
     * and submits.
     */
    private void fill(String userName, boolean agree) {
        text(R.id.et_username, userName);
        text(R.id.et_password, "downpw");
        text(R.id.et_shopname, "Toko");
        text(R.id.et_contact, "Budi");
        text(R.id.et_phone, "081299");
        ((CheckBox) activity.findViewById(R.id.agree_term)).setChecked(agree);
        activity.findViewById(R.id.b_ok).performClick();
    }

    private void text(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private java.util.List<String> alertText() {
        // The dialog fragment is found by its class-name tag, and its view exists only after it
        // has been laid out, so both must be present.
        idleUntil(() -> alert() != null && alert().getView() != null);
        View view = alert().getView();
        return visibleTexts(view);
    }

    private AlertDialog alert() {
        return (AlertDialog) activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }
}
