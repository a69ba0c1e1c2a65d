/*
 * Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 4.x API with String screen
 * keys), which no registry serves. Written from the app's callers: only the members they use.
 */
package ru.terrakok.cicerone;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.commands.Command;

/** Keeps commands while no navigator is set and hands them on once one is. */
class CommandBuffer implements NavigatorHolder {
    private Navigator navigator;
    private final List<Command[]> pending = new ArrayList<>();

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            navigator.applyCommands(pending.remove(0));
        }
    }

    @Override
    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
