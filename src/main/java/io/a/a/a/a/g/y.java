/*
 * Passes its four arguments to the a_2 constructor and adds io.a.a.a.a.e.c_2.c as a fixed fifth.
 */
package io.a.a.a.a.g;

public final class y extends a_2
{
    public y(final io.a.a.a.g kit, final String appIdentifier,
            final String baseUrl, final io.a.a.a.a.e.e requestFactory)
    {
        super(kit, appIdentifier, baseUrl, requestFactory, io.a.a.a.a.e.c_2.c);
    }

}
