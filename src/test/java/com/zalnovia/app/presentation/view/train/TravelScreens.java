package com.zalnovia.app.presentation.view.train;

import static com.zalnovia.app.AppTestBase.idleUntil;
import static com.zalnovia.app.AppTestBase.visibleTexts;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.screens.history.HistoryOverflow;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.tools.RealmUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Drives the train, ticket-event and Wisata screens of the main activity the way a user does.
 */
public final class TravelScreens {
    public final MainActivity activity;

    /** The main screen with the home menu, then the menu entry clicked. */
    public TravelScreens(int menuButton) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(menuButton);
    }

    public Fragment current() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    public void await(Class<?> screen) {
        idleUntil(() -> screen.isInstance(current()));
    }

    public String texts() {
        return visibleTexts(current().getView()).toString();
    }

    public void click(int id) {
        idleUntil(() -> activity.findViewById(id) != null); // a list fills its rows after loading
        activity.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** The rows of a list, each as the texts it shows. */
    public List<String> rows(int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    public View row(int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    /** Fills the passenger editor shown now (the first of each list choice) and saves it. */
    public void fillPassenger(String firstName, String lastName) {
        ((Spinner) activity.findViewById(R.id.salutation)).setSelection(1);
        ((EditText) activity.findViewById(R.id.input_first_name)).setText(firstName);
        ((EditText) activity.findViewById(R.id.input_last_name)).setText(lastName);
        ((EditText) activity.findViewById(R.id.input_phone_number)).setText("08123456789");
        ((EditText) activity.findViewById(R.id.input_email)).setText("rani@example.com");
        ((Spinner) activity.findViewById(R.id.nationality)).setSelection(1);
        ((EditText) activity.findViewById(R.id.input_card_id_number)).setText("3171234567890001");
        click(R.id.b_birth_day);
        // the picker opens on a grown-up's birth day
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ((TextView) activity.findViewById(R.id.birth_day)).length() > 0);
        click(R.id.b_submit);
    }

    /** The texts of the alert the router shows. */
    public String alertText() {
        idleUntil(() -> alert() != null && alert().getView() != null);
        return visibleTexts(alert().getView()).toString();
    }

    private Fragment alert() {
        return activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }

    /** The transaction id of the history record of a type, or null. */
    public String historyTrxId(int type) {
        Realm realm = Realm.getInstance(activity, "history.realm");
        try {
            RealmHistoryItem item = realm.where(RealmHistoryItem.class).equalTo("type", type).findFirst();
            return item == null ? null : item.getTransactionId();
        } finally {
            realm.close();
        }
    }

    /** The activity the history row's menu entry (its only one, details) starts. */
    public Intent openedBy(HistoryOverflow menu) {
        menu.build().show(activity.findViewById(R.id.containerId)).getMenu().performIdentifierAction(0, 0);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** A value kept with the user's history record of a type, or null. */
    public String historyValue(int type, String key) {
        Realm realm = Realm.getInstance(activity, "history.realm");
        try {
            RealmHistoryItem item = realm.where(RealmHistoryItem.class).equalTo("type", type).findFirst();
            return item == null ? null : RealmUtils.findValue(item.getRequestParams(), key);
        } finally {
            realm.close();
        }
    }
}
