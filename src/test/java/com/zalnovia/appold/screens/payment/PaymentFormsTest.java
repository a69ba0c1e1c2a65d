/*
 * Drives the main screen's payment forms from end to end. Each test gives a new user a starting
 * balance on the server, starts MainActivity through start, opens a provider's form with openForm,
 * fills it in, confirms, and reads the app's alert with alert. The assertions check the alert text
 * and the balance, both on the server's user record and, in the first test, in PreferenceSettings.
 * Every test starts its activity through start, because closeScreen tears down the controller that
 * start stores. The helpers poll with idleUntil, since forms, dialogs and alerts only appear after
 * the looper has run.
 */
package com.zalnovia.appold.screens.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.grab.GrabRegisterDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PaymentFormsTest extends AppTestBase {

    /**
     * Set by start and read by closeScreen, so a test that skipped start would leave it null for
     * the teardown.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** A form left open would answer the next test's confirmations too. */
    @After
    public void closeScreen() {
        // Steps the activity through the same order the platform uses, so its fragments and
        // dialogs are gone before the next test runs.
        controller.pause().stop().destroy();
    }

    /** The form of a provider of the home button's type, as the app opens it. */
    private static <F extends Fragment> F openForm(MainActivity activity, int button, String provider, Class<F> form) {
        // Clicks the home button on the fragment currently shown, then looks for the provider grid
        // on the fragment shown after that, so the button must lead to a screen with
        // R.id.rv_providers.
        MainScreens.shown(activity).getView().findViewById(button).performClick();
        RecyclerView grid = MainScreens.shown(activity).getView().findViewById(R.id.rv_providers);
        // The grid has no laid-out parent, so each poll measures it with zero specs (unspecified,
        // size 0) and lays it out at 1000 by 2000 so RecyclerView creates rows for the loaded
        // providers; the wait ends once a row shows the provider's name.
        idleUntil(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 2000);
            return visibleTexts(grid).contains(provider);
        });
        // Every row whose texts contain the name is clicked, not only the first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (visibleTexts(grid.getChildAt(i)).contains(provider)) {
                grid.getChildAt(i).performClick();
            }
        }
        // Waits until the shown fragment is of the expected class, so the cast below cannot fail.
        idleUntil(() -> form.isInstance(MainScreens.shown(activity)));
        return form.cast(MainScreens.shown(activity));
    }

    private static void confirm(MainActivity activity) {
        // The confirmation dialog is found by its class name used as a tag; pressing its positive
        // button goes on with the payment.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ConfirmationDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ConfirmationDialog.class.getName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text of the app's alert once shown (the receipt or an error). */
    private static String alert(MainActivity activity) {
        // Names the app's own AlertDialog in full, because the support AlertDialog is imported
        // under the same simple name.
        String tag = com.zalnovia.appold.dialogs.AlertDialog.class.getName();
        // A fragment that has no view yet has no texts to read, so the wait also needs its view.
        idleUntil(() -> {
            Fragment alert = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return alert != null && alert.getView() != null;
        });
        return String.join("\n", visibleTexts(activity.getSupportFragmentManager().findFragmentByTag(tag).getView()));
    }

    @Test
    public void topUpFromTheWalletLowersTheBalance() {
        // Starts at 100000; the top-up must leave 89500, so 10500 is taken for the product bought.
        StandInServer.User user = loggedInUser("6281300000001", "pw", 100000);
        MainActivity activity = start();
        PaymentOperatorFragment form = openForm(activity, R.id.profile_pulsa, "Telkomsel", PaymentOperatorFragment.class);
        Spinner products = form.getView().findViewById(R.id.sp_products);
        // No product is picked, so the spinner's current item is what gets bought.
        assertEquals(3, products.getCount());
        ((EditText) form.getView().findViewById(R.id.et_number)).setText("081234567890");

        form.getView().findViewById(R.id.b_make_payment).performClick();
        confirm(activity);

        String receipt = alert(activity);
        assertTrue(receipt, receipt.contains("Simpati 10.000 to 081234567890 done"));
        assertEquals(89500, user.balance);
        // The balance stored on the device must match the server's record after the payment.
        assertEquals(89500, PreferenceSettings.from(RuntimeEnvironment.getApplication()).getBalance());
    }

    @Test
    public void topUpRefusals() {
        // Only 5000 on the account, which is too little for the purchase in the last step.
        loggedInUser("6281300000002", "pw", 5000);
        MainActivity activity = start();
        PaymentOperatorFragment form = openForm(activity, R.id.profile_pulsa, "Telkomsel", PaymentOperatorFragment.class);
        // Pressed with the number empty, the required-fields alert comes without a confirmation
        // dialog.
        form.getView().findViewById(R.id.b_make_payment).performClick();
        assertTrue(alert(activity).contains("Please fill in all the required fields"));

        ((EditText) form.getView().findViewById(R.id.et_number)).setText("085712345678");
        form.getView().findViewById(R.id.b_make_payment).performClick();
        confirm(activity);
        // alert returns whatever tagged alert it finds, which may be the earlier one still shown,
        // so this is polled until the refusal text appears; a 0857 number is refused for this
        // provider.
        idleUntil(() -> alert(activity).contains("is not a Telkomsel number"));

        ((EditText) form.getView().findViewById(R.id.et_number)).setText("081234567890");
        form.getView().findViewById(R.id.b_make_payment).performClick();
        confirm(activity);
        // With a valid number, the payment passes the number check and fails on the balance.
        idleUntil(() -> alert(activity).contains("Insufficient balance"));
    }

    @Test
    public void plnMeterNumberIsSentAsTyped() {
        loggedInUser("6281300000005", "pw", 100000);
        MainActivity activity = start();
        PaymentPlnPrepaidFragment form = openForm(activity, R.id.profile_listrik, "PLN Prepaid", PaymentPlnPrepaidFragment.class);
        ((EditText) form.getView().findViewById(R.id.et_number)).setText("62119876543");

        form.getView().findViewById(R.id.b_make_payment).performClick();
        confirm(activity);

        String receipt = alert(activity);
        // The receipt quotes the meter number exactly as it was typed.
        assertTrue(receipt, receipt.contains("Token PLN 20.000 to 62119876543 done"));
    }

    @Test
    public void payABillThenACheckedBillIsRefused() {
        StandInServer.User user = loggedInUser("6281300000003", "pw", 100000);
        MainActivity activity = start();
        PaymentProductFragment form = openForm(activity, R.id.profile_pdam, "PDAM Kota Bandung", PaymentProductFragment.class);
        ((EditText) form.getView().findViewById(R.id.et_number)).setText("1100223344");
        ((EditText) form.getView().findViewById(R.id.et_amount)).setText("85000");

        form.getView().findViewById(R.id.b_make_payment).performClick();
        confirm(activity);
        // 100000 − 12500 = 87500 is taken for a bill typed as 85000, so 2500 more than the typed
        // amount; this is polled because the server record only changes after the looper runs.
        idleUntil(() -> user.balance == 12500);
        assertTrue(alert(activity).contains("Bill of 1100223344 paid"));

        // Paid by card, the bill is checked first (PayCheck): it's paid already.
        form.getView().findViewById(R.id.b_make_payment_via_credit_card).performClick();
        // No confirmation step here: the card button leads straight to the alert.
        idleUntil(() -> alert(activity).contains("No bill is due for account 1100223344"));
    }

    @Test
    public void registerAsAGrabDriver() {
        loggedInUser("6281300000004", "pw", 100000);
        MainActivity activity = start();
        // The home's Grab button opens the Grab provider's form at once.
        MainScreens.shown(activity).getView().findViewById(R.id.profile_grab_driver).performClick();
        idleUntil(() -> MainScreens.shown(activity) instanceof PaymentGrabFragment);
        Fragment form = MainScreens.shown(activity);
        form.getView().findViewById(R.id.b_register_grab).performClick();
        // The registration dialog is a fragment tagged with its class name.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(GrabRegisterDialog.class.getName()) != null);
        GrabRegisterDialog dialog = (GrabRegisterDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(GrabRegisterDialog.class.getName());
        Spinner cities = dialog.getView().findViewById(R.id.city);
        // The city spinner fills after idling, and the country is expected to be preset to
        // Indonesia.
        idleUntil(() -> cities.getCount() > 0);
        assertEquals("Indonesia", ((Spinner) dialog.getView().findViewById(R.id.country)).getSelectedItem());

        ((EditText) dialog.getView().findViewById(R.id.first_name)).setText("Budi");
        dialog.getView().findViewById(R.id.b_register).performClick();
        // With only the first name filled in, registration is refused.
        assertTrue(alert(activity).contains("Please fill in all the required fields"));

        ((EditText) dialog.getView().findViewById(R.id.last_name)).setText("Santoso");
        ((EditText) dialog.getView().findViewById(R.id.phone_number)).setText("081299990000");
        ((EditText) dialog.getView().findViewById(R.id.email)).setText("budi@example.com");
        dialog.getView().findViewById(R.id.b_register).performClick();
        idleUntil(() -> alert(activity).contains("Budi Santoso is registered as a Grab driver"));
        // After it succeeds, the registration dialog removes itself.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(GrabRegisterDialog.class.getName()) == null);
    }
}
