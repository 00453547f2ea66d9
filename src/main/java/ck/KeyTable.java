package ck;

/** Key table of the string hiding: a fixed table; its decoders hand back what they are given. */
public final class KeyTable {

    public static final short[] keys = {0};
    /**
     * All four names refer to the same one-element array, so a write through one is seen through
     * all.
     */
    public static final short[] KEYS = keys;
    public static final short[] TABLE = keys;
    public static final short[] table = keys;

    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }
}
