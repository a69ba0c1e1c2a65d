/*
 * Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 4.x API with String screen
 * keys), which no registry serves. Written from the app's callers: only the members they use.
 */
package ru.terrakok.cicerone.commands;

public class Forward implements Command {
    private final String screenKey;
    private final Object transitionData;

    public Forward(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }
}
