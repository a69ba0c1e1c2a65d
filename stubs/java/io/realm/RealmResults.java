/*
 * Stand-in for realm-java 0.80.x io.realm.RealmResults (not served by any registry): the live
 * result of a RealmQuery. It runs the query again whenever the Realm's data has changed since
 * the last read, and its objects are managed proxies.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.realm.internal.Row;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private final long sortColumn;
    private List<Row> rows;
    private long version = -1;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query, long sortColumn) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        this.sortColumn = sortColumn;
    }

    private List<Row> rows() {
        long current = realm.transaction.getVersion();
        if (rows == null || current != version) {
            rows = query.find(sortColumn);
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, rows().get(location).getIndex());
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return rows().size();
    }

    /**
     * Removes the matching objects from the Realm; needs a write transaction.
     */
    @Override
    public void clear() {
        realm.checkIfValid();
        for (Row row : new ArrayList<Row>(rows())) {
            row.getTable().remove(row.getIndex());
        }
    }
}
