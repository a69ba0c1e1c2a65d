/*
 * Runs the event-ticket flow through a TravelScreens helper opened from the home's event button:
 * the event list, the order screen with its ticket rows, the holder editor, the confirm screen and
 * payment. The helpers chain in that order, each waiting for the next fragment before acting, and
 * awaitOneTicket is the state every path comes back to. Tests check the server balance after
 * paying, the partner transaction id in history and the details activity that history opens. They
 * also check the refusals for a missing holder, a sold-out type and a short balance. The 400dp by
 * 3000dp screen qualifier applies to all of them.
 */
package com.zalnovia.app.presentation.view.ticketevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.ticketevent.history.HistoryTicketEventDetailsActivity;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventOrderConfirmFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerEditorFragment;
import com.zalnovia.app.presentation.view.train.TravelScreens;
import com.zalnovia.appold.screens.history.HistoryTicketEventOverflowMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Event tickets from the home menu: the events on sale, a ticket order with its holder, payment
 * and the booking's history details.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class TicketEventFlowTest extends AppTestBase {

    /** The first event of the list opened with one ticket of its first type. */
    private TravelScreens orderOfFirstEvent(String user, int balance) {
        loggedInUser(user, "pw", balance);
        TravelScreens screens = new TravelScreens(R.id.profile_event);
        screens.await(TicketEventSearchResultFragment.class);
        idleUntil(() -> screens.rows(R.id.rv_events).size() == 2);
        screens.row(R.id.rv_events, 0).performClick();
        awaitOneTicket(screens);
        return screens;
    }

    /** The order screen opens (and comes back) at one ticket of its first type. */
    private void awaitOneTicket(TravelScreens screens) {
        // Used on first arrival and again after returning from the editor or the confirm screen,
        // since each time the order list must settle back to one passenger row.
        screens.await(TicketEventOrderFragment.class);
        idleUntil(() -> screens.rows(R.id.rv_passengers).size() == 1);
    }

    private void fillHolderAndBook(TravelScreens screens) {
        screens.click(R.id.b_edit);
        screens.await(TicketEventPassengerEditorFragment.class);
        screens.fillPassenger("Sari", "Dewi");
        awaitOneTicket(screens);
        // The order screen must show the holder's name before the booking is submitted, so the
        // confirm screen opened next carries it.
        idleUntil(() -> screens.texts().contains("Sari Dewi"));
        screens.click(R.id.b_submit);
        screens.await(TicketEventOrderConfirmFragment.class);
        // The confirm screen's total of Rp 450.000 is one Daily Pass.
        idleUntil(() -> screens.texts().contains("Rp 450.000"));
    }

    @Test
    public void buyingATicketPaysFromTheBalanceAndKeepsTheHistory() {
        TravelScreens screens = orderOfFirstEvent("sari", 1000000);
        assertTrue(screens.texts(), screens.texts().contains("Java Jazz Festival"));
        // The order screen writes the price as "Rp. 450,000", while the confirm and history
        // screens write "Rp 450.000".
        assertTrue(screens.texts(), screens.texts().contains("Rp. 450,000"));

        fillHolderAndBook(screens);
        assertTrue(screens.texts(), screens.texts().contains("Daily Pass x 1"));
        screens.click(R.id.b_submit);

        // 1000000 less the 450000 ticket leaves 550000; the wait also needs the partner
        // transaction id to be stored in history under 8.
        idleUntil(() -> server.users.get("sari").balance == 550000
                && screens.historyValue(8, "KEY_TICKETEVENT_PARTNER_TRX_ID") != null);
        // The history overflow menu for the booking's transaction id yields the intent that builds
        // the details activity.
        HistoryTicketEventDetailsActivity history = Robolectric.buildActivity(HistoryTicketEventDetailsActivity.class,
                screens.openedBy(new HistoryTicketEventOverflowMenu(screens.activity, screens.historyTrxId(8))))
                .setup().get();
        Fragment details = history.getSupportFragmentManager().findFragmentById(R.id.containerId);
        idleUntil(() -> visibleTexts(details.getView()).toString().contains("Sari Dewi"));
        String shown = visibleTexts(details.getView()).toString();
        assertTrue(shown, shown.contains("Java Jazz Festival") && shown.contains("Daily Pass x 1")
                && shown.contains("Rp 450.000"));
    }

    @Test
    public void aHolderSavedOnABookingIsOfferedAgain() {
        TravelScreens screens = orderOfFirstEvent("wati", 1000000);
        screens.click(R.id.b_edit);
        screens.await(TicketEventPassengerEditorFragment.class);
        screens.click(R.id.b_passenger_picker); // the saved list, read before the booking
        assertTrue(screens.alertText().contains("No saved passenger of this type"));
        ((CheckBox) screens.activity.findViewById(R.id.store_user_info)).setChecked(true);
        screens.fillPassenger("Wati", "Lestari");
        awaitOneTicket(screens);
        screens.click(R.id.b_submit);
        screens.await(TicketEventOrderConfirmFragment.class);

        // Going back from the confirm screen returns to the order, which again settles at one
        // ticket.
        screens.activity.onBackPressed();
        awaitOneTicket(screens);
        screens.click(R.id.b_edit);
        screens.await(TicketEventPassengerEditorFragment.class);
        screens.click(R.id.b_passenger_picker);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Wati Lestari", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .getAdapter().getItem(0).toString());
    }

    @Test
    public void eventsOverOrSoldOutLeaveNothingToBook() {
        TravelScreens screens = orderOfFirstEvent("tono", 1000000);
        // the list had the two events still on sale (of three); the holder is not filled in
        screens.click(R.id.b_submit);
        assertTrue(screens.alertText().contains("Fill in the data of every passenger"));

        TicketEventOrderFragment order = (TicketEventOrderFragment) screens.current();
        // Index 2 selects a ticket type with no seats: the passenger rows empty, SOLD OUT shows,
        // and submitting is still refused.
        order.updateSelectedTicket(2);
        idleUntil(() -> screens.rows(R.id.rv_passengers).isEmpty());
        assertTrue(screens.texts(), screens.texts().contains("SOLD OUT"));
        screens.click(R.id.b_submit);
        assertTrue(screens.alertText().contains("Fill in the data of every passenger"));
    }

    @Test
    public void aShortBalanceRefusesThePayment() {
        // 300000 is below the 450000 ticket, so the balance stays unchanged and no partner
        // transaction id is stored.
        TravelScreens screens = orderOfFirstEvent("yuni", 300000);
        fillHolderAndBook(screens);
        screens.click(R.id.b_submit);

        assertTrue(screens.alertText().contains("Insufficient balance"));
        assertEquals(300000, server.users.get("yuni").balance);
        assertNull(screens.historyValue(8, "KEY_TICKETEVENT_PARTNER_TRX_ID"));
    }
}
