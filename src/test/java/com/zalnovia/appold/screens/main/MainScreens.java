package com.zalnovia.appold.screens.main;

import android.support.v4.app.Fragment;

import com.zalnovia.app.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.commands.Command;

/**
 * Starts the main screen the way the app does, and records where it is sent.
 */
public final class MainScreens {
    private MainScreens() {
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** From now on the screen's commands are recorded instead of carried out. */
    public static List<Command> record(MainActivity activity) {
        List<Command> commands = new ArrayList<>();
        activity.navigatorHolder.setNavigator(batch -> {
            for (Command command : batch) {
                commands.add(command);
            }
        });
        return commands;
    }

    public static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }
}
