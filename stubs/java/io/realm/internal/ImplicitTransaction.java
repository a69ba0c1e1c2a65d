/*
 * Stand-in for realm-java 0.80.x io.realm.internal.ImplicitTransaction (not served by any
 * registry; the real one wraps the native core's Group of one Realm file). Here it is the whole
 * file: an in-memory set of tables that lives as long as the process, shared by every Realm
 * instance opened on that file. One thread at a time writes (promoteToWrite ..
 * commitAndContinueAsRead); a rollback restores the tables, rows and links of the transaction's
 * start.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {

    private Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private long version;

    // State of every table when the write transaction began, for rollbackAndContinueAsRead.
    private Map<String, Table> tablesAtStart;
    private Map<Table, Object> stateAtStart;

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Returns the named table, creating it (empty, without columns) when absent; creating one
     * needs a write transaction.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkWrite();
            table = new Table(this, name);
            tables.put(name, table);
            changed();
        }
        return table;
    }

    /**
     * Starts a write transaction, waiting while another thread writes.
     */
    public void promoteToWrite() {
        writeLock.lock();
        synchronized (this) {
            tablesAtStart = new LinkedHashMap<String, Table>(tables);
            stateAtStart = new HashMap<Table, Object>();
            for (Table table : tables.values()) {
                stateAtStart.put(table, table.saveState());
            }
        }
    }

    public void commitAndContinueAsRead() {
        synchronized (this) {
            tablesAtStart = null;
            stateAtStart = null;
        }
        writeLock.unlock();
    }

    public void rollbackAndContinueAsRead() {
        synchronized (this) {
            for (Table table : tables.values()) {
                if (!stateAtStart.containsKey(table)) {
                    table.detachAll();
                }
            }
            tables = tablesAtStart;
            for (Map.Entry<Table, Object> entry : stateAtStart.entrySet()) {
                entry.getKey().restoreState(entry.getValue());
            }
            tablesAtStart = null;
            stateAtStart = null;
            changed();
        }
        writeLock.unlock();
    }

    public boolean isInWriteTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Grows on every change to the data, so live query results know when to run again.
     */
    public synchronized long getVersion() {
        return version;
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void changed() {
        version++;
    }

    /**
     * A removed row leaves every link and link list that pointed at it.
     */
    void removeLinksTo(Row target) {
        for (Table table : tables.values()) {
            table.removeLinksTo(target);
        }
    }
}
