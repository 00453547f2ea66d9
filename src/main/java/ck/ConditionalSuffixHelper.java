package ck;

/** String decoder of the string hiding: hands back the text it is given. */
public final class ConditionalSuffixHelper {

    /**
     * Both methods ignore the key and return the text unchanged.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String format(String text, short key) {
        return text;
    }
}
