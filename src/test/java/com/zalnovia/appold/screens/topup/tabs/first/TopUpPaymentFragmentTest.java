/*
 * Robolectric tests drive the main screen's top-up form through its payment routes: the wallet,
 * SMS, the USSD chip route, an EDC terminal's e-money app, and the rule for showing the card
 * button. Each test logs a user in with loggedInUser and calls open to reach the form with a
 * number and a product index. It then clicks a payment button, answers any dialog by its tag, and
 * checks the receipt text, the sent SMS, the stored USSD record or the user's balance. open must
 * run before view, answer, alert or terminalAnswers, because they read the controller, activity
 * and form it sets, and closeScreen tears the activity down after each test.
 */
package com.zalnovia.appold.screens.topup.tabs.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.domain.ussd.USSDInteractorImpl;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.dialogs.topup.TopUPViaSMSConfirmationDialog;
import com.zalnovia.appold.domain.ussd.RealmUSSDTransaction;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.topup.chiprs.SetUpChipRsPinDialog;
import com.zalnovia.appold.settings.JBSettings;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import io.realm.Realm;

public class TopUpPaymentFragmentTest extends AppTestBase {

    /**
     * Set by open and read by every helper; they hold the screen of the current test only.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TopUpPaymentFragment form;

    /** The top-up tab of the main screen, with the product chosen for the number typed. */
    private void open(String number, int product) {
        // setup() runs create, start and resume, so the main screen's views exist before the
        // top-up button is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The click commits a fragment transaction asynchronously; executing pending transactions
        // now lets findFragmentById find the tabs fragment.
        activity.findViewById(R.id.main_top_up).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
        // The tabs fragment adds the form through its own child manager, which must be flushed
        // separately before the form can be found.
        tabs.getChildFragmentManager().executePendingTransactions();
        form = (TopUpPaymentFragment) tabs.getChildFragmentManager().findFragmentById(R.id.tab_container);
        Spinner products = view(R.id.sp_products);
        ((EditText) view(R.id.et_number)).setText(number);
        // The operator and product list load after the number is typed, so this waits until the
        // expected operator is selected and all 4 products are present; setSelection on a list
        // that is not yet loaded would pick from the wrong items.
        idleUntil(() -> "Telkomsel".equals(((Spinner) view(R.id.sp_operators)).getSelectedItem())
                && products.getCount() == 4);
        products.setSelection(product);
        // The spinner delivers its selection callback through the main looper, so idling it lets
        // the form update its buttons for the chosen product before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form left open would answer the next test's confirmations too. */
    @After
    public void closeScreen() {
        // Runs the lifecycle in its required order, pause then stop then destroy, so no dialog
        // from this screen is still open during the next test.
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        // The cast is unchecked: the caller's target type decides it, and a wrong type fails with
        // ClassCastException at the call site.
        return (V) form.getView().findViewById(id);
    }

    /**
     * Waits until a dialog fragment with this tag is added, then clicks its positive button; the
     * dialog must be a support AlertDialog, or the cast fails.
     */
    private static void answer(FragmentManager fm, String tag) {
        idleUntil(() -> fm.findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The receipt the form shows. */
    private String alert() {
        // The tag is the app's own AlertDialog class, not the support AlertDialog that answer
        // clicks.
        String tag = com.zalnovia.appold.dialogs.AlertDialog.class.getName();
        FragmentManager fm = form.getFragmentManager();
        // The fragment is added before its view is created, so both must be present; the visible
        // texts are joined with newlines so contains can match a single line of the receipt.
        idleUntil(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return String.join("\n", visibleTexts(fm.findFragmentByTag(tag).getView()));
    }

    @Test
    public void topUpFromTheWalletAsADebt() {
        // Starts at 50000 and should end at 39500 after the debt top-up, so 10500 is taken from
        // the wallet for product 0.
        StandInServer.User user = loggedInUser("6281400000001", "pw", 50000);
        open("081234567890", 0);
        ((CheckBox) view(R.id.cb_mark_as_debt)).setChecked(true);
        ((EditText) view(R.id.et_debt_receiver)).setText("Budi");

        view(R.id.b_make_payment).performClick();

        assertTrue(alert().contains("Simpati 10.000 to 081234567890 as a debt of Budi done"));
        assertEquals(39500, user.balance);
    }

    @Test
    public void topUpBySmsFromTheAccountsPhone() {
        loggedInUser("6281400000002", "pw", 50000);
        // The account is marked as having a phone before the form opens, so the form is built with
        // that setting in place.
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setHasPhone(true);
        open("081234567890", 1);

        view(R.id.b_make_payment_via_sms).performClick();
        // This confirmation is shown through the activity's fragment manager, not through the
        // form's manager that other dialogs use.
        answer(activity.getSupportFragmentManager(), TopUPViaSMSConfirmationDialog.class.getName());

        // Idling lets the SMS sending that follows the confirmation run before the shadow
        // SmsManager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("S25.081234567890", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("98888", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }

    /** The phone's USSD dialling: the operator answers every code. */
    @Implements(TelephonyManager.class)
    public static class AnsweringTelephony extends ShadowTelephonyManager {
        @Implementation
        protected void sendUssdRequest(String ussd, TelephonyManager.UssdResponseCallback callback, Handler handler) {
            handler.post(() -> callback.onReceiveUssdResponse(null, ussd, "Isi ulang " + ussd + " berhasil"));
        }
    }

    @Test
    @Config(shadows = AnsweringTelephony.class)
    public void chipRsNeedsAccessibilityAndAPinThenDialsTheUssd() {
        // The balance must stay 50000, because this route dials the operator and does not touch
        // the wallet.
        StandInServer.User user = loggedInUser("6281400000003", "pw", 50000);
        open("081234567890", 0);
        ((CheckBox) view(R.id.cb_show_chip_rs)).setChecked(true);
        assertEquals(View.VISIBLE, view(R.id.chip_rs_layout).getVisibility());
        FragmentManager fm = form.getFragmentManager();

        // The first click, with accessibility off, shows a ConfirmationDialog; commitNow removes
        // it at once so the later wait for the same tag cannot find this stale dialog.
        view(R.id.b_make_payment_via_chip_rs).performClick();
        idleUntil(() -> fm.findFragmentByTag(ConfirmationDialog.class.getName()) != null);
        fm.beginTransaction().remove(fm.findFragmentByTag(ConfirmationDialog.class.getName())).commitNow();

        // With accessibility enabled, the second click gets past that check and stops at the PIN
        // setup dialog, because no PIN is saved yet.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        view(R.id.b_make_payment_via_chip_rs).performClick();
        idleUntil(() -> fm.findFragmentByTag(SetUpChipRsPinDialog.class.getName()) != null);
        fm.beginTransaction().remove(fm.findFragmentByTag(SetUpChipRsPinDialog.class.getName())).commitNow();

        // With a PIN saved, the third click reaches the confirmation; answering it dials the USSD
        // code.
        JBSettings.from(activity).setPin("1234");
        view(R.id.b_make_payment_via_chip_rs).performClick();
        answer(fm, ConfirmationDialog.class.getName());

        Realm realm = Realm.getInstance(activity, USSDInteractorImpl.REALM_FILE);
        // The operator's reply is posted asynchronously, so this waits for exactly one record
        // whose response is already filled.
        idleUntil(() -> realm.where(RealmUSSDTransaction.class).count() == 1
                && !realm.where(RealmUSSDTransaction.class).findFirst().getUssdResponse().isEmpty());
        // Kept for the USSD synchronisation, with the operator's reply.
        RealmUSSDTransaction dialled = realm.where(RealmUSSDTransaction.class).findFirst();
        assertEquals("*858*081234567890*10#", dialled.getUssdCommand());
        assertEquals("Isi ulang *858*081234567890*10# berhasil", dialled.getUssdResponse());
        assertEquals(USSDInteractorImpl.SYNC_PENDING, dialled.getSyncStatus());
        assertEquals(50000, user.balance);
        realm.close();
    }

    /**
     * The EDC terminal's payment app the app started, run as the device runs it: it pays with the
     * card typed in, or is cancelled without one; its answer goes back to the app.
     */
    private void terminalAnswers(String... card) throws Exception {
        // A one-slot array lets the lambda store the started intent, since a lambda cannot assign
        // a local variable.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Robolectric records started activities but does not launch them, so the handler class is
        // resolved from the intent and built directly with a copy of that intent.
        String app = activity.getPackageManager()
                .resolveActivity(started[0].intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        Activity terminal = Robolectric.buildActivity(Class.forName(app).asSubclass(Activity.class),
                new Intent(started[0].intent)).setup().get();
        View screen = terminal.getWindow().getDecorView();
        // Arguments fill these fields in order; fewer fill only the first ones, and more than 4
        // would index past the array.
        String[] fields = {"card_number", "exp_month", "exp_year", "cvv"};
        for (int i = 0; i < card.length; i++) {
            ((EditText) screen.findViewWithTag(fields[i])).setText(card[i]);
        }
        // An empty card list presses cancel, and any card presses pay.
        screen.findViewWithTag(card.length > 0 ? "pay" : "cancel").performClick();
        // Waits until the terminal activity has finished, so its result code and intent are set
        // before they are delivered back as an activity result.
        idleUntil(terminal::isFinishing);
        shadowOf(activity).receiveResult(started[0].intent, shadowOf(terminal).getResultCode(),
                shadowOf(terminal).getResultIntent());
    }

    @Test
    public void eMoneyOfAnEdcTerminalTopsUpOnceTheTerminalHasPaid() throws Exception {
        // Marks the device as an EDC terminal; with this set, the e-money button is expected to be
        // visible for the same number and product.
        ShadowBuild.setManufacturer("EDC");
        StandInServer.User user = loggedInUser("6281400000005", "pw", 50000);
        open("081199887766", 0);
        assertEquals(View.VISIBLE, view(R.id.b_make_payment_via_emoney).getVisibility());

        // cancelled at the terminal: nothing is made
        view(R.id.b_make_payment_via_emoney).performClick();
        terminalAnswers();
        // Idling lets the cancelled result be handled before the checks that no transaction was
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(user.transactions.isEmpty());
        assertEquals(50000, user.balance);

        // paid at the terminal: the bought balance pays the top-up
        view(R.id.b_make_payment_via_emoney).performClick();
        terminalAnswers("4111111111111111", "12", "2030", "123");

        assertTrue(alert().contains("Simpati 10.000 to 081199887766 done"));
        // The single transaction recorded for the user must be a top-up; the unchanged balance of
        // 50000 shows the terminal payment, not the wallet, funded it.
        assertEquals("Topup", user.transactions.values().iterator().next().get("type"));
        assertEquals(50000, user.balance);
    }

    @Test
    public void cardButtonFollowsTheMinimumAndAnEmptyNumberDisablesPaying() {
        loggedInUser("6281400000004", "pw", 50000);
        // A minimum of 50000 hides the card button for product 0, and the check after selecting
        // product 2 shows that it meets the minimum.
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setMinCreditCardAmount(50000);
        open("081234567890", 0);
        assertEquals(View.GONE, view(R.id.b_make_payment_via_credit_card).getVisibility());
        assertEquals(View.GONE, view(R.id.b_make_payment_via_emoney).getVisibility());

        ((Spinner) view(R.id.sp_products)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.b_make_payment_via_credit_card).getVisibility());

        ((EditText) view(R.id.et_number)).setText("");
        // Read without idling, so the pay button must already be disabled when the number field is
        // cleared.
        assertFalse(view(R.id.b_make_payment).isEnabled());
    }
}
