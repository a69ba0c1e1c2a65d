/*
 * Checks that banners saved earlier still appear on the main screen when the server cannot be
 * reached. The server is stopped once for the class, and a logged-in user and one cached banner
 * are set up before the activity starts.
 */
package com.zalnovia.app.presentation.view.banner;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;

import org.junit.BeforeClass;
import org.junit.Test;

public class BannerOfflineTest extends AppTestBase {

    @BeforeClass
    public static void serverDown() {
        // Stopping the shared static server in a @BeforeClass method means it is already down
        // before any test in this class runs.
        server.stop();
    }

    @Test
    public void withTheServerDownTheCachedBannersShow() {
        loggedInUser("budi", "secret", 0);
        BannerFragmentTest.cacheBanner("https://old.example/promo");

        MainActivity activity = MainScreens.start();
        ViewPager pager = BannerFragmentTest.pager(activity);
        // The adapter count must reach 1, the single cached banner, because no fresh banners can
        // come from the stopped server.
        idleUntil(() -> pager.getAdapter().getCount() == 1);
        assertEquals(0, pager.getCurrentItem());
    }
}
