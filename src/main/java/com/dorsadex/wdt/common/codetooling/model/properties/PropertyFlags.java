package com.dorsadex.wdt.common.codetooling.model.properties;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Will hold all flags applied to a {@link SchemaProperty}.
 *
 */
public class PropertyFlags<T> {
    private final Class<T> classOfFlags;
    private final Set<T> flags = new HashSet<>();

    /**
     * Copies the given set, so a null set throws NullPointerException.
     */
    public PropertyFlags(Class<T> classOfFlags, Set<T> flags) {
        this.classOfFlags = classOfFlags;
        this.flags.addAll(flags);
    }

    public Class<T> getClassOfFlags() {
        return classOfFlags;
    }

    /**
     * Returns the internal set, so changes made through it alter these flags.
     */
    public Set<T> getFlags() {
        return flags;
    }

    /**
     * Returns all flags as a particular class, if possible
     */
    public <U> Set<U> getFlagsAs(Class<U> classOfFlags) {
        // Returns a new set holding only flags that are instances of the requested class; other
        // flags are dropped.
        return flags.stream()
                .filter(classOfFlags::isInstance)
                .map(classOfFlags::cast)
                .collect(Collectors.toSet());
    }
}
