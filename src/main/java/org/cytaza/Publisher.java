package org.cytaza;

/**
 * Extends Subscriber<T>, so every publisher also consumes T items.
 */
public interface Publisher <T,R> extends Subscriber<T> {
    /**
     * Accepts any subscriber of a supertype of T.
     */
    public void subscribe(Subscriber<? super T> subs);

}
