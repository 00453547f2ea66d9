/*
 * Maps the five model classes in its static set to their generated proxy classes, sending every
 * per-class operation through the same if/else chain on Class.equals. The set answers which
 * classes are handled. The other methods return schema info, column info, a table name or a new
 * proxy, or hand an object and a cache to the matching static proxy method. Any class outside the
 * five reaches an else branch that throws whatever d returns for it. Adding a model class means
 * adding a branch to every chain, plus an entry to the set and the schema map.
 */
package io.realm;

import com.fendaria.follow.database.realm.BulkDataRealm;
import com.fendaria.follow.database.realm.CgmReadingRealm;
import com.fendaria.follow.database.realm.KeyValueRealm;
import com.fendaria.follow.database.realm.SharerRealm;
import com.fendaria.follow.database.realm.SubscriberKeysRealm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class RealmTablesMediator extends io.realm.internal.o
{

    /**
     * Fixed set of the five supported model classes, built once when the class loads and returned
     * as is by b().
     */
    private static final Set<Class<? extends z>> a;
    static
    {
        // Capacity 5 matches the five classes added below, and the read-only wrapper makes any
        // attempt to change the set through b() throw.
        Set<Class<? extends z>> modelClasses = new HashSet<>(5);
        modelClasses.add(CgmReadingRealm.class);
        modelClasses.add(KeyValueRealm.class);
        modelClasses.add(BulkDataRealm.class);
        modelClasses.add(SharerRealm.class);
        modelClasses.add(SubscriberKeysRealm.class);
        a = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, pairing each model class with the schema info from its
     * proxy's static getter. The getter names differ per proxy (k, d, g, E, l), so each must match
     * its own proxy class.
     */
    @Override
    public final Map<Class<? extends z>, OsObjectSchemaInfo> a()
    {
        final Map<Class<? extends z>, OsObjectSchemaInfo> map = new HashMap<>(5);
        map.put(CgmReadingRealm.class, com_fendaria_follow_database_realm_CgmReadingRealmRealmProxy.k());
        map.put(KeyValueRealm.class, com_fendaria_follow_database_realm_KeyValueRealmRealmProxy.d());
        map.put(BulkDataRealm.class, com_fendaria_follow_database_realm_BulkDataRealmRealmProxy.g());
        map.put(SharerRealm.class, com_fendaria_follow_database_realm_SharerRealmRealmProxy.E());
        map.put(SubscriberKeysRealm.class, com_fendaria_follow_database_realm_SubscriberKeysRealmRealmProxy.l());
        return map;
    }

    /**
     * Returns the column info that the matching proxy builds from schemaInfo; for example,
     * CgmReadingRealm.class selects the CgmReadingRealm proxy's a(schemaInfo).
     */
    @Override
    public final io.realm.internal.c_2 a(Class<? extends z> clazz, OsSchemaInfo schemaInfo)
    {
        c(clazz);
        if (clazz.equals(CgmReadingRealm.class))
        {
            return com_fendaria_follow_database_realm_CgmReadingRealmRealmProxy.a(schemaInfo);
        }
        else if (clazz.equals(KeyValueRealm.class))
        {
            return com_fendaria_follow_database_realm_KeyValueRealmRealmProxy.a(schemaInfo);
        }
        else if (clazz.equals(BulkDataRealm.class))
        {
            return com_fendaria_follow_database_realm_BulkDataRealmRealmProxy.a(schemaInfo);
        }
        else if (clazz.equals(SharerRealm.class))
        {
            return com_fendaria_follow_database_realm_SharerRealmRealmProxy.a(schemaInfo);
        }
        else if (clazz.equals(SubscriberKeysRealm.class))
        {
            return com_fendaria_follow_database_realm_SubscriberKeysRealmRealmProxy.a(schemaInfo);
        }
        else
        {
            // A class not among the five ends here, so this method never returns normally for it.
            throw d(clazz);
        }

    }

    /**
     * Returns a fixed name per class, not one derived from the class name: CgmReadingRealm gives
     * "CgmReading", but BulkDataRealm keeps its suffix and gives "BulkDataRealm".
     */
    @Override
    public final String a(Class<? extends z> clazz)
    {
        c(clazz);
        if (clazz.equals(CgmReadingRealm.class))
        {
            return "CgmReading";
        }
        else if (clazz.equals(KeyValueRealm.class))
        {
            return "KeyValue";
        }
        else if (clazz.equals(BulkDataRealm.class))
        {
            return "BulkDataRealm";
        }
        else if (clazz.equals(SharerRealm.class))
        {
            return "Sharer";
        }
        else if (clazz.equals(SubscriberKeysRealm.class))
        {
            return "SubscriberKeys";
        }
        else
        {
            throw d(clazz);
        }

    }

    /**
     * Creates a proxy for clazz after filling the context from a_2.e.get() with the realm, row,
     * column info and flags. baseRealm is cast to a_2, so a value of another type fails with
     * ClassCastException before the class is checked.
     */
    @Override
    @SuppressWarnings("cast")
    public final <E extends z> E a(
            Class<E> clazz,
            Object baseRealm,
            io.realm.internal.p row,
            io.realm.internal.c_2 columnInfo,
            boolean acceptDefaultValue,
            List<String> excludeFields)
    {
        final a_2.a_3 objectContext = a_2.e.get();
        try
        {
            // The context is filled before any branch runs, so every proxy below is constructed
            // while these values are set.
            objectContext
                    .a((a_2)baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            c(clazz);

            if (clazz.equals(CgmReadingRealm.class))
            {
                return clazz.cast(new com_fendaria_follow_database_realm_CgmReadingRealmRealmProxy());
            }
            else if (clazz.equals(KeyValueRealm.class))
            {
                return clazz.cast(new com_fendaria_follow_database_realm_KeyValueRealmRealmProxy());
            }
            else if (clazz.equals(BulkDataRealm.class))
            {
                return clazz.cast(new com_fendaria_follow_database_realm_BulkDataRealmRealmProxy());
            }
            else if (clazz.equals(SharerRealm.class))
            {
                return clazz.cast(new com_fendaria_follow_database_realm_SharerRealmRealmProxy());
            }
            else if (clazz.equals(SubscriberKeysRealm.class))
            {
                return clazz.cast(new com_fendaria_follow_database_realm_SubscriberKeysRealmRealmProxy());
            }
            else
            {
                throw d(clazz);
            }

        }
        finally
        {
            // Runs on every exit, including the throw for an unknown class and a failed cast, so
            // f() always follows a filled context.
            objectContext.f();
        }
    }

    /**
     * Returns the shared read-only set itself rather than a copy, so every call yields the same
     * instance.
     */
    @Override
    public final Set<Class<? extends z>> b()
    {
        return a;
    }

    /**
     * Hands obj to the matching proxy's static a with the update flag and cache, then casts the
     * result back to E. Unlike the methods above, it does not pass the class to c first.
     */
    @Override
    @SuppressWarnings("cast")
    public final <E extends z> E a(t realm, E obj, boolean update, Map<z, io.realm.internal.n> cache)
    {
        // Managed proxies subclass the model class, so use the model class for them
        Class clazz = obj instanceof io.realm.internal.n ? obj.getClass().getSuperclass() : obj.getClass();
        // An object that is not an n but whose class extends a model class, such as a further
        // subclass of SharerRealm, keeps its own class here, matches no branch and reaches d.
        if (clazz.equals(CgmReadingRealm.class))
        {
            return (E) clazz.cast(com_fendaria_follow_database_realm_CgmReadingRealmRealmProxy.a(realm, (CgmReadingRealm) obj, update, cache));
        }
        else if (clazz.equals(KeyValueRealm.class))
        {
            return (E) clazz.cast(com_fendaria_follow_database_realm_KeyValueRealmRealmProxy.a(realm, (KeyValueRealm) obj, update, cache));
        }
        else if (clazz.equals(BulkDataRealm.class))
        {
            return (E) clazz.cast(com_fendaria_follow_database_realm_BulkDataRealmRealmProxy.a(realm, (BulkDataRealm) obj, update, cache));
        }
        else if (clazz.equals(SharerRealm.class))
        {
            return (E) clazz.cast(com_fendaria_follow_database_realm_SharerRealmRealmProxy.a(realm, (SharerRealm) obj, update, cache));
        }
        else if (clazz.equals(SubscriberKeysRealm.class))
        {
            return (E) clazz.cast(com_fendaria_follow_database_realm_SubscriberKeysRealmRealmProxy.a(realm, (SubscriberKeysRealm) obj, update, cache));
        }
        else
        {
            throw d(clazz);
        }

    }

    /**
     * Uses the same dispatch as the method above, but calls the proxy's static a with a map from
     * objects to Long and returns nothing. The cache is passed through unchanged.
     */
    @Override
    public final void a(t realm, z object, Map<z,Long> cache)
    {
        Class clazz = object instanceof io.realm.internal.n ? object.getClass().getSuperclass() : object.getClass();
         if (clazz.equals(CgmReadingRealm.class))
        {
            com_fendaria_follow_database_realm_CgmReadingRealmRealmProxy.a(realm, (CgmReadingRealm) object, cache);
        }
        else if (clazz.equals(KeyValueRealm.class))
        {
            com_fendaria_follow_database_realm_KeyValueRealmRealmProxy.a(realm, (KeyValueRealm) object, cache);
        }
        else if (clazz.equals(BulkDataRealm.class))
        {
            com_fendaria_follow_database_realm_BulkDataRealmRealmProxy.a(realm, (BulkDataRealm) object, cache);
        }
        else if (clazz.equals(SharerRealm.class))
        {
            com_fendaria_follow_database_realm_SharerRealmRealmProxy.a(realm, (SharerRealm) object, cache);
        }
        else if (clazz.equals(SubscriberKeysRealm.class))
        {
            com_fendaria_follow_database_realm_SubscriberKeysRealmRealmProxy.a(realm, (SubscriberKeysRealm) object, cache);
        }
        else
        {
            throw d(clazz);
        }

    }

    /**
     * Mirrors the method above step for step and differs only in calling each proxy's static b
     * instead of a, so both chains must list the same classes.
     */
    @Override
    public final void b(t realm, z obj, Map<z,Long> cache)
    {
        Class clazz = obj instanceof io.realm.internal.n ? obj.getClass().getSuperclass() : obj.getClass();
         if (clazz.equals(CgmReadingRealm.class))
        {
            com_fendaria_follow_database_realm_CgmReadingRealmRealmProxy.b(realm, (CgmReadingRealm) obj, cache);
        }
        else if (clazz.equals(KeyValueRealm.class))
        {
            com_fendaria_follow_database_realm_KeyValueRealmRealmProxy.b(realm, (KeyValueRealm) obj, cache);
        }
        else if (clazz.equals(BulkDataRealm.class))
        {
            com_fendaria_follow_database_realm_BulkDataRealmRealmProxy.b(realm, (BulkDataRealm) obj, cache);
        }
        else if (clazz.equals(SharerRealm.class))
        {
            com_fendaria_follow_database_realm_SharerRealmRealmProxy.b(realm, (SharerRealm) obj, cache);
        }
        else if (clazz.equals(SubscriberKeysRealm.class))
        {
            com_fendaria_follow_database_realm_SubscriberKeysRealmRealmProxy.b(realm, (SubscriberKeysRealm) obj, cache);
        }
        else
        {
            throw d(clazz);
        }

    }

    /**
     * Always answers true; no input or state changes the result.
     */
    @Override
    public final boolean c()
    {
        return true;
    }


}
