/*
 * Tests the social-network dialogs. logIn makes a fresh user with no balance, stores a promo text
 * in PreferenceSettings and starts MainTabsActivity. show then adds a dialog to that activity and
 * waits until it either displays its accounts or has already removed itself. Accounts connected
 * earlier in a test carry over to dialogs opened later, so a second dialog can behave differently
 * from the first.
 */
package com.zalnovia.appold.screens.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.settings.PreferenceSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SocialTest extends AppTestBase {

    /**
     * Static, so each test gets its own number: 081600000001, then 081600000002.
     */
    private static int users;
    private MainTabsActivity activity;

    @Before
    public void logIn() {
        loggedInUser("08160000000" + ++users, "pw", 0);
        // Stored before the activity starts, so the dialogs can read it.
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setPromoText("Double points today");
        activity = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
    }

    private <D extends DialogFragment> D show(D dialog) {
        // Adding with commitAllowingStateLoss and idling the main looper runs the transaction at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "social").commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        // shown with the accounts, or gone at once after posting
        idleUntil(() -> !dialog.isAdded() || dialog.getView() != null
                && dialog.getView().findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        return dialog;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void facebookIsConnectedThenRemoved() {
        SocialNetworksDialog dialog = show(new SocialNetworksDialog());
        assertEquals("Log in", text(dialog, R.id.user_facebook_login_name));
        // This dialog keeps the promo hidden, even though a promo text is set.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.promo_text).getVisibility());

        dialog.getView().findViewById(R.id.facebook_layout).performClick();
        // Clicking the Facebook row connects an account, whose shown name is polled for.
        idleUntil(() -> "Zalnovia friend on FACEBOOK".equals(text(dialog, R.id.user_facebook_login_name)));
        assertEquals("Log in", text(dialog, R.id.user_twitter_login_name));
        dialog.getView().findViewById(R.id.facebook_remove_btn).performClick();
        idleUntil(() -> "Log in".equals(text(dialog, R.id.user_facebook_login_name)));
        // Once the account is removed, the remove button is hidden again.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.facebook_remove_btn).getVisibility());

        // opened again, it shows the accounts loaded before
        dialog.getView().findViewById(R.id.b_cancel).performClick();
        assertEquals("Log in", text(show(new SocialNetworksDialog()), R.id.user_twitter_login_name));
    }

    @Test
    public void topUpIsPostedToTheConnectedNetworkElseThePromoAsksToConnect() {
        TopUPSocialNetworksDialog ask = show(new TopUPSocialNetworksDialog());
        assertEquals("Double points today", text(ask, R.id.promo_text));
        ask.getView().findViewById(R.id.twitter_layout).performClick();
        // Posting dismisses the dialog, and getDialog then returns null.
        idleUntil(() -> ask.getDialog() == null);
        assertEquals("Posted as Zalnovia friend on TWITTER", ShadowToast.getTextOfLatestToast());

        // A new screen replaces the activity field, so show adds the next dialog to it.
        activity = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        TopUPSocialNetworksDialog post = show(new TopUPSocialNetworksDialog());
        // With Twitter already connected, the dialog posts and removes itself at once, so it is no
        // longer added.
        assertFalse(post.isAdded());
        // showedToast looks through every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("Posted as Zalnovia friend on TWITTER"));
    }

    @Test
    public void chatOnFromTheMainScreenOffersTheTopUpPostAndIsRefusedWithoutChatOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_chat_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatOnDialog dialog = (ChatOnDialog) main.getSupportFragmentManager().findFragmentByTag("CHAT_ON");
        // The dialog's message argument must be the app's top-up post string.
        assertEquals(main.getString(R.string.social_top_up_post), dialog.getArguments().getString("message"));
        ((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button ends in this toast instead of a post.
        assertEquals("Please install or update ChatON", ShadowToast.getTextOfLatestToast());
    }
}
