// Stand-in for Realm's io.realm.RealmList: in-memory, for this build; not the real library.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final List<E> items;
    private final RealmStore store;

    public RealmList() {
        this(null, new ArrayList<>());
    }

    RealmList(RealmStore store, Collection<? extends E> items) {
        this.store = store;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** On a managed list an unmanaged object is copied into the Realm first. */
    @Override
    public void add(int index, E element) {
        items.add(index, store != null && element instanceof RealmModel ? store.copy(element, true) : element);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, () -> new ArrayList<>(items));
    }

    public boolean deleteAllFromRealm() {
        boolean any = !items.isEmpty();
        for (E item : new ArrayList<>(items)) {
            ((RealmObject) item).deleteFromRealm();
        }
        items.clear();
        return any;
    }
}
