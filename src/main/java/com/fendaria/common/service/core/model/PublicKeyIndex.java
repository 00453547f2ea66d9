/*
 * Selects which public key set is used, each with an integer index that getPublicKeyIndex returns
 * and toString prints as decimal text. The static lookup turns a stored or received index back
 * into a constant.
 */
package com.fendaria.common.service.core.model;

public enum PublicKeyIndex {
    MockServer(-1),
    Development(1),
    Production(101);

    private final int publicKeyIndex;

    private PublicKeyIndex(int publicKeyIndex) {
        this.publicKeyIndex = publicKeyIndex;
    }

    public final int getPublicKeyIndex() {
        return this.publicKeyIndex;
    }

    public final String toString() {
        return Integer.toString(this.publicKeyIndex);
    }

    /**
     * Maps an index to its constant and falls back to Development for null or any unmatched
     * number. For example, 101 gives Production, -1 gives MockServer, and 7 or null gives
     * Development.
     */
    public static PublicKeyIndex getPublicKeyIndexValue(Integer value) {
        // The null check comes first because unboxing a null Integer in the switch would throw
        // NullPointerException.
        if(value == null)
        {
            return Development;
        }
        switch(value.intValue()) {
            case -1:
                return MockServer;
            case 1:
                return Development;
            case 101:
                return Production;
            default:
                return Development;
        }
    }
}
