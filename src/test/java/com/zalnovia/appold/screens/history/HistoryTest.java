/*
 * Drives MainActivity's history and favourites screens under Robolectric. Each test logs in a
 * fresh account and sets its rsId, puts a transaction on the server or straight into
 * history.realm, and then opens a screen through open(), which builds MainActivity only on first
 * use, so the data is in place before the list loads. Rows are worked through menu(), which picks
 * an item by title from the first row's popup menu, and the resulting dialogs are found with
 * idleUntilShown. laidOut measures and lays out views so list rows exist before their texts are
 * read. The tests cover status, printout, repeated top-up, cash out status, train details,
 * complaints, and adding, editing, listing and removing favourites.
 */
package com.zalnovia.appold.screens.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsActivity;
import com.zalnovia.appold.db.ComplaintDBFacade;
import com.zalnovia.appold.dialogs.ComplaintDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.dialogs.StatusDialog;
import com.zalnovia.appold.dialogs.fav.AbstractAddEditFavDialog;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.history.TransactionStatus;
import com.zalnovia.appold.domain.topup.TopUpRequestParams;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.net.productprice.RealmProductPrice;
import com.zalnovia.appold.network.payment.GetProductsRequest;
import com.zalnovia.appold.network.topup.TopUpRequest;
import com.zalnovia.appold.network.user.UserRefundBalanceRequest;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.HistoryTools;
import com.zalnovia.appold.tools.RealmUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class HistoryTest extends AppTestBase {

    /**
     * Static so the count carries on across tests, as JUnit builds a new instance for each test;
     * every test gets its own login.
     */
    private static int users;
    /**
     * Built lazily by open() and kept for the rest of the test.
     */
    private MainActivity main;

    /** A new account each test: the history and favourites are kept per user. */
    @Before
    public void logIn() {
        // Pre-increment, so the first test logs in as "081500000001" and the second as
        // "081500000002".
        String login = "08150000000" + ++users;
        loggedInUser(login, "pw", 100000);
        // The rsId is derived from the login, for example "RS081500000001", so each test writes
        // and reads its own per-user data.
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setRsId("RS" + login);
    }

    /** A top-up paid on the server, which the history then lists: its transaction id. */
    private static long payTopUp() throws Exception {
        // Gson fills the ProductPrice from product_id and description alone.
        ProductPrice product = new com.google.gson.Gson().fromJson(
                "{\"product_id\": \"S10\", \"description\": \"Simpati 10.000\"}", ProductPrice.class);
        // Runs the top-up on the server before returning and hands back the new transaction id.
        return new TopUpRequest(RuntimeEnvironment.getApplication(), new TopUpRequestParams.Builder(product)
                .setMsisdn("081234567890").build()).loadDataFromNetwork().getId();
    }

    @Test
    public void paidTopUpIsListedWithItsStatusAndReceipt() throws Exception {
        long trxId = payTopUp();
        // 100000 − 10500 = 89500: the row's price, Rp10500, is taken from the balance.
        assertEquals(89500, PreferenceSettings.from(RuntimeEnvironment.getApplication()).getBalance());
        open(R.id.main_history);
        assertTrue(rowTexts().containsAll(java.util.Arrays.asList("Top-up", "Rp10500", "Success")));

        menu("Status");
        StatusDialog status = idleUntilShown(StatusDialog.class);
        // The status text includes the serial number built from the transaction id, "SN" + trxId.
        assertTrue(visibleTexts(status.getDialog().getWindow().getDecorView())
                .contains("Status: Success\nSerial number: SN" + trxId));
        menu("Printout");
        // The printout alert must mention the transaction id somewhere in its texts.
        assertTrue(visibleTexts(idleUntilShown(com.zalnovia.appold.dialogs.AlertDialog.class).getView())
                .toString().contains(String.valueOf(trxId)));
    }

    @Test
    public void statusOfATransactionTheServerNeverMadeIsRefused() {
        // Saves a history row for transaction 99, which no top-up here created, so asking for its
        // status must show an error alert.
        HistoryTools.savePaymentToDB(RuntimeEnvironment.getApplication(), 0, 99L,
                "Topup S10 ke 081234567890 (Rp 10500) sukses.", "S10", "Simpati 10.000", "081234567890", null);
        open(R.id.main_history);
        menu("Status");
        assertTrue(visibleTexts(idleUntilShown(com.zalnovia.appold.dialogs.AlertDialog.class).getView())
                .contains("Transaction not found"));
    }

    @Test
    public void repeatedTopUpLoadsItsPricesAndOpensTheOperatorForm() throws Exception {
        payTopUp();
        open(R.id.main_history);

        menu("Top up again");

        // The operator form replaces the container only after the prices load, hence the wait on
        // the container's fragment type.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.containerId)
                instanceof com.zalnovia.appold.screens.payment.PaymentOperatorFragment);
        assertTrue(laidOut(main.findViewById(R.id.containerId)).toString().contains("Simpati 10.000"));
    }

    @Test
    public void cashOutStatusIsRefreshedInTheRow() throws Exception {
        // The proof bytes are written first, since the cash out refuses a missing file.
        File proof = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        new UserRefundBalanceRequest(RuntimeEnvironment.getApplication(), "BCA", "1234567890", "Budi", 50000,
                null, proof).loadDataFromNetwork();
        open(R.id.main_history);
        // A fresh cash out row shows "Unknown" until its status is asked for.
        assertTrue(rowTexts().contains("Unknown"));

        menu("Status");
        // Asking for the status updates the row in place to "Pending".
        idleUntil(() -> rowTexts().contains("Pending"));
        // parseStatus maps "Gagal" to FAILED and falls back to UNKNOWN for text it does not
        // recognise.
        assertEquals(TransactionStatus.FAILED, TransactionStatus.parseStatus("Gagal"));
        assertEquals(TransactionStatus.UNKNOWN, TransactionStatus.parseStatus("Done?"));

        // a complaint about it stays open while the bank has not paid
        menu("Complaint");
        // The complaint stays "Open", and its answer mentions the pending status.
        View asked = sendThenAskAgain(idleUntilShown(ComplaintDialog.class), "Where is my money?", "Open");
        assertTrue(visibleTexts(asked).toString().contains("its status is Pending"));
    }

    @Test
    public void trainRowOpensItsBookingDetails() {
        // Writes the row straight into history.realm inside a transaction, with the current rsId
        // as user id so that it belongs to the account this test logged in.
        RealmUtils.safeTransaction(RuntimeEnvironment.getApplication(), "history.realm", realm -> {
            RealmHistoryItem item = realm.createObject(RealmHistoryItem.class);
            item.setUserId(PreferenceSettings.from(RuntimeEnvironment.getApplication()).getRsId());
            item.setType(7);
            item.setTimestamp(System.currentTimeMillis());
            // The test counter makes the id differ between tests.
            item.setTransactionId("T-" + users);
            item.setServerMessage("Train ticket booked");
            RealmUtils.addEntry(realm, item.getRequestParams(), "KEY_TRAIN_PARTNER_TRX_ID", "PT-77");
        });
        open(R.id.main_history);
        menu("Details");
        // Details starts an activity, and getNextStartedActivity reads its intent.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryTrainDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void complaintIsSentThenAnswered() throws Exception {
        String trxId = String.valueOf(payTopUp());
        open(R.id.main_history);
        menu("Complaint");
        ComplaintDialog dialog = idleUntilShown(ComplaintDialog.class);
        // Submitting an empty question only shows a toast.
        dialog.getView().findViewById(R.id.complaint_submit).performClick();
        assertEquals("Please write your complaint", ShadowToast.getTextOfLatestToast());

        // Once answered, the complaint shows "Closed", hides its submit button and quotes the
        // serial number "SN" + trxId in its answer.
        View answered = sendThenAskAgain(dialog, "The pulsa never came", "Closed");
        assertEquals(View.GONE, answered.findViewById(R.id.complaint_submit).getVisibility());
        assertTrue(((TextView) answered.findViewById(R.id.complaint_answer)).getText().toString().contains("SN" + trxId));
    }

    @Test
    public void favouriteIsAddedEditedListedAndRemoved() throws Exception {
        payTopUp();
        open(R.id.main_history);
        AbstractAddEditFavDialog add = saveRowToFavourites();
        // The add dialog is prefilled with the row's number.
        assertEquals("081234567890", text(add, R.id.et_number));
        add.getView().findViewById(R.id.b_submit).performClick();
        // Submitting with no name raises a platform alert rather than the app's AlertDialog
        // fragment, hence ShadowAlertDialog.
        assertEquals("Please enter the favourite's name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) add.getView().findViewById(R.id.et_template_name)).setText("Mom");
        add.getView().findViewById(R.id.b_submit).performClick();
        // The dialog is gone once getDialog() returns null, which marks the save as done.
        idleUntil(() -> add.getDialog() == null);

        // Saving the same row again opens the existing favourite, prefilled with "Mom", and the
        // rename replaces it.
        AbstractAddEditFavDialog edit = saveRowToFavourites();
        assertEquals("Mom", text(edit, R.id.et_template_name));
        ((EditText) edit.getView().findViewById(R.id.et_template_name)).setText("Mother");
        edit.getView().findViewById(R.id.b_submit).performClick();
        idleUntil(() -> edit.getDialog() == null);

        // Goes back to the main ways before opening favourites.
        main.onBackPressed();
        open(R.id.main_favorites);
        // The favourites screen lists two categories in this order; index 1 is bills, which has no
        // favourite here, and index 0 is top-up.
        assertEquals(java.util.Arrays.asList("Top-up", "Bills"), laidOut(main.findViewById(R.id.containerId)));
        category(1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerId) instanceof BillFavoritesFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_favorites_empty).getVisibility());
        main.onBackPressed();
        category(0);
        RecyclerView favorites = main.findViewById(R.id.rv_favorites);
        // Waits until the renamed favourite is listed; the old name must not appear as well.
        idleUntil(() -> laidOut(favorites).contains("Mother"));
        assertFalse(visibleTexts(favorites).contains("Mom"));
        favorites.getChildAt(0).performClick();
        AbstractAddEditFavDialog fromList = idleUntilShown(AbstractAddEditFavDialog.class);
        assertEquals("Edit favourite", text(fromList, R.id.tv_caption));
        assertEquals("Mother", text(fromList, R.id.et_template_name));
        // Tapping a favourite opens it for editing; it is dismissed here so the remove button can
        // be tapped.
        fromList.dismiss();
        favorites.getChildAt(0).findViewById(R.id.b_favorite_remove).performClick();
        // Idling lets the ConfirmationDialog be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ConfirmationDialog.class.getName());
        ((android.support.v7.app.AlertDialog) confirm.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming removes the only favourite, so the empty label shows.
        idleUntil(() -> main.findViewById(R.id.tv_favorites_empty).getVisibility() == View.VISIBLE);

        // removed on the server too: the number is no one's favourite any more
        main.onBackPressed();
        open(R.id.main_history);
        // After removal the row's number is no longer a favourite, so the add dialog opens with an
        // empty name.
        assertEquals("", text(saveRowToFavourites(), R.id.et_template_name));
    }

    @Test
    public void favouriteKeepsWhatIsTypedWhenThePricesRefresh() throws Exception {
        payTopUp();
        open(R.id.main_history);
        AbstractAddEditFavDialog add = saveRowToFavourites();
        ((EditText) add.getView().findViewById(R.id.et_template_name)).setText("Mom");
        ((EditText) add.getView().findViewById(R.id.et_number)).setText("081299998888");

        // Prices are refreshed while the dialog is open, then the main looper is idled so any
        // resulting updates reach the dialog before its fields are read.
        new GetProductsRequest(RuntimeEnvironment.getApplication(), RealmProductPrice.Type.TOP_UP).loadDataFromNetwork();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Mom", text(add, R.id.et_template_name));
        assertEquals("081299998888", text(add, R.id.et_number));
    }

    /** Sends the complaint, then asks about it again from the row: the dialog shown in that status. */
    private View sendThenAskAgain(ComplaintDialog dialog, String question, String status) {
        ((EditText) dialog.getView().findViewById(R.id.complaint_question)).setText(question);
        dialog.getView().findViewById(R.id.complaint_submit).performClick();
        idleUntil(() -> "Your complaint was sent".equals(ShadowToast.getTextOfLatestToast()));
        // Right after sending, the stored complaint is not yet processed.
        assertFalse(new ComplaintDBFacade().getComplaint(dialog.getComplaint().getTransactionId()).isProcessed());

        menu("Complaint");
        // Waits for a new dialog instance, not the one just used, that shows the expected status
        // text.
        idleUntil(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(ComplaintDialog.class.getName());
            return shown != null && shown != dialog && shown.getView() != null
                    && visibleTexts(shown.getView()).contains(status);
        });
        return main.getSupportFragmentManager().findFragmentByTag(ComplaintDialog.class.getName()).getView();
    }

    private AbstractAddEditFavDialog saveRowToFavourites() {
        RecyclerView rows = main.findViewById(R.id.rv_history);
        // Laying out the list first creates its rows; without it getChildAt(0) would return null.
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.b_history_favorite).performClick();
        AbstractAddEditFavDialog dialog = idleUntilShown(AbstractAddEditFavDialog.class);
        // Waits until the operator spinner has entries, so the dialog's fields are set before the
        // caller reads them.
        idleUntil(() -> ((android.widget.Spinner) dialog.getView().findViewById(R.id.sp_operators)).getCount() > 0);
        return dialog;
    }

    private void open(int wayButton) {
        // Built on first use only, so every record a test creates beforehand is there when the
        // screen starts.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(wayButton).performClick();
        // Runs the posted fragment work so the opened screen is in place on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a favourites category. */
    private void category(int position) {
        // The container's first child holds the category buttons in order.
        View categories = ((ViewGroup) main.findViewById(R.id.containerId)).getChildAt(0);
        layout(categories);
        ((ViewGroup) categories).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rowTexts() {
        return laidOut(main.findViewById(R.id.rv_history));
    }

    /**
     * Always works on the first row; it throws AssertionError naming the title when that row's
     * menu has no such item.
     */
    private void menu(String title) {
        RecyclerView rows = main.findViewById(R.id.rv_history);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.b_history_menu).performClick();
        // The tap shows this popup; the matching item's listener is then called directly, not
        // through the popup's views.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (title.equals(item.getTitle().toString())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no " + title + " in the row menu");
    }

    /** The newest fragment of that type once it shows. */
    private <D extends Fragment> D idleUntilShown(Class<D> type) {
        // The slot keeps the last match in getFragments order, overwritten on each pass.
        Fragment[] shown = new Fragment[1];
        idleUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A fragment counts as shown once it is added and has a view or, while it has no
                // view, a dialog.
                if (type.isInstance(fragment) && fragment.isAdded() && (fragment.getView() != null
                        || ((DialogFragment) fragment).getDialog() != null)) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static List<String> laidOut(View view) {
        // Measures at exactly 1080 by 1920 pixels and lays out at that size, so lists create and
        // place their children before visibleTexts reads them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return visibleTexts(view);
    }

    private static void layout(View view) {
        // Used where only the layout matters and the texts are not needed.
        laidOut(view);
    }
}
