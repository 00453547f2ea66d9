package ck;

/** String decoder of the string hiding: hands back the text it is given. */
public final class StringDecoder {

    /**
     * Every overload ignores its key and step and returns the text unchanged.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key, short step) {
        return text;
    }

    public static String decodeKeyed(String text, short key, short step) {
        return text;
    }
}
