/*
 * Covers the signed-out screens of AuthActivity: login, registration, forgotten password and
 * forced password change. Each test starts on the login fragment. The helpers type into fields,
 * click, and wait for an alert, a started activity or the change-password screen. Results are
 * checked in the server object's users, in PreferenceSettings, and in the alert dialog found by
 * its class-name tag. Phone numbers typed with a leading 0 are matched to server users stored with
 * 62 in its place.
 */
package com.zalnovia.app.presentation.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The signed-out screens from AuthActivity, through their presenters to the stand-in server.
 */
public class AuthScreensTest extends AppTestBase {

    private AuthActivity activity;

    @Before
    public void openLogin() {
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The login fragment is added after setup, so the test waits for it before typing.
        idleUntil(() -> screen() instanceof LoginFragment);
    }

    @Test
    public void logInOpensTheMainScreenAndKeepsTheAccount() {
        StandInServer.User user = server.addUser("6281100001", "secret1", 75000);

        // The user exists as 6281100001; typing 081100001 still logs in, and 6281100001 is the
        // login saved.
        logIn("081100001", "secret1");

        idleUntil(() -> startedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        PreferenceSettings settings = PreferenceSettings.from(RuntimeEnvironment.getApplication());
        assertTrue(settings.isLoggedIn());
        assertEquals("6281100001", settings.getLogin());
        assertEquals(75000, settings.getBalance());
        // The rsId saved locally is the one the server gave this user.
        assertEquals(user.rsId, settings.getRsId());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        server.addUser("6281100002", "secret2", 0);

        logIn("6281100002", "wrong");

        assertTrue(alertTexts().contains("Wrong user name or password"));
        // A refused login keeps AuthActivity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        // An empty password brings up the password_is_empty alert.
        logIn("6281100003", "");

        assertTrue(alertTexts().contains(activity.getString(R.string.password_is_empty)));
    }

    @Test
    public void registerReturnsToLoginWithThePhoneFilled() {
        activity.findViewById(R.id.b_registration).performClick();
        idleUntil(() -> screen() instanceof RegistrationFragment);
        type(R.id.et_phone, "081100004");
        type(R.id.et_contact, "Budi");
        type(R.id.et_email, "budi@mail.example");
        activity.findViewById(R.id.b_register).performClick();

        // After registering, the login screen comes back with a success alert.
        idleUntil(() -> screen() instanceof LoginFragment && alert() != null);
        // The login field keeps the phone as typed, starting with 0.
        assertEquals("081100004", ((EditText) activity.findViewById(R.id.et_username)).getText().toString());
        assertTrue(alertTexts().contains(activity.getString(R.string.registration_success_title)));
        StandInServer.User user = server.users.get("6281100004");
        assertEquals("Budi", user.shopName);
        // The server generates a 13-character password for a new user.
        assertEquals(13, user.password.length());
    }

    @Test
    public void registerRefusesAWrongEmail() {
        activity.findViewById(R.id.b_registration).performClick();
        idleUntil(() -> screen() instanceof RegistrationFragment);
        type(R.id.et_phone, "081100005");
        type(R.id.et_contact, "Sari");
        type(R.id.et_email, "sari-at-mail");
        activity.findViewById(R.id.b_register).performClick();

        assertTrue(alertTexts().contains(activity.getString(R.string.email_wrong_format)));
        // A badly formed email stops registration, so no user is created on the server.
        assertFalse(server.users.containsKey("6281100005"));
    }

    @Test
    public void forgotPasswordResetsItAndTheNextLogInAsksForANewOne() {
        StandInServer.User user = server.addUser("6281100006", "old", 0);
        activity.findViewById(R.id.b_forgot_password).performClick();
        ForgetPassDialog dialog = (ForgetPassDialog) idleForFragment("FORGOT_PASSWORD");
        ((EditText) dialog.getView().findViewById(R.id.et_username)).setText("081100006");
        dialog.getView().findViewById(R.id.b_forgot_password).performClick();

        idleUntil(() -> alertTexts().contains(activity.getString(R.string.forgetpass_success_msg)));
        // A reset replaces the password on the server.
        assertNotEquals("old", user.password);

        // The success alert must go first, because logIn stops waiting as soon as any alert
        // exists.
        alert().dismissAllowingStateLoss();
        logIn("081100006", user.password);
        // Logging in with the reset password leads to the change-password screen.
        idleUntil(() -> screen() instanceof ChangePasswordFragment);
        type(R.id.change_pwd_current_pwd, user.password);
        type(R.id.change_pwd_new_pwd, "fresh1");
        type(R.id.change_pwd_repeat_pwd, "fresh1");
        activity.findViewById(R.id.change_pwd_submit).performClick();

        idleUntil(() -> startedActivity() != null);
        // The change sets the server password, clears the flag that forces a change, and saves the
        // new password locally.
        assertEquals("fresh1", user.password);
        assertFalse(user.needChangePassword);
        assertEquals("fresh1", PreferenceSettings.from(activity).getPassword());
    }

    @Test
    public void changePasswordRefusesNewPasswordsThatDiffer() {
        StandInServer.User user = server.addUser("6281100007", "temp", 0);
        // With this flag set, a correct login leads to the change-password screen and not to the
        // main screen.
        user.needChangePassword = true;
        logIn("6281100007", "temp");
        idleUntil(() -> screen() instanceof ChangePasswordFragment);
        type(R.id.change_pwd_current_pwd, "temp");
        type(R.id.change_pwd_new_pwd, "one");
        type(R.id.change_pwd_repeat_pwd, "two");
        activity.findViewById(R.id.change_pwd_submit).performClick();

        assertTrue(alertTexts().contains(activity.getString(R.string.password_differents)));
        // Mismatched new passwords leave the server password unchanged.
        assertEquals("temp", user.password);
    }

    /**
     * Types the credentials, clicks login, and waits for whichever outcome comes first: an alert,
     * a started activity or the change-password screen.
     */
    private void logIn(String login, String password) {
        type(R.id.et_username, login);
        type(R.id.et_password, password);
        activity.findViewById(R.id.b_login).performClick();
        idleUntil(() -> alert() != null || startedActivity() != null
                || screen() instanceof ChangePasswordFragment);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    private Fragment idleForFragment(String tag) {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private Intent startedActivity() {
        // Peeks at the next started intent without consuming it, so repeated calls return the same
        // intent.
        return shadowOf(activity).peekNextStartedActivity();
    }

    private AlertDialog alert() {
        return (AlertDialog) activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }

    private List<String> alertTexts() {
        // The alert's texts can only be read once both the fragment and its view exist.
        idleUntil(() -> alert() != null && alert().getView() != null);
        View view = alert().getView();
        assertNotNull(view);
        return visibleTexts(view);
    }
}
