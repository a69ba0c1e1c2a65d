/*
 * Stand-in for realm-java 0.80.x io.realm.RealmList (not served by any registry). Standalone it
 * is a plain list; managed (built by a proxy over a row's LinkView) it reads and writes the link
 * list itself, and accepts only objects of the same Realm and table.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.realm.internal.LinkView;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final List<E> nonManagedList;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        nonManagedList = new ArrayList<E>();
        clazz = null;
        view = null;
        realm = null;
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        nonManagedList = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public boolean add(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (view == null) {
            return nonManagedList.add(object);
        }
        realm.checkIfValid();
        // Each Realm file has its own tables, so this also refuses other files and standalone objects.
        if (object.row == null || object.row.getTable() != view.getTargetTable()) {
            throw new IllegalArgumentException("Only objects of this Realm of type " + clazz.getSimpleName()
                    + " can be added to this RealmList");
        }
        view.add(object.row.getIndex());
        return true;
    }

    @Override
    public E get(int location) {
        if (view == null) {
            return nonManagedList.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (view == null) {
            return nonManagedList.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    @Override
    public void clear() {
        if (view == null) {
            nonManagedList.clear();
            return;
        }
        realm.checkIfValid();
        view.clear();
    }
}
