package ck;

/** Constant source of the project's string hiding: hands out one fixed value. */
public final class KeyProvider {

    /**
     * Callers route on this value, so it must stay Constants.FIXED.
     */
    public static int value() {
        return Constants.FIXED;
    }
}
