/*
 * A model object made of an ordered list of child properties. `getRequiredTypes` walks the
 * children recursively, so a whole property tree flattens into one stream of types. Context data
 * starts empty, since the only constructor passes an empty map.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Stream;

/**
 * Represents an object property, which might have other properties internally
 *
 */

public class ObjectProperty extends AbstractSchemaProperty {
    private final List<SchemaProperty> componentProperties;

    public ObjectProperty(String name, TypeInformation typeInformation, List<SchemaProperty> componentProperties, PropertyFlags<?>... flags) {
        super(name, typeInformation, Collections.emptyMap(), flags);
        // `List.copyOf` yields an unmodifiable copy and throws `NullPointerException` if the list
        // or any element is null.
        this.componentProperties = List.copyOf(componentProperties);
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.OBJECT;
    }

    public List<SchemaProperty> getComponentProperties() {
        return componentProperties;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        // Example: object Foo with an iterable child over Bar yields Foo, then the collection
        // type, then Bar's required types. Repeats are possible here; `ImportsSection` removes
        // them with `distinct` and its name-ordered set.
        return Stream.concat(
                Stream.of(typeInformation),
                componentProperties.stream()
                        .flatMap(SchemaProperty::getRequiredTypes));
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitObjectProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitObjectProperty(this, parameter);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", ObjectProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .add("componentProperties=" + componentProperties)
                .toString();
    }
}
