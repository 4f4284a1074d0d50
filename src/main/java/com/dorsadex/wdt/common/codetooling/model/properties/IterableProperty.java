/*
 * Schema property for a collection whose elements are described by a single component property.
 * Unlike `ArrayProperty`, the container type is passed in rather than derived from the component,
 * and the one constructor always takes context data explicitly.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Stream;

/**
 * Represents an iterable property (any {@link java.util.Collection} implementation).
 *
 */
public class IterableProperty extends AbstractSchemaProperty {
    private final SchemaProperty componentProperty;


    public IterableProperty(String name, TypeInformation typeInformation, SchemaProperty componentProperty, Map<String, Object> contextData,
                            PropertyFlags<?>... flags) {
        // A null `contextData` is accepted by the base constructor and simply leaves the context
        // empty.
        super(name, typeInformation, contextData, flags);
        this.componentProperty = componentProperty;
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.ITERABLE;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        // Yields the collection's own type first and then the component's required types,
        // recursing through nested wrappers. For a collection of a model type X, both the
        // collection type and X reach `ImportsSection`.
        return Stream.concat(Stream.of(typeInformation), componentProperty.getRequiredTypes());
    }

    public SchemaProperty getComponentProperty() {
        return componentProperty;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitIterableProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitIterableProperty(this, parameter);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", IterableProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .add("componentProperty=" + componentProperty)
                .toString();
    }
}
