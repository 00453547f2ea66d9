// Stand-in for Realm's io.realm.Realm: in-memory, for this build; not the real library.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One instance per thread and file, counted: getInstance hands out the open one, close releases it. */
public class Realm implements Closeable {
    static Context applicationContext;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmStore store;
    private final String path;
    private final Handler handler;
    private final List<Object[]> listeners = new ArrayList<>();
    private int refCount;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store, String path) {
        this.store = store;
        this.path = path;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
    }

    /**
     * Realm's own init also loads its native library and sets a default configuration; this stub
     * only keeps the application context.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * A null configuration fails here with a NullPointerException, where Realm throws
     * IllegalArgumentException.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = OPEN.get().get(configuration.path);
        if (realm == null) {
            RealmStore store = RealmStore.open(configuration.path);
            prepare(store, configuration);
            realm = new Realm(store, configuration.path);
            OPEN.get().put(configuration.path, realm);
        }
        realm.refCount++;
        return realm;
    }

    /** Checks the key and the schema version of the file, migrating or emptying it as configured. */
    private static void prepare(RealmStore store, RealmConfiguration config) {
        store.begin();
        boolean changed = store.version != config.schemaVersion;
        try {
            if (store.version >= 0 && !Arrays.equals(store.key, config.key)) {
                throw new IllegalArgumentException("Invalid encryption key for " + config.path);
            }
            if (store.version > config.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                        + " is less than last set version " + store.version + ".");
            }
            if (store.version >= 0 && store.version < config.schemaVersion) {
                if (config.deleteRealmIfMigrationNeeded) {
                    store.tables.clear();
                } else if (config.migration == null) {
                    throw new IllegalStateException("Migration is required from version " + store.version
                            + " to " + config.schemaVersion + ", but no migration was provided.");
                } else {
                    config.migration.migrate(new DynamicRealm(store), store.version, config.schemaVersion);
                }
            }
            store.version = config.schemaVersion;
            store.key = config.key;
        } catch (RuntimeException e) {
            store.cancel();
            throw e;
        }
        if (changed) {
            store.commit();
        } else {
            store.cancel();
        }
    }

    /**
     * Realm also throws when an instance is used from a thread other than the one that opened it;
     * this stub checks only that it is still open.
     */
    void checkIfValid() {
        if (refCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        String table = RealmStore.tableName(clazz);
        return new RealmQuery<>(this, () -> (List<E>) (List<?>) store.rows(table));
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store.copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.copy(object, true);
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        store.copy(object, true);
    }

    /** The in-memory store is always current, so there is nothing to bring up to date. */
    public void refresh() {
        checkIfValid();
    }

    /** Listeners are only kept on results in this stand-in, so the Realm itself holds none. */
    public void removeAllChangeListeners() {
        checkIfValid();
    }

    /**
     * Realm throws when close is called from a thread other than the instance's own; this stub
     * does not check the thread.
     */
    @Override
    public void close() {
        if (refCount <= 0 || --refCount > 0) {
            return;
        }
        if (inTransaction) {
            inTransaction = false;
            store.cancel();
        }
        listeners.clear();
        store.listening.remove(this);
        OPEN.get().remove(path);
    }

    void addListener(RealmResults<?> results, RealmChangeListener<?> listener) {
        checkIfValid();
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        listeners.add(new Object[] {results, listener});
        if (!store.listening.contains(this)) {
            store.listening.add(this);
        }
    }

    void removeListener(RealmResults<?> results, RealmChangeListener<?> listener) {
        listeners.removeIf(l -> l[0] == results && l[1] == listener);
    }

    /** After a commit on any thread: the results are run again and their listeners called on this Realm's thread. */
    @SuppressWarnings("unchecked")
    void postChanges() {
        handler.post(() -> {
            for (Object[] l : new ArrayList<>(listeners)) {
                if (refCount > 0) {
                    ((RealmResults<?>) l[0]).refresh();
                    ((RealmChangeListener<Object>) l[1]).onChange(l[0]);
                }
            }
        });
    }
}
