/*
 * Tests buying balance by card. depositByCard starts MainActivity's deposit flow and captures the
 * for-result intent that opens the card list. The test builds each following screen itself with
 * open — the list, the new-card screen and the bank's OTP page — and passes each result back by
 * hand with receiveResult. logIn must run before any screen opens: it gives each test its own user
 * and runs SplashActivity so the card settings are loaded. Every activity built through open is
 * kept in screens and destroyed after the test, or earlier when a test calls closeScreens itself.
 * payWithNewCard sets newCard and newCardRequest, and the test reads them later to route the
 * new-card result.
 */
package com.zalnovia.appold.screens.payment.ixvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.splash.SplashActivity;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.zalnovia.appold.domain.deposit.IxviLinCard;
import com.zalnovia.appold.network.deposit.GetIxviLinCardsRequest;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;


/** Buying balance by card with the IxviLin card library, against the stand-in gateway. */
public class IxviLinPaymentTest extends AppTestBase {

    /**
     * The main screen of the current deposit run; depositByCard replaces it each time it is
     * called.
     */
    private MainActivity main;
    private StandInServer.User user;

    /**
     * Static, so numbers keep rising across the tests of one run: the first logIn gets 6281100040,
     * the next 6281100041.
     */
    private static int users;

    @Before
    public void logIn() {
        // a user of its own per test: the server keeps the cards saved
        user = loggedInUser("62811000" + (40 + users++), "pw", 10000);
        // The rsId from the server's user record is stored before the splash runs.
        PreferenceSettings settings = PreferenceSettings.from(RuntimeEnvironment.getApplication());
        settings.setRsId(user.rsId);
        // the IxviLin settings come with the config the app loads at its start
        SplashActivity splash = open(SplashActivity.class, null);
        // Waiting until the splash finishes makes sure the config it loads is in place before
        // MainActivity opens.
        idleUntil(splash::isFinishing);
        // Drops what the splash started, so later reads of started activities don't return it.
        shadowOf(splash).clearNextStartedActivities();
    }

    /**
     * Filled by open and emptied by closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Stops the screens, which leave the (static) EventBus then. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /**
     * setup moves the activity to resumed; a null intent gives the default launch.
     */
    private <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static ShadowActivity.IntentForResult startedBy(Activity activity) {
        // A one-element array lets the lambda keep what it polls; getNextStartedActivityForResult
        // removes the entry from the queue, so each start is returned only once.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** DEPOSIT by card: the list of saved cards opens, and loads them. */
    private ShadowActivity.IntentForResult depositByCard() {
        main = open(MainActivity.class, null);
        // Polled because the main screen's views appear only after idling.
        idleUntil(() -> main.findViewById(R.id.add_balance_btn) != null);
        main.findViewById(R.id.add_balance_btn).performClick();
        idleUntil(() -> main.findViewById(R.id.et_deposit_amount) != null);
        ((EditText) main.findViewById(R.id.et_deposit_amount)).setText("100000");
        // 100000 was typed as the amount, which is what each successful run adds to the balance.
        main.findViewById(R.id.b_deposit_card).performClick();
        return startedBy(main);
    }

    /** The bank's OTP page: the user types the code the bank sent, and the page ends. */
    private static void confirmOtp() throws Exception {
        // Waits for the OTP dialog to be the latest dialog and showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog otp = ShadowDialog.getLatestDialog();
        WebView page = otp.findViewById(R.id.webview);
        // Turns the page's last URL into its callback with the code, e.g. a URL ending in
        // /redirect/7 becomes one ending in /callback/7?otp=112233.
        String done = shadowOf(page).getLastLoadedUrl().replace("/redirect/", "/callback/") + "?otp=112233";
        // Opening the stream and reading one byte makes the request actually reach the server;
        // try-with-resources closes it.
        try (InputStream in = new URL(done).openStream()) {
            in.read();
        }
        // Robolectric's WebView loads nothing, so the page's client is told by hand that the
        // callback page finished, which is what the app acts on.
        shadowOf(page).getWebViewClient().onPageFinished(page, done);
    }

    private IxviLinNewCardActivity newCard;
    private ShadowActivity.IntentForResult newCardRequest;

    /**
     * Built from the intent the main screen started, so it carries the deposit data.
     */
    private IxviLinListOfCardsActivity cardList(ShadowActivity.IntentForResult list) {
        return open(IxviLinListOfCardsActivity.class, list.intent);
    }

    /** With no saved card the list opens the new-card screen, where a card is typed and paid with. */
    private IxviLinNewCardActivity payWithNewCard(IxviLinListOfCardsActivity cards, String number, boolean save) {
        // With no card saved, the list is expected to start the new-card screen for a result by
        // itself.
        newCardRequest = startedBy(cards);
        newCard = open(IxviLinNewCardActivity.class, newCardRequest.intent);
        // A single row of values, matched by index to the field ids below: eleven values for
        // eleven fields.
        String[][] form = {{"Budi", "Santoso", "budi@example.com", "081234567890", number, "12", "2030", "123",
                "Jl. Merdeka 1", "Jakarta", "10110"}};
        int[] ids = {R.id.et_card_first_name, R.id.et_card_last_name, R.id.et_card_email, R.id.et_card_phone,
                R.id.et_card_number, R.id.et_card_month, R.id.et_card_year, R.id.et_card_vcc, R.id.et_card_address,
                R.id.et_card_city, R.id.et_card_zip};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) newCard.findViewById(ids[i])).setText(form[0][i]);
        }
        ((android.widget.CheckBox) newCard.findViewById(R.id.cb_save_card)).setChecked(save);
        // Submitted after the save box is set, so the choice goes with the payment.
        newCard.findViewById(R.id.b_submit).performClick();
        return newCard;
    }

    private static String alertIn(FragmentActivity activity) {
        // Waits for the app's alert fragment and its view in the given activity.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()) != null
                && activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView() != null);
        // Joins the texts with "|", e.g. "Error|Card declined|Close".
        return String.join("|", visibleTexts(
                activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView()));
    }

    /** The masked numbers of the user's cards saved on the server. */
    private static List<String> savedCards() throws Exception {
        List<String> numbers = new ArrayList<>();
        // Asks the server directly, from the test thread, for the current user's saved cards.
        for (IxviLinCard card : new GetIxviLinCardsRequest(RuntimeEnvironment.getApplication()).loadDataFromNetwork()) {
            numbers.add(card.getCardNumber());
        }
        return numbers;
    }

    @Test
    public void newCardPaysTheDepositAndIsSavedThenPaysAgainAfterConfirmation() throws Exception {
        ShadowActivity.IntentForResult list = depositByCard();
        IxviLinListOfCardsActivity cards = cardList(list);
        payWithNewCard(cards, "4111111111111111", true);
        confirmOtp();
        idleUntil(newCard::isFinishing);
        // One card is saved, shown with only the first six and last four digits.
        assertEquals("[411111******1111]", savedCards().toString());

        // the result goes back through the list to the deposit screen, which asks the server
        shadowOf(cards).receiveResult(newCardRequest.intent, Activity.RESULT_OK, shadowOf(newCard).getResultIntent());
        // The list finishes as soon as it receives the new card's result.
        assertTrue(cards.isFinishing());
        shadowOf(main).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        // 10000 at the start + 100000 deposited = 110000.
        assertEquals("The payment is done. Your balance is Rp 110000.|Close", alertIn(main));
        assertEquals(110000, user.balance);
        // Ends the first run's screens; the user and the saved card stay on the server for the
        // second run.
        closeScreens();

        // the saved card, chosen from the list, pays after confirmation
        ShadowActivity.IntentForResult again = depositByCard();
        IxviLinListOfCardsActivity saved = cardList(again);
        RecyclerView rows = saved.findViewById(R.id.rv_cards);
        // The saved card must load as the list's only row.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Exact 480 by 800 specs make RecyclerView bind row 0, so its view holder exists to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a saved card asks for confirmation inside the list activity itself.
        idleUntil(() -> saved.getSupportFragmentManager().findFragmentByTag(ConfirmationDialog.class.getName()) != null);
        ConfirmationDialog confirm = (ConfirmationDialog) saved.getSupportFragmentManager()
                .findFragmentByTag(ConfirmationDialog.class.getName());
        ((android.support.v7.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmOtp();
        // This time the list finishes right after the OTP, without the new-card screen.
        idleUntil(saved::isFinishing);

        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(saved).getResultIntent());
        // 110000 + 100000 = 210000.
        assertEquals("The payment is done. Your balance is Rp 210000.|Close", alertIn(main));
        assertEquals(210000, user.balance);
    }

    @Test
    public void declinedCardShowsTheBanksAnswer() throws Exception {
        // The card is not to be saved, so a failed payment leaves nothing on the server.
        payWithNewCard(cardList(depositByCard()), "4000000000000002", false);
        confirmOtp();

        assertEquals("Error|Card declined|Close", alertIn(newCard));
        assertTrue(!newCard.isFinishing());
        // The error stays on the new-card screen, which remains open, and the balance keeps its
        // starting 10000.
        assertEquals(10000, user.balance);
    }
}
