package com.dorsadex.wdt.common.codetooling.model.type;

import java.util.Optional;

/**
 * Models any type to which data can be serialized or deserialized.
 * <p>
 * Each instances of this interface represents a type that will be used in code generation. It shouldn't keep track
 * of parent types or any other recursive information.
 * </p>
 *
 * @see TypeInformationVisitor
 * @see TypeInformationKind
 */
public interface TypeInformation {

    /**
     * Creates new {@link PrimitiveTypeInformation} or {@link ArrayTypeInformation} instance if passed class represents an array or basic Java type.
     * Otherwise, a new {@link VoidTypeInformation} or {@link ObjectTypeInformation} is returned.
     *
     * @param clazz class object that models JVM type
     * @return new type that can fully model any JVM type
     */
    static TypeInformation ofClass(Class<?> clazz) {
        if (clazz.isPrimitive() && clazz != void.class) {
            return new PrimitiveTypeInformation(clazz.getSimpleName());
        } else if (clazz.isArray()) {
            // Recurses once per dimension, so int[][] becomes an array of an array of primitive
            // "int".
            return new ArrayTypeInformation(ofClass(clazz.getComponentType()));
        } else if (clazz.isAssignableFrom(void.class)) {
            return new VoidTypeInformation();
        } else {
            // Nested classes get their dotted canonical name, so Map.Entry gives
            // "java.util.Map.Entry" with simple name "Entry". A class with no Package, or one in
            // the unnamed package, gets "" as its package name.
            return new ObjectTypeInformation(clazz.getSimpleName(), clazz.getCanonicalName(),
                    Optional.ofNullable(clazz.getPackage()).map(Package::getName).orElse(""));
        }
    }

    /**
     * Factory method for array types.
     *
     * @param componentTypeInformation array component type information
     * @return array type with provided information
     */
    static TypeInformation ofArray(TypeInformation componentTypeInformation) {
        // The component is stored as given, without a null check. Nested ofArray calls build
        // multi-dimensional arrays.
        return new ArrayTypeInformation(componentTypeInformation);
    }

    TypeInformationKind getKind();

    /**
     * Always returns a plain class name/type name depending somehow on the object passed. It models cases
     * when original type name is enough for code generation (e.g. primitives or in-file classes)
     *
     * @return type name/class name
     */
    String getSimpleName();

    /**
     * When type should be qualified when generating code, this method returns correct reference.
     *
     * @return fully qualified type name
     */
    String getQualifiedName();

    /**
     * When type is in a package, this method returns package name. Otherwise, an empty string is returned.
     *
     * @return package name satisfying Java naming conventions
     */
    String getPackageName();

    <T> T accept(TypeInformationVisitor<T> visitor);
}
