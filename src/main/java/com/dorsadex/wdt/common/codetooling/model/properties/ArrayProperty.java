/*
 * Schema property for a Java array. Its `TypeInformation` is derived from the component property's
 * type through `TypeInformation.ofArray`, so callers pass only the element property. Both
 * constructors differ only in whether context data starts empty or copied from the caller.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Collections;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Array is a special case of iterable, so it has its own type
 *
 */
public class ArrayProperty extends AbstractSchemaProperty {
    private final SchemaProperty componentProperty;

    public ArrayProperty(String name, SchemaProperty componentProperty, PropertyFlags<?>... flags) {
        // The component's type is read while building the arguments for `super`, so a null
        // component fails here with a `NullPointerException`.
        super(name, TypeInformation.ofArray(componentProperty.getTypeInformation()),
                Collections.emptyMap(),
                flags);
        this.componentProperty = componentProperty;
    }

    public ArrayProperty(String name, SchemaProperty componentProperty, Map<String, Object> contextData,
                         PropertyFlags<?>... flags) {
        super(name, TypeInformation.ofArray(componentProperty.getTypeInformation()),
                contextData,
                flags);
        this.componentProperty = componentProperty;
    }

    /**
     * This class does not override `getRequiredTypes`, so only the array's own `TypeInformation`
     * is reported and the component's types are not added, unlike `IterableProperty`,
     * `MapProperty` and `OptionalProperty`.
     */
    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.ARRAY;
    }

    public SchemaProperty getComponentProperty() {
        return componentProperty;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitArrayProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitArrayProperty(this, parameter);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", ArrayProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .add("componentProperty=" + componentProperty)
                .toString();
    }
}
