package com.zalnovia.appold.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class MainActivityTest extends AppTestBase {

    @Test
    public void waysToOtherAreasSendTheirKeys() {
        MainActivity activity = MainScreens.start();
        List<Command> commands = MainScreens.record(activity);
        activity.findViewById(R.id.main_history).performClick();
        activity.findViewById(R.id.main_favorites).performClick();
        activity.findViewById(R.id.main_downline).performClick();

        List<String> keys = new ArrayList<>();
        for (Command command : commands) {
            keys.add(((Forward) command).getScreenKey());
        }
        assertEquals(Arrays.asList("HISTORY", "FAVORITES", "REGISTER_DOWNLINE"), keys);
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
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        }
    }
}
