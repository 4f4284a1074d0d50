/*
 * Visitor that narrows a schema property to one subclass: `visitAnyProperty` gives an empty
 * `Optional`, and `TO_OBJECT_PROPERTY` overrides only `visitObjectProperty` to return the property
 * itself.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import java.util.Optional;

public class OptionalCastingSchemaPropertyVisitor<T> extends SimpleSchemaPropertyVisitor<Optional<T>> {

    @Override
    public Optional<T> visitAnyProperty(SchemaProperty property) {
        return Optional.empty();
    }

    /**
     * Calling `property.accept(TO_OBJECT_PROPERTY)` yields the property as an `ObjectProperty`
     * when it is one.
     */
    public static final OptionalCastingSchemaPropertyVisitor<ObjectProperty> TO_OBJECT_PROPERTY =
            new OptionalCastingSchemaPropertyVisitor<>() {
                @Override
                public Optional<ObjectProperty> visitObjectProperty(ObjectProperty objectProperty) {
                    return Optional.of(objectProperty);
                }
            };

}
