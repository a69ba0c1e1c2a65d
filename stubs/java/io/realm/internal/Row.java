/*
 * Stand-in for realm-java 0.80.x io.realm.internal.Row (not served by any registry): one row of
 * a Table, read and written by column index. A removed row is detached and refuses access. Null
 * strings and dates are refused, as in Realm before 0.83.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Row {

    private final Table table;
    List<Object> values = new ArrayList<Object>();
    boolean attached = true;

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return attached;
    }

    public String getString(long columnIndex) {
        return (String) table.get(this, columnIndex, ColumnType.STRING);
    }

    public void setString(long columnIndex, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Null String is not allowed.");
        }
        table.set(this, columnIndex, ColumnType.STRING, value);
    }

    public long getLong(long columnIndex) {
        return (Long) table.get(this, columnIndex, ColumnType.INTEGER);
    }

    public void setLong(long columnIndex, long value) {
        table.set(this, columnIndex, ColumnType.INTEGER, value);
    }

    public Date getDate(long columnIndex) {
        return new Date((Long) table.get(this, columnIndex, ColumnType.DATE));
    }

    public void setDate(long columnIndex, Date date) {
        if (date == null) {
            throw new IllegalArgumentException("Null Date is not allowed.");
        }
        table.set(this, columnIndex, ColumnType.DATE, date.getTime());
    }

    public boolean isNullLink(long columnIndex) {
        return table.get(this, columnIndex, ColumnType.LINK) == null;
    }

    public void nullifyLink(long columnIndex) {
        table.set(this, columnIndex, ColumnType.LINK, null);
    }

    /**
     * The index of the linked row in the column's target table.
     */
    public long getLink(long columnIndex) {
        Row target = (Row) table.get(this, columnIndex, ColumnType.LINK);
        if (target == null) {
            throw new IllegalStateException("The link is null");
        }
        return target.getIndex();
    }

    public void setLink(long columnIndex, long value) {
        Row target = table.getLinkTarget(columnIndex).getRow(value);
        table.set(this, columnIndex, ColumnType.LINK, target);
    }

    public LinkView getLinkList(long columnIndex) {
        return (LinkView) table.get(this, columnIndex, ColumnType.LINK_LIST);
    }
}
