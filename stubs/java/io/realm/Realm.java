/*
 * Stand-in for realm-java 0.80.x io.realm.Realm, which no registry serves (and whose native core
 * loads only on Android). Pure Java and in memory: each Realm file (the app's files dir plus the
 * file name) is one ImplicitTransaction kept in a static map for the life of the process, so a
 * later getInstance on the same file sees the data. As in 0.80, getInstance returns one
 * reference-counted instance per thread and file, an instance refuses use from another thread
 * or after close, writes need beginTransaction .. commitTransaction, and a commit calls the
 * instance's RealmChangeListeners at once and those of the file's other instances on their
 * Looper. A model's table is created (its proxy's initTable) or checked (validateTable) when the
 * instance first uses the model, and columnIndices is filled from the proxy's getFieldNames.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.exceptions.RealmException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

public final class Realm implements Closeable {

    /**
     * Model simple name to field name to column index.
     */
    public static final Map<String, Map<String, Long>> columnIndices = new ConcurrentHashMap<String, Map<String, Long>>();

    private static final String TABLE_PREFIX = "class_";
    private static final Map<String, ImplicitTransaction> files = new HashMap<String, ImplicitTransaction>();
    private static final Map<String, List<Realm>> openInstances = new HashMap<String, List<Realm>>();
    private static final ThreadLocal<Map<String, Realm>> threadInstances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    final ImplicitTransaction transaction;
    private final String path;
    private final long threadId = Thread.currentThread().getId();
    private final Handler handler;
    private final Set<Class<?>> checkedClasses = new HashSet<Class<?>>();
    private final List<RealmChangeListener> changeListeners = new CopyOnWriteArrayList<RealmChangeListener>();
    private int references;
    private boolean inTransaction;
    private volatile boolean closed;

    private Realm(String path, ImplicitTransaction transaction) {
        this.path = path;
        this.transaction = transaction;
        this.handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
    }

    /**
     * The Realm in the file fileName of the app's files directory.
     */
    public static Realm getInstance(Context context, String fileName) {
        String path = new File(context.getFilesDir(), fileName).getAbsolutePath();
        Map<String, Realm> instances = threadInstances.get();
        Realm realm = instances.get(path);
        if (realm == null) {
            ImplicitTransaction transaction;
            synchronized (files) {
                transaction = files.get(path);
                if (transaction == null) {
                    transaction = new ImplicitTransaction();
                    files.put(path, transaction);
                }
            }
            realm = new Realm(path, transaction);
            instances.put(path, realm);
            synchronized (openInstances) {
                List<Realm> open = openInstances.get(path);
                if (open == null) {
                    open = new ArrayList<Realm>();
                    openInstances.put(path, open);
                }
                open.add(realm);
            }
        }
        realm.references++;
        return realm;
    }

    /**
     * Closes this thread's instance once every getInstance of it is closed. An open write
     * transaction is cancelled.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        checkThread();
        if (--references > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        changeListeners.clear();
        threadInstances.get().remove(path);
        synchronized (openInstances) {
            openInstances.get(path).remove(this);
        }
    }

    boolean isClosed() {
        return closed;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        checkThread();
    }

    private void checkThread() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public String getPath() {
        return path;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        transaction.promoteToWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        transaction.commitAndContinueAsRead();
        List<Realm> open;
        synchronized (openInstances) {
            open = new ArrayList<Realm>(openInstances.get(path));
        }
        for (final Realm realm : open) {
            if (realm == this) {
                sendNotifications();
            } else if (realm.handler != null) {
                realm.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        realm.sendNotifications();
                    }
                });
            }
        }
    }

    /**
     * Undoes every change since beginTransaction.
     */
    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        inTransaction = false;
        transaction.rollbackAndContinueAsRead();
    }

    private void sendNotifications() {
        if (closed) {
            return;
        }
        for (RealmChangeListener listener : changeListeners) {
            listener.onChange();
        }
    }

    public void addChangeListener(RealmChangeListener listener) {
        checkIfValid();
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        checkIfValid();
        changeListeners.remove(listener);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * A new object in the model's table; needs a write transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        long rowIndex = getTable(clazz).addEmptyRow();
        return get(clazz, rowIndex);
    }

    /**
     * Removes every object of the model; needs a write transaction.
     */
    public void clear(Class<?> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        Table table = getTable(clazz);
        E object;
        try {
            object = clazz.cast(proxyClass(clazz).newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName());
        }
        object.row = table.getRow(rowIndex);
        object.realm = this;
        return object;
    }

    Table getTable(Class<?> clazz) {
        String name = clazz.getSimpleName();
        if (!checkedClasses.contains(clazz)) {
            Class<?> proxy = proxyClass(clazz);
            if (!transaction.hasTable(TABLE_PREFIX + name)) {
                boolean promote = !transaction.isInWriteTransaction();
                if (promote) {
                    transaction.promoteToWrite();
                }
                try {
                    // Under the file's lock, so another thread sees the table only once all of its
                    // columns are in.
                    synchronized (transaction) {
                        invoke(proxy, "initTable", transaction);
                    }
                } finally {
                    if (promote) {
                        transaction.commitAndContinueAsRead();
                    }
                }
            }
            invoke(proxy, "validateTable", transaction);
            Table table = transaction.getTable(TABLE_PREFIX + name);
            // Filled before the first proxy of the model reads its columns.
            Map<String, Long> indices = new HashMap<String, Long>();
            for (Object field : (List<?>) invoke(proxy, "getFieldNames")) {
                long index = table.getColumnIndex((String) field);
                if (index == -1) {
                    throw new RealmException("Field '" + field + "' not found for type " + name);
                }
                indices.put((String) field, index);
            }
            columnIndices.put(name, indices);
            checkedClasses.add(clazz);
        }
        return transaction.getTable(TABLE_PREFIX + name);
    }

    private static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new RealmException("Could not find the generated proxy class for " + clazz.getName());
        }
    }

    private static Object invoke(Class<?> proxy, String method, Object... args) {
        Class<?>[] types = args.length == 0 ? new Class<?>[0] : new Class<?>[]{ImplicitTransaction.class};
        try {
            return proxy.getMethod(method, types).invoke(null, args);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new RealmException("Could not execute the method " + method + " of " + proxy.getName());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RealmException("An exception was thrown in the method " + method);
        }
    }
}
