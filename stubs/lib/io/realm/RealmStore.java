// Stand-in for Realm's storage engine: the in-memory content of one Realm file, for this build; not the real library.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> FILES = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final List<Realm> listening = new CopyOnWriteArrayList<>();
    long version = -1;
    byte[] key;
    Map<String, List<Object>> tables = new HashMap<>();
    private Map<String, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;

    /**
     * Kept in this process's memory per path; unlike a Realm file, nothing is written to disk.
     */
    static synchronized RealmStore open(String path) {
        return FILES.computeIfAbsent(path, p -> new RealmStore());
    }

    static String tableName(Class<?> clazz) {
        RealmClass realmClass = clazz.getAnnotation(RealmClass.class);
        return realmClass != null && !realmClass.name().isEmpty() ? realmClass.name() : clazz.getSimpleName();
    }

    /** The persisted fields of a model class: its own and its superclasses' up to RealmObject. */
    static Field[] fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> found = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        found.add(f);
                    }
                }
            }
            return found.toArray(new Field[0]);
        });
    }

    private static Field field(Object row, String name) {
        for (Field f : fields(row.getClass())) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Field not found: " + name);
    }

    static Object get(Object row, String name) {
        return read(field(row, name), row);
    }

    static void set(Object row, String name, Object value) {
        write(field(row, name), row, value);
    }

    private static Object read(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object row, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized List<Object> rows(String table) {
        List<Object> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /**
     * Guards copy and delete only; writing a managed object's field outside a transaction goes
     * unchecked here, where Realm throws.
     */
    private void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<String, List<Object>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (Object row : table.getValue()) {
                    Field[] fs = fields(row.getClass());
                    Object[] values = new Object[fs.length];
                    for (int i = 0; i < fs.length; i++) {
                        Object v = read(fs[i], row);
                        values[i] = v instanceof RealmList ? new RealmList<>(this, ((RealmList<?>) v).items) : v;
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    void commit() {
        synchronized (this) {
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
        for (Realm realm : listening) {
            realm.postChanges();
        }
    }

    void cancel() {
        synchronized (this) {
            tables = savedTables;
            for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
                Field[] fs = fields(saved.getKey().getClass());
                for (int i = 0; i < fs.length; i++) {
                    write(fs[i], saved.getKey(), saved.getValue()[i]);
                }
                ((RealmObject) saved.getKey()).store = this;
            }
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    /** Copies an unmanaged object (and the objects it holds) in; with update, a row with its primary key is overwritten. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E object, boolean update) {
        checkWrite();
        if (object instanceof RealmObject && ((RealmObject) object).store == this) return object;
        Class<?> clazz = object.getClass();
        List<Object> table = tables.computeIfAbsent(tableName(clazz), t -> new ArrayList<>());
        Object target = null;
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                Object id = read(f, object);
                for (Object row : table) {
                    if (Objects.equals(read(f, row), id)) target = row;
                }
                if (target != null && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + id);
                }
            }
        }
        if (target == null) {
            try {
                target = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            table.add(target);
            ((RealmObject) target).store = this;
        }
        for (Field f : fields(clazz)) {
            Object value = read(f, object);
            if (value instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object item : (RealmList<?>) value) {
                    items.add(item instanceof RealmModel ? copy(item, update) : item);
                }
                value = new RealmList<>(this, items);
            } else if (value instanceof RealmModel) {
                value = copy(value, update);
            }
            write(f, target, value);
        }
        return (E) target;
    }

    /** Removes the object from its table and from every list that holds it. */
    synchronized void delete(RealmObject object) {
        checkWrite();
        List<Object> table = tables.get(tableName(object.getClass()));
        if (table != null) table.removeIf(row -> row == object);
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                for (Field f : fields(row.getClass())) {
                    Object value = read(f, row);
                    if (value instanceof RealmList) ((RealmList<?>) value).items.removeIf(item -> item == object);
                }
            }
        }
        object.store = null;
    }
}
