package com.dorsadex.wdt.common.codetooling.model.type;

/**
 * Represents default implementation for {@link TypeInformationVisitor} that can be used to create
 * more complex strategies. All specific methods give default behaviour that behaves as if there were a switch statement
 * on {@link TypeInformation#getKind()} and then unsafely
 * cast an object to corresponding class.
 *
 * @param <T> return type for visitor methods
 */
public class SimpleTypeInformationVisitor<T> implements TypeInformationVisitor<T> {

    /**
     * Returned for every type kind that is not overridden. It is null with the no-argument
     * constructor.
     */
    protected final T defaultValue;

    public SimpleTypeInformationVisitor() {
        this(null);
    }

    public SimpleTypeInformationVisitor(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Single fallback for all four kinds. Unlike the property visitors there is no intermediate
     * grouping, so overriding this affects every kind.
     */
    public T visitAnyType(TypeInformation t) {
        return defaultValue;
    }

    @Override
    public T visitPrimitiveType(PrimitiveTypeInformation t) {
        return visitAnyType(t);
    }

    @Override
    public T visitObjectType(ObjectTypeInformation t) {
        return visitAnyType(t);
    }

    @Override
    public T visitArrayType(ArrayTypeInformation t) {
        return visitAnyType(t);
    }

    @Override
    public T visitVoidType(VoidTypeInformation t) {
        return visitAnyType(t);
    }
}
