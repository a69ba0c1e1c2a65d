/*
 * Tests buying a voucher from the main activity. The home screen's voucher button opens the list
 * of voucher groups; the test picks a group and then a voucher, types a phone number, confirms,
 * and reads the dialog that follows. The helpers share the controller and activity fields, which
 * openGroups sets, so each test reaches openGroups (directly or through buyGooglePlay) before
 * closeScreen uses the controller. list waits for the adapter to hold the expected number of
 * items, then lays the list out so that view holders exist. Results are checked against the
 * server's user balance, the stored preference balance and the history database.
 */
package com.zalnovia.app.presentation.view.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

public class BuyVoucherTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Uses the controller built in openGroups; each test here calls openGroups first, so the
     * controller is set by the time this runs.
     */
    @After
    public void closeScreen() {
        // the screens leave the (static) EventBus only when stopped
        controller.pause().stop().destroy();
    }

    /** The main screen, where the home's Voucher button opens the voucher groups. */
    private RecyclerView openGroups(int balance) {
        // The user is logged in with the given balance before the activity is built, so the screen
        // opens on that account.
        loggedInUser("6281100001", "pw", balance);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The voucher button appears only after queued work has run, so the click waits for it
        // instead of hitting null.
        idleUntil(() -> activity.findViewById(R.id.profile_voucher) != null);
        activity.findViewById(R.id.profile_voucher).performClick();
        // The groups list is expected to hold three entries; list(3) waits for exactly that count.
        return list(3);
    }

    private Fragment screen() {
        // Lets queued work such as the fragment transaction from the previous click run before the
        // container's fragment is read.
        idleUntil(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    private RecyclerView list(int count) {
        // The list is found inside the current screen's view, so the same id serves both the
        // groups list and a group's voucher list.
        RecyclerView list = screen().getView().findViewById(R.id.rv_voucher_items);
        // Waits on the adapter's count rather than on child views, because rows only exist once
        // the list is laid out below.
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        // A fixed 480x800 measure and layout makes the list bind its first rows, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private Fragment dialog(String tag) {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Buys the first Google Play voucher; the texts of the dialog (by its tag) that follows. */
    private String buyGooglePlay(int balance, String phone, String dialogTag) {
        // Position 0 of the three groups opens that group's list, where list(2) waits for two
        // vouchers and position 0 is bought.
        openGroups(balance).findViewHolderForAdapterPosition(0).itemView.performClick();
        list(2).findViewHolderForAdapterPosition(0).itemView.performClick();
        View buy = screen().getView();
        // The price text filling in shows that the voucher details have loaded, and only then is
        // the order pressed.
        idleUntil(() -> ((TextView) buy.findViewById(R.id.tv_voucher_price)).length() > 0);
        ((EditText) buy.findViewById(R.id.et_voucher_phone)).setText(phone);
        // The order button opens a ConfirmationDialog, and its positive button sends the purchase.
        buy.findViewById(R.id.b_voucher_order).performClick();
        ((android.support.v7.app.AlertDialog) ((ConfirmationDialog) dialog(ConfirmationDialog.class.getName())).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The caller picks which dialog to read: the receipt's tag on success, or AlertDialog's
        // class name on refusal.
        Fragment alert = dialog(dialogTag);
        idleUntil(() -> alert.getView() != null);
        // Joining with "|" lets a test compare the whole dialog as one string, for example
        // "Insufficient balance|Close".
        return String.join("|", visibleTexts(alert.getView()));
    }

    @Test
    public void voucherBoughtFromItsGroupShowsTheReceiptAndLowersTheBalance() {
        String receipt = buyGooglePlay(200000, "081234567890", "EDCD_DIALOG");

        assertTrue(receipt, receipt.startsWith("Receipt|Your voucher is on its way. Transaction "));
        // 200000 - 51500 = 148500: the server and the stored preference both show the balance
        // minus the history record's amount.
        assertEquals(148500, server.users.get("6281100001").balance);
        assertEquals(148500, PreferenceSettings.from(activity).getBalance());
        // Reads the history record of type 5 that the purchase wrote.
        RealmHistoryItem item = Realm.getInstance(activity, "history.realm")
                .where(RealmHistoryItem.class).equalTo("type", 5).findFirst();
        assertEquals(51500, item.getAmount());
        // The receipt quotes the transaction id kept in that history record.
        assertTrue(receipt.contains(item.getTransactionId()));
    }

    @Test
    public void shortBalanceIsRefused() {
        // A balance of 1000 is short of the 51500 that the successful purchase charged, so an
        // alert refuses the order.
        assertEquals("Insufficient balance|Close", buyGooglePlay(1000, "081234567890", AlertDialog.class.getName()));
        // The unchanged server balance shows that nothing was charged.
        assertEquals(1000, server.users.get("6281100001").balance);
    }

    @Test
    public void searchFiltersTheGroupsByName() {
        // A balance of 0 is enough here because searching only filters the list.
        RecyclerView groups = openGroups(0);
        EditText search = activity.findViewById(R.id.et_voucher_search);

        search.setText("Steam");
        // The assertion follows setText directly, so filtering takes effect on the text change:
        // "Steam" keeps one of the three groups, and "Netflix" matches none.
        assertEquals(1, groups.getAdapter().getItemCount());
        search.setText("Netflix");
        assertEquals(0, groups.getAdapter().getItemCount());
    }
}
