/*
 * Double-dispatch visitor over the nine property classes that passes an extra argument `U` into
 * each visit and returns `T`. Each property's `accept(visitor, parameter)` calls the method
 * matching its own class.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

public interface ParametrizedSchemaPropertyVisitor<T, U> {

    T visitPrimitiveProperty(PrimitiveProperty property, U parameter);

    T visitStringProperty(StringProperty property, U parameter);

    T visitTypeReferenceProperty(TypeReferenceProperty property, U parameter);

    T visitArrayProperty(ArrayProperty property, U parameter);

    T visitIterableProperty(IterableProperty property, U parameter);

    T visitMapProperty(MapProperty property, U parameter);

    T visitOptionalProperty(OptionalProperty property, U parameter);

    T visitObjectProperty(ObjectProperty property, U parameter);

    T visitIgnoredProperty(IgnoredProperty property, U parameter);
}
