/*
 * Checks the home ProfileFragment that MainActivity shows at start. Each home button must send a
 * Forward to its screen with the expected data, and returning to the home three times must leave
 * one balance panel. The presenter's handling of the coming-soon ids, an unknown id and a missing
 * promo text is checked too. Navigation is judged by the command list that MainScreens.record
 * returns, not by the screens shown.
 */
package com.zalnovia.app.presentation.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;
import com.zalnovia.appold.settings.PreferenceSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class ProfileFragmentTest extends AppTestBase {

    @Test
    public void eachHomeButtonOpensItsScreen() {
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setPromoText("Pay bills, win prizes");
        MainActivity activity = MainScreens.start();
        ProfileFragment home = (ProfileFragment) MainScreens.shown(activity);
        idleUntil(() -> visibleTexts(home.getView()).contains("Pay bills, win prizes"));
        // Commands are recorded from here on, after the home has shown its promo text, so the list
        // holds only what the clicks below send.
        List<Command> commands = MainScreens.record(activity);

        int[] buttons = {R.id.profile_pulsa, R.id.profile_paket_data, R.id.profile_listrik,
                R.id.profile_pdam, R.id.profile_tagihan, R.id.profile_voucher,
                R.id.profile_game_voucher, R.id.profile_grab_driver, R.id.profile_airline,
                R.id.profile_kareta_api, R.id.profile_event};
        for (int button : buttons) {
            home.getView().findViewById(button).performClick();
        }

        String[] expected = {"PROVIDERS_LIST Pulsa", "PROVIDERS_LIST Data", "PROVIDERS_LIST Listrik",
                "PROVIDERS_LIST PDAM", "PROVIDERS_LIST nonpdam", "VOUCHER_GROUP null",
                "PROVIDERS_LIST Game", "PAYMENT Grab", "FLIGHT null", "TRAIN null", "TICKET_EVENT null"};
        // Each of the eleven buttons must send exactly one Forward, in the order clicked.
        assertEquals(expected.length, commands.size());
        for (int i = 0; i < expected.length; i++) {
            Forward forward = (Forward) commands.get(i);
            Object data = forward.getTransitionData();
            // A Provider is shown by its type and any other data by String.valueOf, so null
            // transition data reads as "null", as in "VOUCHER_GROUP null".
            String shown = data instanceof Provider ? ((Provider) data).getProviderType() : String.valueOf(data);
            assertEquals(expected[i], forward.getScreenKey() + " " + shown);
        }
    }

    @Test
    public void returnsToTheHomeShowOneBalancePanel() {
        MainActivity activity = MainScreens.start();
        // Three rounds of opening the more screen and pressing back return to the home each time;
        // the count below shows the add-balance panel is not added once per return.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.main_more).performClick();
            MainScreens.shown(activity);
            activity.onBackPressed();
        }
        ProfileFragment home = (ProfileFragment) MainScreens.shown(activity);
        assertEquals(1, Collections.frequency(visibleTexts(home.getView()), activity.getString(R.string.add_balance)));
    }

    @Test
    public void comingSoonAndUnknownButtons() {
        MainActivity activity = MainScreens.start();
        ProfileFragment home = (ProfileFragment) MainScreens.shown(activity);

        home.presenter.onButtonClicked(203);
        home.presenter.onButtonClicked(204);
        // Both ids show the same toast, so the latest text is that toast and the count reaches
        // two.
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());

        // An id no button sends falls through to a providers list of an unknown type.
        List<Command> commands = MainScreens.record(activity);
        home.presenter.onButtonClicked(999);
        Forward forward = (Forward) commands.get(0);
        assertEquals("PROVIDERS_LIST", forward.getScreenKey());
        assertEquals("UNKNOWN", forward.getTransitionData());

        // Without a promo text the motivation line stays hidden.
        TextView motivation = home.getView().findViewById(R.id.motivation_text);
        assertTrue(motivation.getVisibility() == View.GONE);
    }
}
