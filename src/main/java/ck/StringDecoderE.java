package ck;

/** String decoder of the string hiding: hands back the text it is given. */
public final class StringDecoderE {

    /**
     * The key and step are ignored, so the result is always the given text.
     */
    public static String decode(String text, short key, short step) {
        return text;
    }

    public static String decodeKeyed(String text, short key, short step) {
        return text;
    }
}
