/*
 * Holds a timestamp and five objects given at construction in public final fields, with two int
 * counters and one f value kept in private fields that can be reassigned.
 */
package io.a.a.a.a.g;

public final class t
{
    public final m d;
    public final long f;
    public final e a;
    public final p b;
    public final o c;
    public final b_2 e;
    private int h;
    private int i;
    private f g;

    /**
     * Stores each argument unchanged; settings lands in d and device in e.
     */
    public t(
            long timestamp,
            e account,
            p profile,
            o options,
            m settings,
            b_2 device,
            f token,
            int retryCount,
            int maxRetries)
    {
        this.f = timestamp;
        this.a = account;
        this.b = profile;
        this.c = options;
        this.d = settings;
        this.h = retryCount;
        this.i = maxRetries;
        this.e = device;
        this.g = token;
    }

}
