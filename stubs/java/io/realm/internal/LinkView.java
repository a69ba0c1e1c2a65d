/*
 * Stand-in for realm-java 0.80.x io.realm.internal.LinkView (not served by any registry): the
 * ordered rows of a target table that one link-list cell points at. Rows removed from the target
 * table leave the list.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkView {

    private final ImplicitTransaction group;
    private final Table target;
    private List<Row> rows = new ArrayList<Row>();

    LinkView(ImplicitTransaction group, Table target) {
        this.group = group;
        this.target = target;
    }

    public Table getTargetTable() {
        return target;
    }

    /**
     * Appends the target table's row at rowIndex.
     */
    public void add(long rowIndex) {
        synchronized (group) {
            group.checkWrite();
            rows.add(target.getRow(rowIndex));
            group.changed();
        }
    }

    public long size() {
        synchronized (group) {
            return rows.size();
        }
    }

    public long getTargetRowIndex(long pos) {
        synchronized (group) {
            return rows.get((int) pos).getIndex();
        }
    }

    public void clear() {
        synchronized (group) {
            group.checkWrite();
            rows.clear();
            group.changed();
        }
    }

    void removeAll(Row row) {
        rows.removeAll(Collections.singleton(row));
    }

    List<Row> targets() {
        return new ArrayList<Row>(rows);
    }

    void setTargets(List<Row> targets) {
        rows = new ArrayList<Row>(targets);
    }
}
