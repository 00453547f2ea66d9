package com.fendaria.bulk.internal.json;

import java.util.List;

/**
 * A simple class that stores a list of DataManifests, for JSON serialization.
 */
public final class DefaultDataManifestEntries {
    /**
     * May be null until set.
     */
    private List<DefaultDataManifest> Entries;

    public final List<DefaultDataManifest> getEntries() {
        return this.Entries;
    }

    /**
     * Stores the given list itself; changes made through either reference are shared.
     */
    public final void setEntries(List<DefaultDataManifest> entries) {
        this.Entries = entries;
    }

    public String toString() {
        return "DefaultDataManifestEntries{Entries=" + this.Entries + "}";
    }
}
