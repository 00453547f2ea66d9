/*
 * Maps code points through one shared codec whose every conversion returns its argument, so
 * encoding then decoding any code point gives it back unchanged.
 */
package ck;

/** Code-point codec of the string hiding: every pair of methods maps a code point to itself. */
public final class CharCodec {

    /**
     * Both factories return this instance whatever code point they get, so callers share one
     * stateless codec.
     */
    private static final CharCodec IDENTITY = new CharCodec();

    public static CharCodec of(int codePoint) {
        return IDENTITY;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return IDENTITY;
    }

    public int decode(int codePoint) {
        return codePoint;
    }

    public int encode(int code) {
        return code;
    }

    public int toCode(int codePoint) {
        return codePoint;
    }

    public int fromCode(int code) {
        return code;
    }

    public int toIndex(int codePoint) {
        return codePoint;
    }

    public int fromIndex(int index) {
        return index;
    }

    public int toValue(int codePoint) {
        return codePoint;
    }

    public int fromValue(int value) {
        return value;
    }
}
