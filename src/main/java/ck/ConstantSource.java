package ck;

/** Constant source of the project's string hiding: hands out one fixed value. */
public final class ConstantSource {

    /**
     * All three methods return the same value, whichever one a caller uses.
     */
    public static int value() {
        return Constants.FIXED;
    }

    public static int next() {
        return Constants.FIXED;
    }

    public static int seed() {
        return Constants.FIXED;
    }
}
