/*
 * Drives the flight search flow through FlightScreens: the form, the airport choosers, the search,
 * the results list, a flight's details and the passenger picker. Each test starts with a logged-in
 * user holding 5000000 and the form open. The tall screen qualifier gives the RecyclerViews room
 * to lay out every row, because rows() reads only the child views a list has attached. The tests
 * cover the cheapest-first results, an empty route, a return date before departure, and the
 * picker's limits on infants and seats.
 */
package com.zalnovia.app.presentation.view.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Flight search: the form, the airports, the search, the results and a flight's details.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class FlightSearchTest extends AppTestBase {

    private FlightScreens screens;

    @Before
    public void openForm() {
        loggedInUser("flyer", "pw", 5000000);
        // Constructing FlightScreens starts the main activity and waits until the search form is
        // showing.
        screens = new FlightScreens();
    }

    @Test
    public void searchShowsTheFlightsCheapestFirstAndTheirDetails() {
        screens.passengers(2, 0, 0); // a row shows one adult's fare, not the two adults' total
        // CGK to DPS is expected to give exactly 4 outbound flights; search waits for that count.
        screens.search("CGK", "DPS", 4);

        assertEquals("Choose the departure flight (4 options)",
                ((TextView) screens.view(R.id.options_count)).getText().toString());
        List<String> rows = screens.rows(R.id.rv_flights);
        // The cheapest flight comes first, and Rp 600.000/pax is one adult's fare even though two
        // adults were picked.
        assertTrue(rows.get(0), rows.get(0).startsWith("Citilink | 05:00 - 10:05 | 5h 5m | 2 transit | Rp 600.000/pax"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Lion Air, Wings Air | 19:00 - 22:25 | 3h 25m | 1 transit"));

        screens.row(R.id.rv_flights, 0).findViewById(R.id.b_details).performClick();
        // A flight with 2 transits has 3 legs, so the details list must reach 3 rows.
        idleUntil(() -> screens.current() instanceof FlightDetailsFragment
                && screens.rows(R.id.rv_flight_details).size() == 3);
        List<String> legs = screens.rows(R.id.rv_flight_details);
        // The first leg shows the wait before the next leg, here 45 minutes.
        assertTrue(legs.get(0), legs.get(0).contains("QG-700") && legs.get(0).contains("Transit 0h 45m"));
        assertTrue(legs.get(2), legs.get(2).contains("QG-720") && legs.get(2).contains("Ngurah Rai International Airport"));
    }

    @Test
    public void aRouteWithoutFlightsShowsTheEmptyScreen() {
        screens.chooseAirport(R.id.b_airport_from, "DPS");
        screens.chooseAirport(R.id.b_airport_to, "KNO");
        // DPS to KNO has no flights, so submit leads to the empty screen and not to results.
        screens.click(R.id.b_submit);

        idleUntil(() -> screens.current() instanceof SearchEmptyFragment);
        screens.click(R.id.b_back);
        idleUntil(() -> screens.current() instanceof FlightSearchParamsFragment);
    }

    @Test
    public void aReturnBeforeTheDepartureIsRefused() {
        screens.chooseAirport(R.id.b_airport_from, "CGK");
        screens.chooseAirport(R.id.b_airport_to, "DPS");
        screens.click(R.id.round_trip);
        screens.click(R.id.b_date_return);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        // The return is set to one day before today, which is earlier than any departure the form
        // holds.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screens.click(R.id.b_submit);

        assertTrue(screens.alertText().contains("The return date is before the departure date"));
        // After the alert the form stays on screen, so the refused search navigates nowhere.
        idleUntil(() -> screens.current() instanceof FlightSearchParamsFragment);
    }

    @Test
    public void passengerPickerKeepsInfantsToAdultsAndSevenSeats() {
        screens.click(R.id.b_passengers);
        PassengersPickerDialog dialog = (PassengersPickerDialog) screens.activity.getSupportFragmentManager()
                .findFragmentByTag("FLIGHT_PICK_PASSENGERS");
        idleUntil(() -> dialog != null && dialog.getView() != null);
        // The picker opens with 1 adult by default.
        assertEquals(1, ((android.widget.NumberPicker) dialog.getView().findViewById(R.id.adult)).getValue());

        dialog.presenter.onAdultsChanged(2);
        // Asking for 3 infants with only 2 adults is clamped to 2 and shows the infants error.
        dialog.presenter.onInfantsChanged(3);
        assertEquals(2, ((android.widget.NumberPicker) dialog.getView().findViewById(R.id.infant)).getValue());
        assertEquals("No more infants than adults",
                ((TextView) dialog.getView().findViewById(R.id.error_label)).getText().toString());

        dialog.presenter.onChildrenChanged(5);
        // 3 adults plus the 5 children makes 8 seats, over the limit of 7, so the adults count
        // stays at 2.
        dialog.presenter.onAdultsChanged(3);
        assertEquals("At most 7 adults and children",
                ((TextView) dialog.getView().findViewById(R.id.error_label)).getText().toString());
        assertEquals(2, ((android.widget.NumberPicker) dialog.getView().findViewById(R.id.adult)).getValue());

        dialog.getView().findViewById(R.id.b_submit).performClick();
        // The form shows the final counts: 2 adults, 5 children and the clamped 2 infants.
        idleUntil(() -> visibleTexts(screens.current().getView()).contains("2 adult, 5 child, 2 infant"));
    }
}
