/*
 * Joins string parts by plain concatenation, returning either a finished String or a StringBuilder
 * that finish later extends with a value and a suffix.
 */
package ck;

/** String assembly helper: joins the parts it is given. */
public final class LogFormatter {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * The value goes through append(Object), so null becomes "null"; a builder holding "h=" with
     * 400 and " px" yields "h=400 px".
     */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
