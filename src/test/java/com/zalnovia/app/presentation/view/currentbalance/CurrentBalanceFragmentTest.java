/*
 * Drives the balance fragment inside the main screen. It checks that the refresh button shows the
 * balance the server holds and that the add-balance button forwards to the deposit screen.
 */
package com.zalnovia.app.presentation.view.currentbalance;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;

import org.junit.Test;

import java.util.List;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class CurrentBalanceFragmentTest extends AppTestBase {

    @Test
    public void refreshShowsTheServersBalanceAndAddBalanceOpensDeposit() {
        loggedInUser("budi", "secret", 0);
        MainActivity activity = MainScreens.start();
        View balance = MainScreens.shown(activity).getChildFragmentManager()
                .findFragmentById(R.id.fmt_balance).getView();
        // A user created with balance 0 first shows "Rp 0" once the initial load finishes.
        idleUntil(() -> visibleTexts(balance).contains("Rp 0"));

        // The server's balance is changed after the first load, so "Rp 125000" can only appear if
        // the refresh click asks the server again.
        server.users.get("budi").balance = 125000;
        balance.findViewById(R.id.update_balance_btn).performClick();
        idleUntil(() -> visibleTexts(balance).contains("Rp 125000"));

        // Recording starts before the click, so the forward command lands at index 0 of the list.
        List<Command> commands = MainScreens.record(activity);
        balance.findViewById(R.id.add_balance_btn).performClick();
        assertEquals("DEPOSIT", ((Forward) commands.get(0)).getScreenKey());
    }
}
