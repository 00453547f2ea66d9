package org.cytaza;

/**
 * Extends Subscriber<T>, so every publisher also consumes T items, and emits R items.
 */
public interface Publisher <T,R> extends Subscriber<T> {
    /**
     * Accepts any subscriber of a supertype of R.
     */
    public void subscribe(Subscriber<? super R> subs);

}
