/*
 * Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 4.x API with String screen
 * keys), which no registry serves. Written from the app's callers: only the members they use.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

public class Router extends BaseRouter {

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommands(new BackTo(null), new Replace(screenKey, data));
    }

    public void replaceScreen(String screenKey) {
        replaceScreen(screenKey, null);
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommands(new Replace(screenKey, data));
    }

    public void exit() {
        executeCommands(new Back());
    }

    public void exitWithMessage(String message) {
        executeCommands(new Back(), new SystemMessage(message));
    }

    public void showSystemMessage(String message) {
        executeCommands(new SystemMessage(message));
    }
}
