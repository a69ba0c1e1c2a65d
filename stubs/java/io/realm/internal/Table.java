/*
 * Stand-in for realm-java 0.80.x io.realm.internal.Table (not served by any registry): one
 * table of a Realm file, held in memory. Columns have a name and a ColumnType (links also a
 * target table); rows are Row objects whose index is their current position. New rows hold ""
 * for strings, 0 for integers, the epoch for dates, no link and an empty link list. Every change
 * needs the file's write transaction.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole table in Java lists in memory, with each row a Row object whose index is its
 * current position in the list, unlike the realm-java Table, which wraps a table of the native
 * core stored in the Realm file.
 */
public class Table {

    private final ImplicitTransaction group;
    private final String name;
    private List<String> columnNames = new ArrayList<String>();
    private List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private List<Table> linkTargets = new ArrayList<Table>();
    private List<Row> rows = new ArrayList<Row>();
    private long primaryKey = -1;

    Table(ImplicitTransaction group, String name) {
        this.group = group;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        if (type == ColumnType.LINK || type == ColumnType.LINK_LIST) {
            throw new IllegalArgumentException("Use addColumnLink() to add a link column");
        }
        return add(type, name, null);
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        if (type != ColumnType.LINK && type != ColumnType.LINK_LIST) {
            throw new IllegalArgumentException("Not a link type: " + type);
        }
        return add(type, name, target);
    }

    private long add(ColumnType type, String name, Table target) {
        synchronized (group) {
            group.checkWrite();
            columnNames.add(name);
            columnTypes.add(type);
            linkTargets.add(target);
            for (Row row : rows) {
                row.values.add(defaultValue(type, target));
            }
            group.changed();
            return columnNames.size() - 1;
        }
    }

    private Object defaultValue(ColumnType type, Table target) {
        switch (type) {
            case STRING:
                return "";
            case INTEGER:
            case DATE:
                return 0L;
            case LINK_LIST:
                return new LinkView(group, target);
            default:
                return null;
        }
    }

    /**
     * An empty name means no primary key.
     */
    public void setPrimaryKey(String columnName) {
        synchronized (group) {
            group.checkWrite();
            long index = columnName.isEmpty() ? -1 : getColumnIndex(columnName);
            if (!columnName.isEmpty() && index == -1) {
                throw new IllegalArgumentException("Field '" + columnName + "' does not exist.");
            }
            primaryKey = index;
        }
    }

    public boolean hasPrimaryKey() {
        synchronized (group) {
            return primaryKey != -1;
        }
    }

    public long getColumnCount() {
        synchronized (group) {
            return columnNames.size();
        }
    }

    public String getColumnName(long columnIndex) {
        synchronized (group) {
            return columnNames.get((int) columnIndex);
        }
    }

    public ColumnType getColumnType(long columnIndex) {
        synchronized (group) {
            return columnTypes.get((int) columnIndex);
        }
    }

    /**
     * -1 when no column has that name.
     */
    public long getColumnIndex(String columnName) {
        synchronized (group) {
            return columnNames.indexOf(columnName);
        }
    }

    public long size() {
        synchronized (group) {
            return rows.size();
        }
    }

    public long addEmptyRow() {
        synchronized (group) {
            group.checkWrite();
            Row row = new Row(this);
            for (int i = 0; i < columnTypes.size(); i++) {
                row.values.add(defaultValue(columnTypes.get(i), linkTargets.get(i)));
            }
            rows.add(row);
            group.changed();
            return rows.size() - 1;
        }
    }

    public Row getRow(long index) {
        synchronized (group) {
            return rows.get((int) index);
        }
    }

    public void remove(long index) {
        synchronized (group) {
            group.checkWrite();
            Row row = rows.remove((int) index);
            row.attached = false;
            group.removeLinksTo(row);
            group.changed();
        }
    }

    public void clear() {
        synchronized (group) {
            group.checkWrite();
            while (!rows.isEmpty()) {
                remove(rows.size() - 1);
            }
        }
    }

    /**
     * The rows whose columns equal the given values (strings by equals, integers by value),
     * in table order, or ordered ascending by sortColumn when it is not -1.
     */
    public List<Row> findAll(List<Long> columns, List<Object> values, final long sortColumn) {
        // This list-based query method exists only in this stub; the realm-java Table answers
        // queries through where() and a TableQuery instead.
        synchronized (group) {
            List<Row> found = new ArrayList<Row>();
            for (Row row : rows) {
                boolean matches = true;
                for (int i = 0; i < columns.size() && matches; i++) {
                    matches = values.get(i).equals(row.values.get(columns.get(i).intValue()));
                }
                if (matches) {
                    found.add(row);
                }
            }
            if (sortColumn != -1) {
                Collections.sort(found, new Comparator<Row>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public int compare(Row a, Row b) {
                        Comparable<Object> value = (Comparable<Object>) a.values.get((int) sortColumn);
                        return value.compareTo(b.values.get((int) sortColumn));
                    }
                });
            }
            return found;
        }
    }

    long indexOf(Row row) {
        synchronized (group) {
            if (!row.attached) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
            }
            return rows.indexOf(row);
        }
    }

    Object get(Row row, long columnIndex, ColumnType type) {
        synchronized (group) {
            checkAccess(row, columnIndex, type);
            return row.values.get((int) columnIndex);
        }
    }

    void set(Row row, long columnIndex, ColumnType type, Object value) {
        synchronized (group) {
            group.checkWrite();
            checkAccess(row, columnIndex, type);
            row.values.set((int) columnIndex, value);
            group.changed();
        }
    }

    Table getLinkTarget(long columnIndex) {
        synchronized (group) {
            return linkTargets.get((int) columnIndex);
        }
    }

    private void checkAccess(Row row, long columnIndex, ColumnType type) {
        if (!row.attached) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        if (columnTypes.get((int) columnIndex) != type) {
            throw new IllegalArgumentException("Column " + columnIndex + " of " + name + " is of type "
                    + columnTypes.get((int) columnIndex) + ", not " + type);
        }
    }

    void removeLinksTo(Row target) {
        for (int column = 0; column < columnTypes.size(); column++) {
            if (linkTargets.get(column) != target.getTable()) {
                continue;
            }
            for (Row row : rows) {
                Object value = row.values.get(column);
                if (value == target) {
                    row.values.set(column, null);
                } else if (value instanceof LinkView) {
                    ((LinkView) value).removeAll(target);
                }
            }
        }
    }

    /**
     * Copies of the columns, rows, row values and link lists, for a rollback.
     */
    private static class State {
        List<String> columnNames;
        List<ColumnType> columnTypes;
        List<Table> linkTargets;
        List<Row> rows;
        long primaryKey;
        Map<Row, List<Object>> values = new HashMap<Row, List<Object>>();
        Map<LinkView, List<Row>> links = new HashMap<LinkView, List<Row>>();
    }

    /**
     * A rollback here works by restoring these Java copies of the lists, whereas realm-java rolls
     * a write transaction back inside the native core.
     */
    Object saveState() {
        State state = new State();
        state.columnNames = new ArrayList<String>(columnNames);
        state.columnTypes = new ArrayList<ColumnType>(columnTypes);
        state.linkTargets = new ArrayList<Table>(linkTargets);
        state.rows = new ArrayList<Row>(rows);
        state.primaryKey = primaryKey;
        for (Row row : rows) {
            state.values.put(row, new ArrayList<Object>(row.values));
            for (Object value : row.values) {
                if (value instanceof LinkView) {
                    state.links.put((LinkView) value, ((LinkView) value).targets());
                }
            }
        }
        return state;
    }

    void restoreState(Object saved) {
        State state = (State) saved;
        detachAll();
        columnNames = state.columnNames;
        columnTypes = state.columnTypes;
        linkTargets = state.linkTargets;
        rows = state.rows;
        primaryKey = state.primaryKey;
        for (Row row : rows) {
            row.attached = true;
            row.values = state.values.get(row);
        }
        for (Map.Entry<LinkView, List<Row>> entry : state.links.entrySet()) {
            entry.getKey().setTargets(entry.getValue());
        }
    }

    void detachAll() {
        for (Row row : rows) {
            row.attached = false;
        }
    }
}
