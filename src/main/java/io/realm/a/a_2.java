/*
 * Keeps three per-thread a_3 holders, one each for af, x and z, and each holder wraps an
 * identity-keyed map from object to Integer. All instances compare equal and share one hash code.
 */
package io.realm.a;

import com.fendaria.follow.mobile.providers.AboutActivityBindings;

import io.reactivex.BackpressureStrategy;
import io.realm.af;
import io.realm.x;
import io.realm.z;

import java.util.IdentityHashMap;
import java.util.Map;

public final class a_2 implements AboutActivityBindings.AboutActivityBuilder
{

    /**
     * initialValue gives each thread its own new a_3 on its first get(), so no holder is shared
     * across threads.
     */
    private ThreadLocal<a_3<af>> a =
            new ThreadLocal<a_3<af>>()
            {
                @Override
                protected a_3<af> initialValue()
                {
                    return new a_3();
                }
            };

    private ThreadLocal<a_3<x>> b =
            new ThreadLocal<a_3<x>>()
            {
                @Override
                protected a_3<x> initialValue()
                {
                    return new a_3();
                }
            };

    private ThreadLocal<a_3<z>> c =
            new ThreadLocal<a_3<z>>()
            {
                @Override
                protected a_3<z> initialValue()
                {
                    return new a_3();
                }
            };

    static
    {
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
    }

    static final class a_3<K>
    {
        private final Map<K, Integer> a;

        private a_3()
        {
            // IdentityHashMap compares keys with ==, so two equal but distinct objects get
            // separate entries.
            a = new IdentityHashMap<>();
        }

    }

    @Override
    public final boolean equals(Object obj)
    {
        // Any a_2 equals any other, and the constant 37 below keeps hashCode consistent with that.
        return obj instanceof a_2;
    }
    @Override
    public final int hashCode()
    {
        return 37;
    }
}
