/*
 * Checks the home screen's banner carousel. Banners from the server replace a banner cached
 * earlier, the pages rotate on a timer, and tapping a page opens its web page. The cache is
 * written through Room before the activity starts, and read back after the pager fills. RxJava's
 * computation scheduler is swapped for a TestScheduler, so the test moves the rotation forward by
 * advancing that clock.
 */
package com.zalnovia.app.presentation.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.data.db.CDatabase;
import com.zalnovia.app.data.db.dto.DBBanner;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;
import com.zalnovia.appold.screens.web.WebViewActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerFragmentTest extends AppTestBase {

    /** Banners as the app's cache holds them, written before the app opens its database. */
    static void cacheBanner(String url) {
        // Uses the app's database name, so the activity opens this same file. Main-thread queries
        // are allowed because the test runs on the main thread, and the database is closed before
        // the app opens it.
        CDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CDatabase.class,
                CDatabase.NAME).allowMainThreadQueries().build();
        DBBanner banner = new DBBanner();
        banner.setImage("");
        banner.setUrl(url);
        db.getBannerDao().insertAll(Collections.singletonList(banner));
        db.close();
    }

    static ViewPager pager(MainActivity activity) {
        // Finds the banner fragment among the child fragments of the fragment MainScreens reports
        // as shown, then finds the pager inside its view.
        return MainScreens.shown(activity).getChildFragmentManager().findFragmentById(R.id.fmt_banners)
                .getView().findViewById(R.id.banners_pager);
    }

    @After
    public void resetSchedulers() {
        // Undoes the scheduler swap so later tests get RxJava's real computation scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void serverBannersReplaceTheCacheRotateAndOpenTheirPage() {
        loggedInUser("budi", "secret", 0);
        cacheBanner("https://old.example/promo");
        TestScheduler clock = new TestScheduler();
        // Must come before the activity starts, so the rotation timer is created on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        MainActivity activity = MainScreens.start();
        ViewPager pager = pager(activity);
        // The expired banner of the server's three is left out.
        idleUntil(() -> pager.getAdapter().getCount() == 2);

        CDatabase db = Room.databaseBuilder(activity, CDatabase.class, CDatabase.NAME)
                .allowMainThreadQueries().build();
        List<DBBanner> cached = db.getBannerDao().getBanners().blockingGet();
        db.close();
        // Two entries: the old example URL is gone, replaced by the server's banners.
        assertEquals(2, cached.size());
        assertEquals(server.url() + "web/promo.asp?id=1", cached.get(0).getUrl());

        // The first 10 seconds move the pager from page 0 to page 1. The next 10 wrap it from page
        // 1 back to page 0 of the two.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        idleUntil(() -> pager.getCurrentItem() == 1);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        idleUntil(() -> pager.getCurrentItem() == 0);

        pager.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The page's URL reaches the web screen through the EXTRA_URL extra.
        assertTrue(started.getStringExtra("EXTRA_URL").endsWith("web/promo.asp?id=1"));
    }
}
