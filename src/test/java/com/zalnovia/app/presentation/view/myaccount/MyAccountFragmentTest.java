/*
 * Checks that the main screen's account button shows MyAccountFragment, and that its view comes to
 * show the name, the email set on the server's user and the balance 75000 as "Rp 75000".
 */
package com.zalnovia.app.presentation.view.myaccount;

import static org.junit.Assert.assertTrue;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;

import org.junit.Test;

public class MyAccountFragmentTest extends AppTestBase {

    @Test
    public void myAccountShowsTheServersUserInfo() {
        loggedInUser("budi", "secret", 75000).email = "budi@mail.example";
        MainActivity activity = MainScreens.start();
        activity.findViewById(R.id.main_my_account).performClick();
        assertTrue(MainScreens.shown(activity) instanceof MyAccountFragment);

        idleUntil(() -> visibleTexts(MainScreens.shown(activity).getView())
                .containsAll(java.util.Arrays.asList("budi", "budi@mail.example", "Rp 75000")));
    }
}
