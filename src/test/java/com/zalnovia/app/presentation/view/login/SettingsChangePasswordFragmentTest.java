package com.zalnovia.app.presentation.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Changing the saved account's password from the settings screen.
 */
public class SettingsChangePasswordFragmentTest extends AppTestBase {

    @Test
    public void anEmptyFieldIsRefusedThenTheChangeGoesThrough() {
        StandInServer.User user = loggedInUser("6281500001", "before", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerId, new SettingsChangePasswordFragment()).commit();
        idleUntil(() -> activity.findViewById(R.id.change_pwd_submit) != null);

        type(activity, R.id.change_pwd_new_pwd, "after");
        type(activity, R.id.change_pwd_repeat_pwd, "after");
        activity.findViewById(R.id.change_pwd_submit).performClick();
        idleUntil(() -> alert(activity) != null && alert(activity).getView() != null);
        assertTrue(visibleTexts(alert(activity).getView()).contains(activity.getString(R.string.empty_password)));

        type(activity, R.id.change_pwd_current_pwd, "before");
        activity.findViewById(R.id.change_pwd_submit).performClick();
        idleUntil(() -> "after".equals(PreferenceSettings.from(activity).getPassword()));
        assertEquals("after", user.password);
    }

    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Fragment alert(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }
}
