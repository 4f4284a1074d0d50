/*
 * Double-dispatch visitor with one method per concrete property class. A property's
 * `accept(visitor)` calls the method for its own class and returns the visitor's result of type
 * `T`.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

public interface SchemaPropertyVisitor<T> {

    T visitPrimitiveProperty(PrimitiveProperty property);

    T visitStringProperty(StringProperty property);

    T visitTypeReferenceProperty(TypeReferenceProperty property);

    T visitArrayProperty(ArrayProperty property);

    T visitIterableProperty(IterableProperty property);

    T visitMapProperty(MapProperty property);

    T visitOptionalProperty(OptionalProperty property);

    T visitObjectProperty(ObjectProperty property);

    T visitIgnoredProperty(IgnoredProperty property);
}
