/*
 * Shared base for the schema property classes, holding the name, the `TypeInformation`, flag sets
 * keyed by flag class and a mutable context data map. Subclasses supply the kind and the visitor
 * dispatch. Those that wrap other properties override `getRequiredTypes` to append their
 * components' types to this one's.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Represents an abstract property, which might have other properties inside.
 *
 */
public abstract class AbstractSchemaProperty implements SchemaProperty {
    protected final String name;
    protected final TypeInformation typeInformation;

    /**
     * Holds one `PropertyFlags` per flag class; in the constructor a later argument with the same
     * class replaces an earlier one.
     */
    protected final Map<Class<?>, PropertyFlags<?>> flags = new HashMap<>();
    protected final Map<String, Object> contextData = new HashMap<>();

    protected AbstractSchemaProperty(String name, TypeInformation typeInformation) {
        this.name = name;
        this.typeInformation = typeInformation;
    }

    protected AbstractSchemaProperty(String name, TypeInformation typeInformation, Map<String, Object> contextData,
                                     PropertyFlags<?>... flags) {
        this.name = name;
        this.typeInformation = typeInformation;
        // A null context map or a null flags array is accepted and leaves the corresponding map
        // empty; entries are copied, so later changes to the caller's map are not seen here.
        if (contextData != null) {
            this.contextData.putAll(contextData);
        }
        if (flags !=  null) {
            for (PropertyFlags<?> propertyFlags : flags) {
                this.flags.put(propertyFlags.getClassOfFlags(), propertyFlags);

            }
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final TypeInformation getTypeInformation() {
        return typeInformation;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return Stream.of(typeInformation);
    }

    @Override
    public <T> Set<T> getFlags(Class<T> classOfFlag) {
        // The lookup uses the exact class as key, then keeps only flags that are instances of it.
        // When nothing is registered for that class, an empty set is returned rather than null.
        return Optional.ofNullable(flags.get(classOfFlag))
                .map(f -> f.getFlagsAs(classOfFlag))
                .orElseGet(Collections::emptySet);
    }

    @Override
    public void setContextData(String key, Object contextData) {
        this.contextData.put(key, contextData);

    }

    @Override
    public <T> Optional<T> getContextData(String key, Class<T> classOfData) {
        // A value stored under the key but of another class gives an empty `Optional`, just like a
        // missing key.
        return Optional.ofNullable(contextData.get(key))
                .filter(classOfData::isInstance)
                .map(classOfData::cast);
    }
}
