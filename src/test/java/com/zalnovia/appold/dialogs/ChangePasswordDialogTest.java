/*
 * Tests ChangePasswordDialog. openDialog logs in a user whose password is "old", builds the main
 * activity, shows the dialog and keeps its view. submit fills the three fields and presses submit
 * without waiting, so each test waits on its own outcome. The tests check the server's password
 * and the stored preference after a success reported by toast, after a success whose reply arrives
 * once the activity has stopped, and after a refusal shown in an AlertDialog.
 */
package com.zalnovia.appold.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy change-password dialog over ChangePasswordTask (command ChgPwd).
 */
public class ChangePasswordDialogTest extends AppTestBase {

    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private StandInServer.User user;
    private View dialogView;

    @Before
    public void openDialog() {
        // The user is kept so the server-side password can be checked.
        user = loggedInUser("6281300001", "old", 0);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        ChangePasswordDialog dialog = new ChangePasswordDialog();
        dialog.show(activity.getSupportFragmentManager(), ChangePasswordDialog.LOG_TAG);
        // The view exists only once the show transaction has run.
        idleUntil(() -> dialog.getView() != null);
        dialogView = dialog.getView();
    }

    @Test
    public void changesThePasswordAndKeepsTheNewOne() {
        submit("old", "new1", "new1");

        // Waiting for the toast with the password_changed string shows that the reply has been
        // handled.
        idleUntil(() -> activity.getString(R.string.password_changed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new1", user.password);
        // The new password is kept in the stored preferences as well as on the server.
        assertEquals("new1", PreferenceSettings.from(activity).getPassword());
    }

    @Test
    public void aReplyAfterTheUserLeftStillKeepsTheNewPassword() {
        submit("old", "new3", "new3");
        // The activity is paused and stopped after submitting but before the reply is handled.
        screen.pause().saveInstanceState(new Bundle()).stop();

        // The reply still updates the stored password even though the screen has stopped.
        idleUntil(() -> "new3".equals(PreferenceSettings.from(activity).getPassword()));
        assertEquals("new3", user.password);
    }

    @Test
    public void aWrongCurrentPasswordShowsTheRefusal() {
        submit("bad", "new2", "new2");

        // A wrong current password is answered with an AlertDialog.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()) != null);
        View alert = activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName()).getView();
        assertTrue(visibleTexts(alert).contains("Wrong user name or password"));
        // The server's password stays "old" after the refusal.
        assertEquals("old", user.password);
    }

    private void submit(String current, String fresh, String repeat) {
        ((EditText) dialogView.findViewById(R.id.change_pwd_current_pwd)).setText(current);
        ((EditText) dialogView.findViewById(R.id.change_pwd_new_pwd)).setText(fresh);
        ((EditText) dialogView.findViewById(R.id.change_pwd_repeat_pwd)).setText(repeat);
        dialogView.findViewById(R.id.change_pwd_submit).performClick();
    }
}
