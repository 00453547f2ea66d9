package ck;

/** String decoder of the string hiding: hands back the text it is given. */
public final class StringDecoderD {

    /**
     * The key is ignored, so the result is always the given text.
     */
    public static String decode(String text, short key) {
        return text;
    }
}
