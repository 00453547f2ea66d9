package ck;

/** The check the screens run before starting an activity; they go on whatever it throws. Nothing to check here. */
public final class LaunchGuard {

    /**
     * Never throws, despite its throws clause, so callers always go on.
     */
    public static void check() throws Exception {
    }
}
