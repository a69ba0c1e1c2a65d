package com.zalnovia.app.presentation.view.flight;

import static com.zalnovia.app.AppTestBase.idleUntil;
import static com.zalnovia.app.AppTestBase.visibleTexts;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;

import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the flight screens of the main activity the way a user does.
 */
public final class FlightScreens {
    public final MainActivity activity;

    /** The main screen with the flight search form open from the home menu. */
    public FlightScreens() {
        activity = MainScreens.start();
        idleUntil(() -> activity.findViewById(R.id.profile_airline) != null);
        click(R.id.profile_airline);
        idleUntil(() -> current() instanceof FlightSearchParamsFragment && activity.findViewById(R.id.b_submit) != null);
    }

    public Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    public void click(int id) {
        idleUntil(() -> activity.findViewById(id) != null); // a list fills its rows after loading
        activity.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** Chooses the airport of a code through the chooser the form button opens. */
    public void chooseAirport(int button, String code) {
        click(button);
        idleUntil(() -> current() instanceof ChooseAirportFragment);
        ((SearchView) activity.findViewById(R.id.search_airport)).setQuery(code, false);
        RecyclerView list = activity.findViewById(R.id.rv_airports);
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        idleUntil(() -> current() instanceof FlightSearchParamsFragment
                && visibleTexts(current().getView()).toString().contains("(" + code + ")"));
    }

    /** Searches a route from the form and waits for the results of the outbound flights. */
    public void search(String from, String to, int flights) {
        chooseAirport(R.id.b_airport_from, from);
        chooseAirport(R.id.b_airport_to, to);
        click(R.id.b_submit);
        idleUntil(() -> current() instanceof FlightSearchResultFragment && rows(R.id.rv_flights).size() == flights);
    }

    /** Sets the passenger counts through the picker dialog, as its pickers would. */
    public void passengers(int adults, int children, int infants) {
        click(R.id.b_passengers);
        PassengersPickerDialog dialog = (PassengersPickerDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("FLIGHT_PICK_PASSENGERS");
        idleUntil(() -> dialog.getView() != null);
        dialog.presenter.onAdultsChanged(adults);
        dialog.presenter.onChildrenChanged(children);
        dialog.presenter.onInfantsChanged(infants);
        dialog.getView().findViewById(R.id.b_submit).performClick();
        idleUntil(() -> dialog.getView() == null);
    }

    /** Confirms the date the open date picker shows. */
    public void pickShownDate() {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
    }

    /** The rows of a list, each as the texts it shows. */
    public java.util.List<String> rows(int listId) {
        RecyclerView list = activity.findViewById(listId);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    public View view(int id) {
        return activity.findViewById(id);
    }

    public View row(int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    /** The texts of the alert the router shows. */
    public java.util.List<String> alertText() {
        idleUntil(() -> alert() != null && alert().getView() != null);
        return visibleTexts(alert().getView());
    }

    private Fragment alert() {
        return activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }
}
