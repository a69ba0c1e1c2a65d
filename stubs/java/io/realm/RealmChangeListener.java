/*
 * Stand-in for realm-java 0.80.x io.realm.RealmChangeListener (not served by any registry).
 * Called by Realm after each committed write transaction on the Realm's file.
 */
package io.realm;

public interface RealmChangeListener {

    void onChange();
}
