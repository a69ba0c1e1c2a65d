/*
 * Books flights from the Jakarta to Denpasar search through to payment and the payment history.
 * The order helper searches and picks the cheapest flight each way, leaving the order screen with
 * one passenger row per person. Then editPassenger and fillPassenger complete a row through the
 * editor. Submitting twice goes through the confirm screen and pays. The history helper reads the
 * Realm history for the booking's partner transaction id, which is also used to open the history
 * details screen. Tests check the price breakdown, the refusal while rows are empty, and a short
 * balance that leaves both the balance and the history untouched.
 */
package com.zalnovia.app.presentation.view.flight.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.flight.FlightScreens;
import com.zalnovia.app.presentation.view.flight.FlightSearchResultFragment;
import com.zalnovia.app.presentation.view.flight.history.HistoryFlightDetailsActivity;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.tools.RealmUtils;
import com.zalnovia.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.realm.Realm;

/**
 * Booking a flight: the passengers, the price, the payment and the booking in the history.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class FlightBookingTest extends AppTestBase {

    @Test
    public void bookPayAndSeeTheBookingInTheHistory() {
        // 5000000 is enough to pay the 600000 fare, leaving 4400000.
        StandInServer.User user = loggedInUser("booker", "pw", 5000000);
        FlightScreens screens = order(1, 0, 0, false);

        editPassenger(screens, 0);
        screens.click(R.id.b_passenger_picker);
        // A new user has no saved passengers, so the picker only shows an alert.
        assertTrue(screens.alertText().contains("No saved passenger of this type"));
        fillPassenger(screens, "Budi", "Santoso", "0812345678", "budi@mail.example");
        // The row shows the editor's default salutation MR before the name.
        assertTrue(screens.rows(R.id.rv_passengers).get(0).startsWith("MR Budi Santoso | Edit"));

        screens.click(R.id.b_submit);
        idleUntil(() -> screens.current() instanceof FlightOrderConfirmFragment
                && "Rp 600.000".contentEquals(((TextView) screens.view(R.id.amount)).getText()));
        assertTrue(screens.rows(R.id.details_list).get(0).startsWith("Jakarta (CGK) - Denpasar (DPS)"));
        screens.click(R.id.b_submit);

        // 5000000 minus 600000 is 4400000; the history entry is written as the same payment goes
        // through.
        idleUntil(() -> user.balance == 4400000 && history() != null);
        String partnerTrxId = history();
        // The history screen is opened directly with the partner trx id that the history entry
        // holds.
        HistoryFlightDetailsActivity details = Robolectric.buildActivity(HistoryFlightDetailsActivity.class,
                HistoryFlightDetailsActivity.makeIntent(RuntimeEnvironment.getApplication(), partnerTrxId)).setup().get();
        idleUntil(() -> visibleTexts(details.getWindow().getDecorView()).contains("MR Budi Santoso"));
        List<String> texts = visibleTexts(details.getWindow().getDecorView());
        // The three leg numbers are joined with slashes, matching the 3-leg flight booked.
        assertTrue(texts.toString(), texts.contains("Rp 600.000") && texts.contains("QG-700/QG-710/QG-720")
                && texts.contains("budi@mail.example"));
    }

    @Test
    public void priceBreakdownForEachPassengerTypeAndNoBookingUntilAllAreFilled() {
        loggedInUser("family", "pw", 5000000);
        // Two adults, one child and one infant on a round trip.
        FlightScreens screens = order(2, 1, 1, true);

        // the cheapest both ways: QG700 and JT31, each fare times its passengers
        List<String> texts = visibleTexts(screens.current().getView());
        // The breakdown totals: 2840000 + 1070000 + 155000 = 4065000.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Adult x2", "Rp 2.840.000",
                "Child x1", "Rp 1.070.000", "Infant x1", "Rp 155.000", "Rp 4.065.000")));
        // One passenger row per person: 2 + 1 + 1 = 4.
        assertEquals(4, screens.rows(R.id.rv_passengers).size());

        editPassenger(screens, 0);
        fillPassenger(screens, "Ani", "Wijaya", "0812000111", "ani@mail.example");
        screens.click(R.id.b_submit);
        // Only the first of the 4 rows is filled, so submit is refused and the order screen stays.
        assertTrue(screens.alertText().contains("Fill in the data of every passenger"));
        assertTrue(screens.current() instanceof FlightOrderFragment);
    }

    @Test
    public void aShortBalanceRefusesThePayment() {
        // 100000 is less than the 600000 fare.
        StandInServer.User user = loggedInUser("short", "pw", 100000);
        FlightScreens screens = order(1, 0, 0, false);
        editPassenger(screens, 0);
        fillPassenger(screens, "Citra", "Lestari", "0812999000", "citra@mail.example");
        screens.click(R.id.b_submit);
        idleUntil(() -> screens.current() instanceof FlightOrderConfirmFragment);

        screens.click(R.id.b_submit);
        assertTrue(screens.alertText().contains("Insufficient balance"));
        // The refused payment leaves the server balance at 100000 and writes no history entry.
        assertEquals(100000, user.balance);
        assertNull(history());
    }

    /** Searches Jakarta - Denpasar and picks the cheapest flights: the order screen. */
    private static FlightScreens order(int adults, int children, int infants, boolean roundTrip) {
        FlightScreens screens = new FlightScreens();
        screens.passengers(adults, children, infants);
        if (roundTrip) {
            screens.click(R.id.round_trip);
        }
        screens.search("CGK", "DPS", 4);
        // Row 0 is the cheapest outbound flight, since results come cheapest first.
        screens.row(R.id.rv_flights, 0).performClick();
        if (roundTrip) {
            // For a round trip, picking the outbound flight shows a second list of return flights;
            // its 2 rows must load before row 0 is picked.
            idleUntil(() -> screens.current() instanceof FlightSearchResultFragment
                    && screens.rows(R.id.rv_flights).size() == 2
                    && screens.rows(R.id.rv_flights).get(0).startsWith("Lion Air | 17:30"));
            screens.row(R.id.rv_flights, 0).performClick();
        }
        // The order screen is ready once it holds one passenger row for each person picked.
        idleUntil(() -> screens.current() instanceof FlightOrderFragment
                && screens.rows(R.id.rv_passengers).size() == adults + children + infants);
        return screens;
    }

    private static void editPassenger(FlightScreens screens, int row) {
        screens.row(R.id.rv_passengers, row).findViewById(R.id.b_edit).performClick();
        // The editor is ready once its salutation spinner has an adapter; before that the fields
        // may not be set up yet.
        idleUntil(() -> screens.current() instanceof PassengerEditorFragment
                && ((Spinner) screens.view(R.id.salutation)).getAdapter() != null);
    }

    private static void fillPassenger(FlightScreens screens, String first, String last, String phone, String email) {
        ((TextView) screens.view(R.id.input_first_name)).setText(first);
        ((TextView) screens.view(R.id.input_last_name)).setText(last);
        ((TextView) screens.view(R.id.input_phone_number)).setText(phone);
        ((TextView) screens.view(R.id.input_email)).setText(email);
        ((TextView) screens.view(R.id.input_card_id_number)).setText("3171000000000001");
        // The birth date is set through the date dialog by confirming the date it shows.
        screens.click(R.id.b_birth_day);
        screens.pickShownDate();
        screens.click(R.id.b_submit);
        // Saving the editor returns to the order screen, which the next steps need.
        idleUntil(() -> screens.current() instanceof FlightOrderFragment);
    }

    /** The partner trx id of the flight booking in the payment history, or null. */
    private static String history() {
        // The Realm is opened for each call and closed in finally, even when the query throws.
        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication(), "history.realm");
        try {
            // Takes the first history item whose type is 6, and null if there is none.
            RealmHistoryItem item = realm.where(RealmHistoryItem.class).equalTo("type", 6).findFirst();
            return item == null ? null : RealmUtils.findValue(item.getRequestParams(), "KEY_FLIGHT_PARTNER_TRX_ID");
        } finally {
            realm.close();
        }
    }
}
