/*
 * Names the shared boxed Boolean.TRUE and Boolean.FALSE instances.
 */
package com.fendaria.follow.mobile;

public final class BooleanConstants {

    public static final Boolean FALSE = Boolean.FALSE;
    public static final Boolean TRUE = Boolean.TRUE;
}
