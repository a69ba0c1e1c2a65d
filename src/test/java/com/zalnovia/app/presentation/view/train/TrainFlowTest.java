/*
 * Walks the train-booking screens from the home's train button through a TravelScreens helper that
 * clicks, awaits fragments and reads rows and texts. Stations are chosen by searching in a chooser
 * and tapping a row, and passengers are set in a picker dialog. A search leads on to a result
 * list, an order screen, a passenger editor, a confirm screen and payment. Each test logs in its
 * own user with its own balance, then checks the server's balance, the stored history values and
 * the details activity that history opens. The 400dp by 3000dp screen qualifier applies to every
 * test.
 */
package com.zalnovia.app.presentation.view.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsActivity;
import com.zalnovia.app.presentation.view.train.order.TrainOrderConfirmFragment;
import com.zalnovia.app.presentation.view.train.order.TrainPassengerEditorFragment;
import com.zalnovia.appold.screens.history.HistoryTrainsOverflowMenu;
import com.zalnovia.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Trains from the home menu: stations, search, results, order with a passenger, payment and the
 * booking's history details.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class TrainFlowTest extends AppTestBase {

    /**
     * Logs in the given user with the given balance and waits for the search form opened from the
     * home's train button.
     */
    private TravelScreens searchForm(String user, int balance) {
        loggedInUser(user, "pw", balance);
        TravelScreens screens = new TravelScreens(R.id.profile_kareta_api);
        screens.await(TrainSearchParamFragment.class);
        return screens;
    }

    private void chooseStation(TravelScreens screens, int button, String search, String code) {
        screens.click(button);
        screens.await(ChooseTrainFragment.class);
        ((SearchView) screens.activity.findViewById(R.id.search_station)).setQuery(search, false);
        // The query is set without submitting; the wait needs at least two rows, with the second
        // naming the station, because that row is the one tapped.
        idleUntil(() -> screens.rows(R.id.rv_stations).size() > 1
                && screens.rows(R.id.rv_stations).get(1).contains(search));
        screens.row(R.id.rv_stations, 1).performClick();
        // After the tap the form must be back and show the station code in brackets, for example
        // "(GMR)".
        idleUntil(() -> screens.current() instanceof TrainSearchParamFragment
                && screens.texts().contains("(" + code + ")"));
    }

    private TrainPassengersPickerDialog passengerPicker(TravelScreens screens) {
        screens.click(R.id.b_passengers);
        TrainPassengersPickerDialog dialog = (TrainPassengersPickerDialog) screens.activity
                .getSupportFragmentManager().findFragmentByTag("TRAIN_PICK_PASSENGERS");
        // The picker is found by its tag and returned only once its view exists.
        idleUntil(() -> dialog.getView() != null);
        return dialog;
    }

    /** Gambir to Bandung searched and the first train of the results chosen. */
    private TravelScreens orderOfFirstTrain(String user, int balance) {
        TravelScreens screens = searchForm(user, balance);
        chooseStation(screens, R.id.b_station_from, "Gambir", "GMR");
        chooseStation(screens, R.id.b_station_to, "Kiaracondong", "KAC");
        // The destination is chosen twice; the second choice, Bandung, replaces Kiaracondong, as
        // the history's "Gambir (GMR) - Bandung (BD)" later shows.
        chooseStation(screens, R.id.b_station_to, "Bandung", "BD");
        screens.click(R.id.b_submit);
        screens.await(TrainSearchResultFragment.class);
        idleUntil(() -> screens.rows(R.id.rv_trains).size() == 2);
        screens.row(R.id.rv_trains, 0).performClick();
        screens.await(TrainOrderFragment.class);
        // The first train's fare of Rp 150.000 shows once its order screen has loaded.
        idleUntil(() -> screens.texts().contains("Rp 150.000"));
        return screens;
    }

    @Test
    public void searchListsTheRouteTrainsAndTheDetailsOfTheChosenOne() {
        TravelScreens screens = searchForm("rani", 1000000);
        chooseStation(screens, R.id.b_station_from, "Gambir", "GMR");
        chooseStation(screens, R.id.b_station_to, "Bandung", "BD");
        TrainPassengersPickerDialog picker = passengerPicker(screens);
        // Two adults and one child are set through the presenter, and the dialog's submit then
        // applies them to the search.
        picker.presenter.onAdultsChanged(2);
        picker.presenter.onChildrenChanged(1);
        picker.getView().findViewById(R.id.b_submit).performClick();
        screens.click(R.id.b_submit);

        screens.await(TrainSearchResultFragment.class);
        idleUntil(() -> screens.rows(R.id.rv_trains).size() == 2);
        List<String> rows = screens.rows(R.id.rv_trains);
        assertTrue(screens.texts(), screens.texts().contains("2 departing trains"));
        // a row shows one adult's fare, not the two adults' total
        assertEquals("ARGO PARAHYANGAN-19-E-A | Rp 150.000 | E / A | GMR 05:10 | BD 08:11", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).contains("GMR 14:15"));

        screens.row(R.id.rv_trains, 1).performClick();
        screens.await(TrainOrderFragment.class);
        // For the second train, two adults at Rp 100.000 each give Rp 200.000, and one child at Rp
        // 100.000 adds Rp 100.000, for the Rp 300.000 total.
        idleUntil(() -> screens.texts().contains("Ekonomi Subclass C"));
        assertTrue(screens.texts(), screens.texts().contains("ARGO PARAHYANGAN (23)"));
        // the price of each type is its passengers' total
        assertTrue(screens.texts(), screens.texts().contains("Adult (2), Rp 200.000, Child (1), Rp 100.000"));
        assertEquals("Rp 300.000", ((TextView) screens.activity.findViewById(R.id.total_amount)).getText().toString());

        screens.click(R.id.departure_info);
        screens.await(TrainDetailsFragment.class);
        // The departure details show the price for a single adult, Rp 100.000, not the total.
        idleUntil(() -> screens.texts().contains("Adult price, Rp 100.000"));
        assertTrue(screens.texts(), screens.texts().contains("BD " ));
    }

    @Test
    public void aRouteWithoutTrainsShowsTheEmptyScreen() {
        TravelScreens screens = searchForm("rani", 1000000);
        chooseStation(screens, R.id.b_station_from, "Yogyakarta", "YK");
        chooseStation(screens, R.id.b_station_to, "Bandung", "BD");
        screens.click(R.id.b_submit);

        // Yogyakarta to Bandung has no trains, so the empty screen appears instead of results.
        screens.await(TrainSearchEmptyFragment.class);
        screens.click(R.id.b_back);
        screens.await(TrainSearchParamFragment.class);
    }

    @Test
    public void bookingPaysFromTheBalanceAndKeepsTheHistory() {
        TravelScreens screens = orderOfFirstTrain("budi", 1000000);
        screens.click(R.id.b_edit);
        screens.await(TrainPassengerEditorFragment.class);
        screens.fillPassenger("Budi", "Santoso");
        screens.await(TrainOrderFragment.class);
        idleUntil(() -> screens.texts().contains("Budi Santoso"));

        screens.click(R.id.b_submit);
        screens.await(TrainOrderConfirmFragment.class);
        idleUntil(() -> screens.texts().contains("Rp 150.000"));
        screens.click(R.id.b_submit);

        StandInServer.User user = server.users.get("budi");
        // 1000000 less the 150000 fare leaves 850000; the wait also needs the partner transaction
        // id to be stored in history under 7.
        idleUntil(() -> user.balance == 850000
                && screens.historyValue(7, "KEY_TRAIN_PARTNER_TRX_ID") != null);
        assertEquals("Gambir (GMR) - Bandung (BD)", screens.historyValue(7, "KEY_TRAIN_INFO"));

        // The history overflow menu for the booking's transaction id yields the intent that builds
        // the details activity.
        HistoryTrainDetailsActivity history = Robolectric.buildActivity(HistoryTrainDetailsActivity.class,
                screens.openedBy(new HistoryTrainsOverflowMenu(screens.activity, screens.historyTrxId(7))))
                .setup().get();
        Fragment details = history.getSupportFragmentManager().findFragmentById(R.id.containerId);
        idleUntil(() -> visibleTexts(details.getView()).toString().contains("Budi Santoso"));
        String shown = visibleTexts(details.getView()).toString();
        assertTrue(shown, shown.contains("Rp 150.000") && shown.contains("Gambir (GMR) - Bandung (BD)"));
    }

    @Test
    public void aPassengerSavedOnABookingIsOfferedAgain() {
        TravelScreens screens = orderOfFirstTrain("eka", 1000000);
        screens.click(R.id.b_edit);
        screens.await(TrainPassengerEditorFragment.class);
        screens.click(R.id.b_passenger_picker); // the saved list, read before the booking
        assertTrue(screens.alertText().contains("No saved passenger of this type"));
        ((CheckBox) screens.activity.findViewById(R.id.store_user_info)).setChecked(true);
        // With store_user_info checked, the passenger filled in here is saved, so the picker
        // opened after going back lists that passenger first.
        screens.fillPassenger("Eka", "Putri");
        screens.await(TrainOrderFragment.class);
        screens.click(R.id.b_submit);
        screens.await(TrainOrderConfirmFragment.class);

        // Going back from the confirm screen returns to the order screen.
        screens.activity.onBackPressed();
        screens.await(TrainOrderFragment.class);
        screens.click(R.id.b_edit);
        screens.await(TrainPassengerEditorFragment.class);
        screens.click(R.id.b_passenger_picker);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Eka Putri", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .getAdapter().getItem(0).toString());
    }

    @Test
    public void savedPassengersThatFailToLoadShowTheError() {
        TravelScreens screens = orderOfFirstTrain("fajar", 1000000);
        screens.click(R.id.b_edit);
        screens.await(TrainPassengerEditorFragment.class);
        // The current FlightPassengers handler is kept, then replaced by one that refuses every
        // request with code 05 and the message the alert must show.
        StandInServer.Command passengers = server.command("FlightPassengers");
        server.command("FlightPassengers", request -> {
            throw new StandInServer.Refusal("05", "Saved passengers are unavailable");
        });
        try {
            screens.click(R.id.b_passenger_picker);
            assertTrue(screens.alertText().contains("Saved passengers are unavailable"));
        } finally {
            // Restoring the kept handler in finally leaves the server as it was for later tests,
            // even when the assertion fails.
            server.command("FlightPassengers", passengers);
        }
    }

    @Test
    public void aPassengerNotFilledInBlocksTheBooking() {
        TravelScreens screens = orderOfFirstTrain("cici", 1000000);
        screens.click(R.id.b_submit);
        // Submitting with the passenger not filled in shows the alert and leaves the order screen
        // in place.
        assertTrue(screens.alertText().contains("Fill in the data of every passenger"));
        assertTrue(screens.current() instanceof TrainOrderFragment);
    }

    @Test
    public void aShortBalanceRefusesThePayment() {
        // 100000 is below the 150000 fare, so the payment is refused, the server balance stays at
        // 100000 and no partner transaction id is stored.
        TravelScreens screens = orderOfFirstTrain("dedi", 100000);
        screens.click(R.id.b_edit);
        screens.await(TrainPassengerEditorFragment.class);
        screens.fillPassenger("Dedi", "Kurnia");
        screens.await(TrainOrderFragment.class);
        screens.click(R.id.b_submit);
        screens.await(TrainOrderConfirmFragment.class);
        screens.click(R.id.b_submit);

        assertTrue(screens.alertText().contains("Insufficient balance"));
        assertEquals(100000, server.users.get("dedi").balance);
        assertNull(screens.historyValue(7, "KEY_TRAIN_PARTNER_TRX_ID"));
    }

    @Test
    public void passengerPickerKeepsFourSeatsAndInfantsToAdults() {
        TravelScreens screens = searchForm("rani", 1000000);
        TrainPassengersPickerDialog dialog = passengerPicker(screens);
        // The picker opens at one adult.
        assertEquals(1, ((android.widget.NumberPicker) dialog.getView().findViewById(R.id.adult)).getValue());

        dialog.presenter.onAdultsChanged(3);
        dialog.presenter.onChildrenChanged(2);
        // Three adults plus two children make five, over the limit of four, so the error label
        // shows.
        assertEquals("At most 4 adults and children",
                ((android.widget.TextView) dialog.getView().findViewById(R.id.error_label)).getText().toString());
        dialog.presenter.onChildrenChanged(1);
        dialog.presenter.onInfantsChanged(4);
        // With one child the count is four again; asking for four infants gives three, the number
        // of adults.
        assertEquals(3, ((android.widget.NumberPicker) dialog.getView().findViewById(R.id.infant)).getValue());

        dialog.getView().findViewById(R.id.b_submit).performClick();
        // Submitting writes the counts to the form as "3 adult, 1 child, 3 infant".
        idleUntil(() -> screens.texts().contains("3 adult, 1 child, 3 infant"));
    }
}
