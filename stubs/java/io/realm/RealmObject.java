/*
 * Stand-in for realm-java 0.80.x io.realm.RealmObject (not served by any registry): the
 * superclass of every model. A standalone object keeps its values in its own fields (realm and
 * row are null); a managed one is a generated *RealmProxy whose accessors go through row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    /**
     * False for a standalone object, a removed row, or a closed Realm.
     */
    public boolean isValid() {
        return row != null && row.isAttached() && !realm.isClosed();
    }
}
