/*
 * Supplies a base visitor over schema property kinds in which every visit method falls back to a
 * default result, with the caller's parameter passed along unchanged at each step. The string,
 * type reference, array, iterable, map, optional and object methods all forward to
 * visitNonPrimitiveProperty. The primitive and ignored methods skip that step and go straight to
 * visitAnyProperty, which returns the stored defaultValue. A subclass overrides the narrowest
 * level it needs: overriding visitNonPrimitiveProperty changes those seven kinds at once, and
 * overriding visitAnyProperty changes every kind whose own method is not overridden.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

/**
 * Represents default examples for parametrized schema property visitors and allows to create variable stragies that
 * can be parametrized with additional parameters of any sort.
 *
 * @param <T> return type for visitor methods
 * @param <U> parameter type for visitor methods
 */
public class SimpleParametrizedSchemaPropertyVisitor<T, U> implements ParametrizedSchemaPropertyVisitor<T, U> {

    /**
     * Result of visitAnyProperty, and therefore of every visit method a subclass leaves alone.
     */
    protected final T defaultValue;

    public SimpleParametrizedSchemaPropertyVisitor() {
        // With no default given, every visit method that is not overridden returns null.
        this(null);
    }

    public SimpleParametrizedSchemaPropertyVisitor(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Root of the delegation chain; it ignores both the property and the parameter.
     */
    public T visitAnyProperty(SchemaProperty property, U parameter) {
        return defaultValue;
    }

    /**
     * Shared hook for the seven non-primitive kinds; by default it adds nothing beyond
     * visitAnyProperty.
     */
    public T visitNonPrimitiveProperty(SchemaProperty property, U parameter) {
        return visitAnyProperty(property, parameter);
    }

    @Override
    public T visitPrimitiveProperty(PrimitiveProperty property, U parameter) {
        return visitAnyProperty(property, parameter);
    }

    @Override
    public T visitStringProperty(StringProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitTypeReferenceProperty(TypeReferenceProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitArrayProperty(ArrayProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitIterableProperty(IterableProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitMapProperty(MapProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitOptionalProperty(OptionalProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitObjectProperty(ObjectProperty property, U parameter) {
        return visitNonPrimitiveProperty(property, parameter);
    }

    @Override
    public T visitIgnoredProperty(IgnoredProperty property, U parameter) {
        // Ignored properties bypass the non-primitive hook, so overriding
        // visitNonPrimitiveProperty leaves them at the default.
        return visitAnyProperty(property, parameter);
    }
}
