/*
 * Stand-in for realm-java 0.80.x io.realm.RealmQuery (not served by any registry): equality
 * conditions on a model's fields, all of which must hold, run over the model's table.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

import io.realm.internal.ColumnType;
import io.realm.internal.Row;
import io.realm.internal.Table;

/**
 * Keeps only equality conditions on string and integer fields, all of which must hold, and runs
 * them by scanning the table's rows in Java; the realm-java RealmQuery also offers other
 * comparisons, grouping and or(), and runs its conditions through a native TableQuery.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Null value is not allowed for field '" + fieldName + "'");
        }
        return condition(fieldName, ColumnType.STRING, value);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return condition(fieldName, ColumnType.INTEGER, (long) value);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        return condition(fieldName, ColumnType.INTEGER, value);
    }

    private RealmQuery<E> condition(String fieldName, ColumnType type, Object value) {
        columns.add(column(fieldName, type));
        values.add(value);
        return this;
    }

    private long column(String fieldName, ColumnType type) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        if (type != null && table.getColumnType(column) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + type + ", expected " + table.getColumnType(column) + ".");
        }
        return column;
    }

    public long count() {
        return find(-1).size();
    }

    /**
     * The first match in table order, or null.
     */
    public E findFirst() {
        List<Row> rows = find(-1);
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0).getIndex());
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<E>(realm, clazz, this, -1);
    }

    /**
     * Ascending by the string, integer or date field.
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        realm.checkIfValid();
        long column = column(fieldName, null);
        ColumnType type = table.getColumnType(column);
        if (type == ColumnType.LINK || type == ColumnType.LINK_LIST) {
            throw new IllegalArgumentException("Cannot sort on link field '" + fieldName + "'");
        }
        return new RealmResults<E>(realm, clazz, this, column);
    }

    List<Row> find(long sortColumn) {
        realm.checkIfValid();
        return table.findAll(columns, values, sortColumn);
    }
}
