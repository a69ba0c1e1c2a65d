/*
 * Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 4.x API with String screen
 * keys), which no registry serves. Written from the app's callers: only the members they use.
 */
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
