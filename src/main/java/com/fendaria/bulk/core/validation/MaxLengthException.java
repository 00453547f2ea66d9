/*
 * Checked exception recording which variable went over which length limit, with its message text
 * built when asked for.
 */
package com.fendaria.bulk.core.validation;

import kotlin.jvm.internal.Intrinsics;

public final class MaxLengthException extends Exception {
    private final String variableName;
    private final int maxLength;

    public MaxLengthException(String variableName, int maxLength) {
        Intrinsics.checkParameterIsNotNull(variableName, "variableName");
        this.variableName = variableName;
        this.maxLength = maxLength;
    }

    /**
     * Builds the text from the stored fields on each call; for example ("name", 20) gives "Max
     * length of name can be no more than 20 characters".
     */
    @Override
    public final String getMessage() {
        return "Max length of " + this.variableName + " can be no more than " + this.maxLength + " characters";
    }
}
