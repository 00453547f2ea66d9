// Stand-in for Realm's io.realm.RealmQuery: in-memory, for this build; not the real library.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Realm realm;
    private final Supplier<List<E>> source;
    private final List<Predicate<E>> filters = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Supplier<List<E>> source) {
        this.realm = realm;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return match(fieldName, value);
    }

    /**
     * An unknown field throws here only when rows are tested, and a value of the wrong type just
     * matches nothing. Realm throws IllegalArgumentException for both as soon as the condition is
     * added.
     */
    private RealmQuery<E> match(String fieldName, Object value) {
        filters.add(row -> Objects.equals(RealmStore.get(row, fieldName), value));
        return this;
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        filters.add(row -> {
            Object v = RealmStore.get(row, fieldName);
            return v != null && ((Date) v).before(value);
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> ascending = Comparator.comparing(
                row -> (Comparable<Object>) RealmStore.get(row, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run() {
        if (realm != null) realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        for (E row : source.get()) {
            if (filters.stream().allMatch(f -> f.test(row))) rows.add(row);
        }
        if (order != null) rows.sort(order);
        return rows;
    }
}
