package ck;

import java.util.Arrays;

/** Formats the first argCount arguments with the format; the last argument names the call for diagnostics. */
public final class StringFormatter {

    public static String format(Object[] args, int argCount, String format, String callName) {
        // Example: three args with argCount 2 formats the first two; a larger argCount pads with
        // nulls.
        return String.format(format, Arrays.copyOf(args, argCount));
    }
}
