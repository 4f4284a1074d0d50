package com.dorsadex.wdt.common.codetooling.model.type;

/**
 * Represents a set of possible type informations.
 * <p>
 * Any sub-interface of {@link TypeInformation} must correspond to a single kind, even though multiple type informations can be represented
 * by a single interface.
 * </p>
 *
 * @see TypeInformation
 * @see TypeInformationVisitor
 */
public enum TypeInformationKind {

    /**
     * Represents void class.
     */
    VOID,

    /**
     * Represents basic types: boolean, byte, char, short, int, long, float and double.
     * <p>In main implementation of {@link TypeInformation#ofClass(Class)} should correspond to {@link PrimitiveTypeInformation}</p>
     *
     * @see PrimitiveTypeInformation
     */
    PRIMITIVE,

    /**
     * Represents complex Java object.
     * <p>In main implementation of {@link TypeInformation#ofClass(Class)} should correspond to {@link ObjectTypeInformation}</p>
     *
     * @see ObjectTypeInformation
     */
    OBJECT,

    /**
     * Corresponds to JVM arrays.
     * <p>In main implementation of {@link TypeInformation#ofClass(Class)} should correspond to {@link ArrayTypeInformation}</p>
     *
     * @see ArrayTypeInformation
     */
    ARRAY

}
