/*
 * Schema property for an optional wrapper around one component property. The wrapper's
 * `TypeInformation` is supplied by the caller rather than derived. `getRequiredTypes` reports the
 * wrapper type followed by the component's types, so both get imported. Both visitor interfaces
 * dispatch to their optional-property method.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Stream;

/**
 * Represents an optional property, which might have other property inside
 *
 */
public class OptionalProperty extends AbstractSchemaProperty {
    private final SchemaProperty componentProperty;


    public OptionalProperty(String name, TypeInformation typeInformation, SchemaProperty componentProperty,
                            Map<String, Object> contextData,
                            PropertyFlags<?>... flags) {
        // A null `contextData` is tolerated by the base constructor; a non-null map is copied
        // entry by entry.
        super(name, typeInformation, contextData, flags);
        this.componentProperty = componentProperty;
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.OPTIONAL;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        // The wrapper type comes first, then the component's required types, recursing through
        // nested wrappers and objects.
        return Stream.concat(Stream.of(typeInformation), componentProperty.getRequiredTypes());
    }

    public SchemaProperty getComponentProperty() {
        return componentProperty;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitOptionalProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitOptionalProperty(this, parameter);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", OptionalProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .add("componentProperty=" + componentProperty)
                .toString();
    }
}
