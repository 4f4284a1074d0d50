package com.dorsadex.wdt.common.codetooling.model.type;

/**
 * Used to guarantee visitor pattern correctness. This visitor should has visit methods
 * for each union type implementation.
 *
 * @param <T> return type for visitor methods
 */
public interface TypeInformationVisitor<T> {
    /**
     * Adding a TypeInformation kind needs a method here, which forces every implementing visitor
     * to handle it.
     */
    T visitVoidType(VoidTypeInformation t);

    T visitPrimitiveType(PrimitiveTypeInformation t);

    T visitObjectType(ObjectTypeInformation t);

    T visitArrayType(ArrayTypeInformation t);
}
