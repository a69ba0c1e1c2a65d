/*
 * Checks MainActivity's way buttons and its two web screens under Robolectric.
 * eachWayOpensItsScreen clicks each child of the group that holds the inbox button in turn and
 * records what it opened through opened(), which also closes it so the next click starts from the
 * main screen. page() compares a web view's loaded address with the server page and fetches that
 * page's title.
 */
package com.zalnovia.appold.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.more.MoreFragment;
import com.zalnovia.appold.screens.shop.ShopFragment;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachWayOpensItsScreen() {
        loggedInUser("6281200009", "pw", 0);
        MainActivity activity = MainScreens.start();
        // The parent of the inbox button holds all the ways; its children are clicked by index,
        // which fixes the order of the expected list.
        ViewGroup ways = (ViewGroup) activity.findViewById(R.id.main_inbox).getParent();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < ways.getChildCount(); i++) {
            ways.getChildAt(i).performClick();
            opened.add(opened(activity));
        }
        // Thirteen names, one for each child, in the order the ways sit in the group.
        assertEquals(Arrays.asList("InboxMessageListDialog", "QRInitFragment", "TopUpPaymentTabFragment",
                "AllHistoryFragment", "FavoriteCategoriesFragment", "SplitBillActivity", "MoreFragment",
                "ShopFragment", "MyAccountFragment", "RegisterDownLineFragment", "SocialNetworksDialog",
                "ChatOnDialog", "SettingsActivity"), opened);
    }

    /** What the last way opened (an activity, a dialog or a screen in the container), closed again. */
    private static String opened(MainActivity activity) {
        // A started activity is checked first and consumed, so it is not seen again for the next
        // way.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            // The greedy regex strips everything up to the last dot:
            // ".screens.settings.SettingsActivity" becomes "SettingsActivity".
            return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Runs pending transactions so that a dialog or screen just added appears in the list.
        fm.executePendingTransactions();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                fm.executePendingTransactions();
                return fragment.getClass().getSimpleName();
            }
        }
        String shown = MainScreens.shown(activity).getClass().getSimpleName();
        // Pops the screen so the next way starts from the main screen.
        fm.popBackStackImmediate();
        return shown;
    }

    @Test
    public void moreAndShopShowTheServersPages() throws Exception {
        MainActivity activity = MainScreens.start();
        activity.findViewById(R.id.main_more).performClick();
        assertTrue(MainScreens.shown(activity) instanceof MoreFragment);
        assertEquals("More information", page(activity, server.url() + "web/more.asp"));

        activity.findViewById(R.id.main_shop).performClick();
        assertTrue(MainScreens.shown(activity) instanceof ShopFragment);
        assertEquals("Online shop", page(activity, server.url() + "web/shop.asp"));
    }

    /** Checks the shown page's address and returns the title the server serves there. */
    private static String page(MainActivity activity, String url) throws Exception {
        WebView webView = MainScreens.shown(activity).getView().findViewById(R.id.webview);
        // The web view must have loaded exactly the given server page.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // (?s) lets .* cross line breaks; with a single title, "<html><title>Online
            // shop</title></html>" gives "Online shop".
            return html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        }
    }
}
