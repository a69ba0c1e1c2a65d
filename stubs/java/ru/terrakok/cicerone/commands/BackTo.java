/*
 * Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 4.x API with String screen
 * keys), which no registry serves. Written from the app's callers: only the members they use.
 */
package ru.terrakok.cicerone.commands;

/** Back to the screen with this key; a null key means back to the root. */
public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
