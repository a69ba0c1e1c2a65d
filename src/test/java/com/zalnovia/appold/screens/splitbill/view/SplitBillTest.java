/*
 * Covers the split-bill flow. createBill walks the owner through SplitBillActivity,
 * SBFriendsActivity and SBCreateNewActivity, passing each result back by hand; the other tests
 * then switch the stored login with signIn to act as the friend or the owner. Before each test the
 * contacts are set to a fixed RoboCursor holding Sari and the friend, shown as Budi, and each test
 * uses a new owner number and friend number. Once for the whole class, the server's PhoneData
 * handler is wrapped to catch account checks made while the main thread is inside an HTTP call,
 * and, when slowCheck is set, to hold one check until the test lets it go. openInboxDetails stores
 * inboxHost and toInboxDetails for a test that routes a result back to the host.
 */
package com.zalnovia.appold.screens.splitbill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SplitBillTest extends AppTestBase {

    /**
     * Static, so the first test uses owner 081100000001 and friend 081200000001, and the next test
     * ends both in 2.
     */
    private static int friends;
    /** Set when the main thread was inside an HTTP call while the stand-in checked the contacts. */
    private static volatile boolean checkedOnTheMainThread;
    /** While set, the next account check takes it and waits for it: a slow check. */
    private static volatile CountDownLatch slowCheck;
    /** A new owner and friend each test: the server keeps the bills of the class's earlier tests. */
    private String owner;
    private String friend;

    /** A device refuses network calls on the main thread: the account check (PhoneData) is watched for them. */
    @BeforeClass
    public static void watchTheAccountCheck() {
        // Keeps the server's handler, so the wrapped check can still answer with it.
        StandInServer.Command check = server.command("PhoneData");
        server.command("PhoneData", request -> {
            // Reads the main thread's stack at the moment a check arrives; any okhttp3 frame means
            // it is inside an HTTP call, and the flag stays set once seen.
            for (StackTraceElement frame : Looper.getMainLooper().getThread().getStackTrace()) {
                checkedOnTheMainThread |= frame.getClassName().startsWith("okhttp3.");
            }
            // Takes the latch and clears it, so only one check waits and the later ones pass
            // straight through.
            CountDownLatch slow = slowCheck;
            slowCheck = null;
            try {
                // Waits at most 30 seconds for the test to release it; otherwise the handler
                // fails.
                if (slow != null && !slow.await(30, TimeUnit.SECONDS)) {
                    throw new AssertionError("the slow check was never let go");
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // After any wait, the original handler answers, using the users on the server at that
            // moment.
            return check.handle(request);
        });
    }

    @Before
    public void contacts() {
        // Pre-incremented once, so the owner and the friend share the same last digit.
        owner = "08110000000" + ++friends;
        friend = "08120000000" + friends;
        // Reading and writing contacts needs these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        RoboCursor cursor = new RoboCursor() {
            @Override
            public void registerContentObserver(ContentObserver observer) {
                // CursorLoader watches its cursor; these contacts don't change
            }
        };
        cursor.setColumnNames(Arrays.asList(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        // Two contacts: Sari, whose number has no user at first, and Budi, who has the friend's
        // number.
        cursor.setResults(new Object[][]{{"Sari", "081299999999"}, {"Budi", friend}});
        // Queries of the phone contacts URI return this cursor.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
    }

    /** Owner creates a 90000 bill with Budi, split evenly; it appears in the owner's history. */
    private void createBill() {
        SplitBillActivity main = Robolectric.buildActivity(SplitBillActivity.class).setup().get();
        type(main, R.id.et_sb_subject, "Dinner");
        type(main, R.id.et_sb_amount, "80000");
        type(main, R.id.et_sb_tips, "10000");
        // The total must show 90000 = 80000 + 10000; the donation of -500 is not counted in.
        type(main, R.id.et_sb_donation, "-500");
        assertEquals("90000", text(main, R.id.tv_sb_total));
        main.findViewById(R.id.b_sb_next).performClick();

        // The next screen is not started by Robolectric, so the test builds it from the recorded
        // intent.
        Intent toFriends = shadowOf(main).getNextStartedActivity();
        SBFriendsActivity friends = Robolectric.buildActivity(SBFriendsActivity.class, toFriends).setup().get();
        RecyclerView contacts = friends.findViewById(R.id.rv_sb_contacts);
        // Waits until both contacts are listed and the friend's account check has answered.
        idleUntil(() -> contacts.getAdapter().getItemCount() == 2 && laidOut(contacts).contains("Has an account"));
        assertFalse("the account check ran on the main thread", checkedOnTheMainThread);
        // Next stays disabled until a contact is picked.
        assertFalse(friends.findViewById(R.id.b_sb_friends_next).isEnabled());
        // Searching for "bud" leaves only Budi.
        type(friends, R.id.et_sb_search, "bud");
        idleUntil(() -> contacts.getAdapter().getItemCount() == 1);
        // Laying out the list creates the child view to click.
        layout(contacts);
        contacts.getChildAt(0).performClick();
        friends.findViewById(R.id.b_sb_friends_next).performClick();

        Intent toShares = shadowOf(friends).getNextStartedActivity();
        SBCreateNewActivity shares = Robolectric.buildActivity(SBCreateNewActivity.class, toShares).setup().get();
        View submit = shares.findViewById(R.id.b_sb_submit);
        assertFalse(submit.isEnabled());
        // Averaging splits 90000 into two shares of 45000, which enables submit.
        shares.findViewById(R.id.b_sb_average).performClick();
        assertTrue(submit.isEnabled());
        // findViewById on the container returns the first match, the owner's share; the last share
        // is row 1's.
        EditText myShare = ((View) shares.findViewById(R.id.ll_sb_shares)).findViewById(R.id.et_sb_share_amount);
        EditText last = (EditText) ((ViewGroup) shares.findViewById(R.id.ll_sb_shares))
                .getChildAt(1).findViewById(R.id.et_sb_share_amount);
        assertEquals("45000", myShare.getText().toString());
        last.setText("40000");
        // 45000 + 40000 = 85000 is not 90000, so submit is disabled again.
        assertFalse("shares must add up to the total", submit.isEnabled());
        last.setText("45000");
        submit.performClick();
        idleUntil(shares::isFinishing);
        Intent created = shadowOf(shares).getResultIntent();
        assertEquals("Dinner", SBCreateNewActivity.getSplitBill(created).getDescription());

        // Results are passed back by hand; the friends screen finishes on receiving one.
        shadowOf(friends).receiveResult(toShares, Activity.RESULT_OK, created);
        assertTrue(friends.isFinishing());
        shadowOf(main).receiveResult(toFriends, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        // The history shows the new bill once the result reaches the main screen.
        idleUntil(() -> main.findViewById(R.id.rv_sb_history) != null
                && laidOut(main.findViewById(R.id.rv_sb_history)).contains("Dinner"));
        assertTrue(visibleTexts(main.findViewById(R.id.rv_sb_history)).contains("Open"));
    }

    @Test
    public void createdBillIsPaidByTheFriendFromTheInbox() {
        StandInServer.User ownerAccount = loggedInUser(owner, "pw1", 10000);
        StandInServer.User budi = server.addUser(friend, "pw2", 50000);
        createBill();
        signIn(friend, "pw2");
        // Sets the device's stored balance to match the friend's 50000.
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setBalance(50000);

        SBInboxDetailsActivity details = openInboxDetails();
        details.findViewById(R.id.b_sb_inbox_pay).performClick();
        confirm(details);
        idleUntil(() -> "Paid".equals(text(details, R.id.tv_sb_inbox_status)));
        // The friend has 50000 − 45000 = 5000 and the owner 10000 + 45000 = 55000.
        assertEquals(5000, budi.balance);
        assertEquals(55000, ownerAccount.balance);
        assertEquals("Balance: Rp5000", text(details, R.id.tv_sb_inbox_balance));
        // Once the bill is paid, the pay button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.b_sb_inbox_pay).getVisibility());
    }

    @Test
    public void shortBalanceOffersBalanceTopUp() {
        server.addUser(friend, "pw2", 1000);
        loggedInUser(owner, "pw1", 0);
        createBill();
        signIn(friend, "pw2");
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setBalance(1000);

        SBInboxDetailsActivity details = openInboxDetails();
        details.findViewById(R.id.b_sb_inbox_pay).performClick();
        // The pay button opens a plain alert dialog instead of a confirmation.
        Dialog alert = ShadowDialog.getLatestDialog();
        // 45000 − 1000 = 44000 short.
        assertTrue(visibleTexts(alert.getWindow().getDecorView())
                .contains("Your balance is Rp1000, the share is Rp45000: Rp44000 short."));
        ((AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
        assertEquals(SBInboxDetailsActivity.RESULT_BUY_DEPOSIT, shadowOf(details).getResultCode());
        // the split bill closes for the main screen's balance top-up
        shadowOf(inboxHost).receiveResult(toInboxDetails, SBInboxDetailsActivity.RESULT_BUY_DEPOSIT, null);
        // The host closes on this result code.
        assertTrue(inboxHost.isFinishing());
    }

    @Test
    public void refusalNeedsAReasonAndTheOwnerBillsAgain() {
        server.addUser(friend, "pw2", 0);
        loggedInUser(owner, "pw1", 0);
        createBill();
        signIn(friend, "pw2");
        SBInboxDetailsActivity details = openInboxDetails();

        details.findViewById(R.id.b_sb_inbox_reject).performClick();
        // A blank reason is tried first; the reject dialog is then opened again, and only the
        // second reason is expected on the bill.
        clickReject("   ");
        details.findViewById(R.id.b_sb_inbox_reject).performClick();
        clickReject("Not my dinner");
        idleUntil(() -> "Denied".equals(text(details, R.id.tv_sb_inbox_status)));
        assertEquals("Not my dinner", text(details, R.id.tv_sb_inbox_reason));

        // Signs back in as the owner to review the refused bill.
        signIn(owner, "pw1");
        SplitBillActivity main = Robolectric.buildActivity(SplitBillActivity.class).setup().get();
        main.findViewById(R.id.b_sb_tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = main.findViewById(R.id.rv_sb_history);
        idleUntil(() -> history.getAdapter().getItemCount() == 1);
        layout(history);
        history.getChildAt(0).performClick();
        SBHistoryDetailActivity bill = Robolectric.buildActivity(SBHistoryDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View items = bill.findViewById(R.id.ll_sb_detail_items);
        idleUntil(() -> laidOut(items).contains("Denied"));
        ((ViewGroup) items).getChildAt(1).findViewById(R.id.b_sb_share_change).performClick();
        // Row 1 is the friend's share; its change button offers two actions, and the first one is
        // picked.
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, actions.getListView().getAdapter().getCount());
        shadowOf(actions.getListView()).performItemClick(0);
        confirm(bill);
        idleUntil(() -> laidOut(items).contains("Unpaid"));
        SplitBill result = SBHistoryDetailActivity.getSplitBill(shadowOf(bill).getResultIntent());
        // The result intent carries the bill with the friend's item reset to Unpaid.
        assertEquals("Unpaid", result.getItems().get(1).getStatus());
    }

    /** The checks answer after Sari has joined; a contact added and a pick made before that stay. */
    @Test
    public void pickAndNewContactMadeWhileTheCheckRunsAreKept() {
        server.addUser(friend, "pw2", 0);
        loggedInUser(owner, "pw1", 0);
        CountDownLatch firstCheck = new CountDownLatch(1);
        slowCheck = firstCheck;
        SBFriendsActivity friends;
        RecyclerView contacts;
        try {
            friends = Robolectric.buildActivity(SBFriendsActivity.class, SBFriendsActivity.makeIntent(
                    RuntimeEnvironment.getApplication(), new SBCreateMainData().setTotalAmount(1000))).setup().get();
            contacts = friends.findViewById(R.id.rv_sb_contacts);
            // slowCheck is null once the first check has taken the latch, so the contacts are
            // listed while that check is held.
            idleUntil(() -> contacts.getAdapter().getItemCount() == 2 && slowCheck == null);
            friends.findViewById(R.id.b_sb_add_contact).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) friends.getSupportFragmentManager()
                    .findFragmentByTag(CreateNewContactDialog.class.getName());
            View form = dialog.getView();
            ((EditText) form.findViewById(R.id.et_sb_contact_name)).setText("Andi");
            ((EditText) form.findViewById(R.id.et_sb_contact_phone)).setText("081377777777");
            // Ticking the save box has the new contact written to the device's contacts.
            form.findViewById(R.id.cb_sb_save_contact).performClick();
            form.findViewById(R.id.b_sb_contact_add).performClick();
            // The added contact makes three rows.
            idleUntil(() -> contacts.getAdapter().getItemCount() == 3);
            layout(contacts);
            contacts.getChildAt(1).performClick(); // Budi, after Andi
            // Sari gets an account before the held check answers, so the answer counts her.
            server.addUser("081299999999", "pw3", 0);
        } finally {
            // Released in finally, so a failing step doesn't leave the server waiting 30 seconds.
            firstCheck.countDown();
        }

        // Budi and Sari have accounts; Andi has none.
        idleUntil(() -> laidOut(contacts).stream().filter("Has an account"::equals).count() == 2);
        assertEquals(3, contacts.getAdapter().getItemCount());
        // The pick of Budi made during the check survives, so Next stays enabled.
        assertTrue(friends.findViewById(R.id.b_sb_friends_next).isEnabled());
        // Saving the contact is expected to record three content-provider operations under the
        // contacts authority.
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY).size());
        friends.findViewById(R.id.b_sb_friends_next).performClick();
        SBCreateNewActivity shares = Robolectric.buildActivity(SBCreateNewActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        List<String> shown = visibleTexts(shares.findViewById(R.id.ll_sb_shares));
        // The shares list the added contact and Budi; Sari, who was never picked, is left out.
        assertTrue(shown.toString(), shown.contains("Andi") && shown.contains("Budi") && !shown.contains("Sari"));
    }

    private SplitBillActivity inboxHost;
    private Intent toInboxDetails;

    private SBInboxDetailsActivity openInboxDetails() {
        SplitBillActivity main = Robolectric.buildActivity(SplitBillActivity.class).setup().get();
        // Kept so a test can send this host a result from the details screen.
        inboxHost = main;
        main.findViewById(R.id.b_sb_tab_inbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView inbox = main.findViewById(R.id.rv_sb_inbox);
        // The friend's inbox must hold exactly one bill.
        idleUntil(() -> inbox.getAdapter().getItemCount() == 1);
        layout(inbox);
        assertTrue(visibleTexts(inbox).contains("Unpaid"));
        inbox.getChildAt(0).performClick();
        Intent toDetails = shadowOf(main).getNextStartedActivity();
        toInboxDetails = toDetails;
        SBInboxDetailsActivity details = Robolectric.buildActivity(SBInboxDetailsActivity.class, toDetails)
                .setup().get();
        // Polled until the details are loaded from the server.
        idleUntil(() -> "Dinner".equals(text(details, R.id.tv_sb_inbox_description)));
        return details;
    }

    private static void clickReject(String reason) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_sb_reject_reason)).setText(reason);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click take effect before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(FragmentActivity activity) {
        // Idles once and expects the dialog to be there already, without polling.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ConfirmationDialog.class.getName());
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> laidOut(View view) {
        layout(view);
        return visibleTexts(view);
    }

    /**
     * Only stores the login and password; screens built after this use them.
     */
    private static void signIn(String login, String password) {
        PreferenceSettings settings = PreferenceSettings.from(RuntimeEnvironment.getApplication());
        settings.setLogin(login);
        settings.setPassword(password);
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs make RecyclerViews bind their visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
