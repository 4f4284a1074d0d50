/*
 * Schema property for a map, holding one component property next to the map's own
 * `TypeInformation`. The two constructors differ only in whether context data starts empty or is
 * copied from the caller. As with the other wrapping properties, `getRequiredTypes` appends the
 * component's types so imports for the inner type are generated too.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Collections;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Stream;

/**
 * Map property, which might have elements objects of arbitrary types
 *
 */
public class MapProperty extends AbstractSchemaProperty {
    private final SchemaProperty componentProperty;

    public MapProperty(String name, TypeInformation typeInformation, SchemaProperty componentProperty, PropertyFlags<?>... flags) {
        // Passes an empty map, so the property starts with no context data; flags are still
        // registered from the varargs.
        super(name, typeInformation, Collections.emptyMap(), flags);
        this.componentProperty = componentProperty;
    }

    public MapProperty(String name, TypeInformation typeInformation, SchemaProperty componentProperty,
                       Map<String, Object> contextData, PropertyFlags<?>... flags) {
        super(name, typeInformation, contextData, flags);
        this.componentProperty = componentProperty;
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.MAP;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        // The map type comes first, then everything the component requires. If the component is
        // itself an object property, all of its children's types follow as well.
        return Stream.concat(Stream.of(typeInformation), componentProperty.getRequiredTypes());
    }

    public SchemaProperty getComponentProperty() {
        return componentProperty;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitMapProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitMapProperty(this, parameter);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", MapProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .add("componentProperty=" + componentProperty)
                .toString();
    }
}
