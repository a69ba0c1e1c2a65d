/*
 * Walks MainActivity's deposit flows under Robolectric: a card payment through
 * CreditCardActivity's web page, a card result that does not match, bank transfer instructions,
 * and PayPal through PayPalDialog's web view. openDeposit logs in a user with 10000, stores the
 * deposit settings, builds the screen and types the amount. Each test then taps one deposit button
 * and plays the payment against the server with plain HTTP requests and hand-fed page-finished
 * callbacks. It checks the alert texts, the server balance and the stored deposit, and the screen
 * kept by openDeposit is torn down after each test.
 */
package com.zalnovia.appold.screens.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.business.buydeposit.BuyBalanceInteractorImpl;
import com.zalnovia.appold.data.repositories.buybalance.BuyBalanceRepositoryImpl;
import com.zalnovia.appold.data.repositories.buybalance.DepositDBRepositoryImpl;
import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.PayPalDialog;
import com.zalnovia.appold.net.deposit.DepositJSONElement;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.payment.CreditCardActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuyBalanceTest extends AppTestBase {

    /**
     * Set by openDeposit, which every test calls first, so closeScreen always has a controller to
     * tear down.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private StandInServer.User user;

    @After
    public void closeScreen() {
        // Runs the rest of the lifecycle in order, so the screen is destroyed before the next test
        // builds a new one.
        controller.pause().stop().destroy();
    }

    /** The main screen's "DEPOSIT" (the current balance's add button) with the amount typed in. */
    private void openDeposit(String amount) {
        user = loggedInUser("6281100003", "pw", 10000);
        // The rsId, card minimum, bank info and PayPal product are stored before the activity is
        // built, so they are in place when it is set up; the bank info shows up again in the
        // transfer alert.
        PreferenceSettings settings = PreferenceSettings.from(RuntimeEnvironment.getApplication());
        settings.setRsId(user.rsId);
        settings.setMinCreditCardAmount(50000);
        settings.setBankInfo("BCA 123-456-7890 a.n. Zalnovia");
        settings.setPayPalProduct("9001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The button, and then the amount field, exist only after the main looper has run, hence
        // the two waits.
        idleUntil(() -> activity.findViewById(R.id.add_balance_btn) != null);
        activity.findViewById(R.id.add_balance_btn).performClick();
        idleUntil(() -> activity.findViewById(R.id.et_deposit_amount) != null);
        ((EditText) activity.findViewById(R.id.et_deposit_amount)).setText(amount);
    }

    /**
     * Waits for the AlertDialog and its view, joins its visible texts with "|", then dismisses it
     * and waits until it is gone, so a later call cannot read the same dialog again; a message
     * with a Close button gives "message|Close".
     */
    private String alert() {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()) != null
                && activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView() != null);
        Fragment alert = activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
        String texts = String.join("|", visibleTexts(alert.getView()));
        ((AlertDialog) alert).dismissAllowingStateLoss();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()) == null);
        return texts;
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole body one token; an empty body returns "" instead
            // of letting next() throw.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    private ShadowActivity.IntentForResult startedForResult() {
        // The one-slot array lets the lambda keep what it takes; each
        // getNextStartedActivityForResult call consumes the intent, so it must be saved on the
        // call that finds it.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** The status of the deposit kept on the device, or null. */
    private String storedStatus(String paymentId) {
        // Opens the deposits.db file the screen wrote, to read one payment's row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("deposits.db").getPath(), null, 0);
        try (Cursor cursor = db.rawQuery("SELECT data FROM deposits WHERE payment_id = ?", new String[]{paymentId})) {
            // Returns null when no row matches; otherwise the regex keeps the word after the last
            // "status": in the stored JSON, so {"a":1,"status":"abc"} gives "abc", and text with
            // no such field comes back unchanged.
            return cursor.moveToFirst() ? cursor.getString(0).replaceAll(".*\"status\":\"(\\w+)\".*", "$1") : null;
        } finally {
            // Closed in finally, after the inner try has already closed the cursor.
            db.close();
        }
    }

    @Test
    public void cardPaidOnTheCardPageRaisesTheBalanceOnce() throws Exception {
        openDeposit("100000");
        activity.findViewById(R.id.b_deposit_card).performClick();
        ShadowActivity.IntentForResult cardPage = startedForResult();
        CreditCardActivity card = Robolectric.buildActivity(CreditCardActivity.class, cardPage.intent).setup().get();
        String paymentId = CreditCardActivity.getDepositData(cardPage.intent).getPaymentId();
        WebView page = card.findViewById(R.id.wv_credit_card);
        // The card page loads creditcard.asp with this deposit's payment id.
        assertEquals(server.url() + "web/creditcard.asp?id=" + paymentId, shadowOf(page).getLastLoadedUrl());

        // the user pays on the page, which then ends on blank.asp
        get(server.url() + "web/creditcard_pay.asp?id=" + paymentId + "&card_number=4111111111111111&exp_month=12&exp_year=2030&cvv=123");
        // Calling the page-finished callback by hand is what makes the card activity finish with
        // its result, which is then handed to the main screen as the answer to its request.
        shadowOf(page).getWebViewClient().onPageFinished(page, server.url() + "web/blank.asp?id=" + paymentId);
        assertTrue(card.isFinishing());
        Intent result = shadowOf(card).getResultIntent();
        shadowOf(activity).receiveResult(cardPage.intent, Activity.RESULT_OK, result);

        // 10000 + 100000 = 110000, and the stored deposit must now be marked confirmed.
        assertEquals("The payment is done. Your balance is Rp 110000.|Close", alert());
        assertEquals(110000, user.balance);
        assertEquals(DepositJSONElement.STATUS_CONFIRM, storedStatus(paymentId));

        // the same result checked again: the server has counted it already, so the user info is
        // refreshed instead and nothing is added
        boolean[] refreshed = {false};
        // The runnable passed in sets refreshed[0]; blockingAwait waits for the check to finish,
        // so the assertions see its outcome.
        new BuyBalanceInteractorImpl(activity, 1, 2, 3, new BuyBalanceRepositoryImpl(), () -> refreshed[0] = true,
                new UserInfoRepositoryImpl(activity), new DepositDBRepositoryImpl()).checkBuyBalance(1, result).blockingAwait();
        // Checking a result that was already counted calls that refresh and leaves the balance at
        // 110000.
        assertTrue(refreshed[0]);
        assertEquals(110000, user.balance);
    }

    @Test
    public void resultOfAnotherKindOfDepositIsNotCounted() {
        openDeposit("100000");
        activity.findViewById(R.id.b_deposit_card).performClick();
        ShadowActivity.IntentForResult cardPage = startedForResult();
        // A new DepositJSONElement that carries only the card deposit's payment id is returned as
        // the card page's result.
        DepositJSONElement transfer = new DepositJSONElement();
        transfer.setPaymentId(CreditCardActivity.getDepositData(cardPage.intent).getPaymentId());

        shadowOf(activity).receiveResult(cardPage.intent, Activity.RESULT_OK,
                CreditCardActivity.createIntent(activity, transfer));

        // The mismatched result is refused with an error alert, and the balance stays at 10000.
        assertEquals("Internal error|Close", alert());
        assertEquals(10000, user.balance);
    }

    @Test
    public void bankTransferShowsWhereToTransfer() {
        openDeposit("75000");
        activity.findViewById(R.id.b_deposit_transfer).performClick();

        // The alert quotes the typed 75000 and the bank info stored by openDeposit; the balance is
        // not changed.
        assertEquals("Transfer amount|Please transfer Rp. 75000 to\n\nBCA 123-456-7890 a.n. Zalnovia|Close", alert());
        assertEquals(10000, user.balance);
    }

    @Test
    public void payPalShowsTheDollarAmountAndCountsThePaidTopUp() throws Exception {
        openDeposit("100000");
        activity.findViewById(R.id.b_deposit_paypal).performClick();
        PayPalDialog[] dialog = new PayPalDialog[1];
        // Picks a PayPalDialog once it has a view; the array slot carries it out of the lambda.
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PayPalDialog && f.getView() != null) {
                    dialog[0] = (PayPalDialog) f;
                }
            }
            return dialog[0] != null;
        });
        // The first visible text gives the dollar amount for the typed Rp 100000.
        assertEquals("Rp 100000 is USD 6.50.", visibleTexts(dialog[0].getView()).get(0));

        dialog[0].getView().findViewById(R.id.b_paypal_pay).performClick();
        WebView page = dialog[0].getView().findViewById(R.id.wv_paypal);
        // the user pays on PayPal's page, which ends on paypal_done.asp with the pay key
        Matcher done = Pattern.compile("url=([^\"]+)\"").matcher(get(shadowOf(page).getLastLoadedUrl() + "&confirm=1"));
        // The page fetched with "&confirm=1" must contain a url=... link ending in a quote; find()
        // fails the test when it does not.
        assertTrue(done.find());
        // substring(1) drops the first character of the captured address before it is appended to
        // server.url(): a capture of "/web/x.asp?k=1" becomes server.url() + "web/x.asp?k=1".
        shadowOf(page).getWebViewClient().onPageFinished(page, server.url() + done.group(1).substring(1));

        // 10000 + 100000 = 110000 once the top-up is counted, on the device and on the server.
        idleUntil(() -> PreferenceSettings.from(activity).getBalance() == 110000);
        assertEquals(110000, user.balance);
    }
}
