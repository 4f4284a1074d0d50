/*
 * Works the same way as the parametrized base visitor, but without a parameter. Each kind-specific
 * method returns visitNonPrimitiveProperty for string, type reference, array, iterable, map,
 * optional and object properties, and visitAnyProperty for primitive and ignored ones.
 * visitAnyProperty then yields the fixed defaultValue. Subclasses override whichever level of this
 * chain groups the kinds they care about.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

/**
 * Represents default examples for schema property visitors and allows to create variable stragies that can be parametrized.
 *
 * @param <T> return type for visitor methods
 */
public class SimpleSchemaPropertyVisitor<T> implements SchemaPropertyVisitor<T> {

    /**
     * Returned for any property whose visit method a subclass does not override; null when the
     * no-argument constructor is used.
     */
    protected final T defaultValue;

    public SimpleSchemaPropertyVisitor() {
        this(null);
    }

    public SimpleSchemaPropertyVisitor(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T visitAnyProperty(SchemaProperty property) {
        return defaultValue;
    }

    /**
     * Overriding this one method changes the result for all seven non-primitive kinds but not for
     * primitive or ignored properties.
     */
    public T visitNonPrimitiveProperty(SchemaProperty property) {
        return visitAnyProperty(property);
    }

    @Override
    public T visitPrimitiveProperty(PrimitiveProperty property) {
        return visitAnyProperty(property);
    }

    @Override
    public T visitStringProperty(StringProperty property) {
        return visitNonPrimitiveProperty(property);
    }

    @Override
    public T visitTypeReferenceProperty(TypeReferenceProperty property) {
        return visitNonPrimitiveProperty(property);
    }

    @Override
    public T visitArrayProperty(ArrayProperty property) {
        return visitNonPrimitiveProperty(property);
    }

    @Override
    public T visitIterableProperty(IterableProperty property) {
        return visitNonPrimitiveProperty(property);
    }

    @Override
    public T visitMapProperty(MapProperty property) {
        return visitNonPrimitiveProperty(property);
    }

    @Override
    public T visitOptionalProperty(OptionalProperty property) {
        return visitNonPrimitiveProperty(property);
    }

    @Override
    public T visitObjectProperty(ObjectProperty objectProperty) {
        return visitNonPrimitiveProperty(objectProperty);
    }

    @Override
    public T visitIgnoredProperty(IgnoredProperty property) {
        // Ignored properties go directly to visitAnyProperty, the same as primitives.
        return visitAnyProperty(property);
    }
}
