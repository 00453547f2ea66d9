package com.fendaria.bulk.internal.json;

import java.util.List;

/**
 * A simple class that stores a collection of individual entries, for JSON serialization.
 */
public final class DefaultDataContentEntries {
    /**
     * May be null until set; toString then prints Entries=null.
     */
    private List<DefaultDataContent> Entries;

    public final List<DefaultDataContent> getEntries() {
        return this.Entries;
    }

    /**
     * Stores the given list itself; changes made through either reference are shared.
     */
    public final void setEntries(List<DefaultDataContent> entries) {
        this.Entries = entries;
    }

    public String toString() {
        return "DefaultDataContentEntries{Entries=" + this.Entries + "}";
    }
}
