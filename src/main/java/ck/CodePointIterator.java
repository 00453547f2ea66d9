/*
 * Yields a string's code points in order, advancing one or two chars so surrogate pairs arrive
 * whole.
 */
package ck;

/** Walks the code points of a string. */
public final class CodePointIterator {

    private final String text;
    private int offset;

    public CodePointIterator(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return offset < text.length();
    }

    /**
     * Call only while hasNext() is true, because past the end codePointAt throws.
     */
    public int next() {
        int codePoint = text.codePointAt(offset);
        offset += Character.charCount(codePoint);
        return codePoint;
    }

    public int nextCodePoint() {
        return next();
    }
}
