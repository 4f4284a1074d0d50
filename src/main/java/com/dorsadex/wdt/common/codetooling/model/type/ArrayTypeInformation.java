/*
 * Describes an array by wrapping the TypeInformation of its component, which may itself be an
 * array. For example, ofClass(int[][].class) nests two of these around a primitive "int".
 * getSimpleName adds "[]" at each level, giving "int[][]". The qualified name and package name are
 * the innermost component's unchanged, so both are empty strings for primitive arrays. Equality
 * and hashing depend only on the component, and TypeRequiresImport recurses through it.
 */
package com.dorsadex.wdt.common.codetooling.model.type;

import java.util.Objects;
import java.util.StringJoiner;

/**
 * Represents an array to which objects can be serialized.
 *
 * @see TypeInformationKind#ARRAY
 */
public final class ArrayTypeInformation implements TypeInformation {

    /**
     * Never null-checked; a null component makes every name getter throw NullPointerException.
     */
    private final TypeInformation componentTypeInformation;

    public ArrayTypeInformation(TypeInformation componentTypeInformation) {
        this.componentTypeInformation = componentTypeInformation;
    }

    public TypeInformation getComponentTypeInformation() {
        return componentTypeInformation;
    }

    @Override
    public TypeInformationKind getKind() {
        return TypeInformationKind.ARRAY;
    }

    @Override
    public String getSimpleName() {
        // Recursion through nested arrays appends one "[]" per dimension.
        return componentTypeInformation.getSimpleName() + "[]";
    }

    @Override
    public String getQualifiedName() {
        // No "[]" suffix: for String[] this gives "java.lang.String", the form an import needs.
        return componentTypeInformation.getQualifiedName();
    }

    @Override
    public String getPackageName() {
        return componentTypeInformation.getPackageName();
    }

    @Override
    public <T> T accept(TypeInformationVisitor<T> visitor) {
        return visitor.visitArrayType(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match; the class is final, so no subclass can compare unequal here.
        if (o == null || getClass() != o.getClass()) return false;
        ArrayTypeInformation that = (ArrayTypeInformation) o;
        return Objects.equals(componentTypeInformation, that.componentTypeInformation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentTypeInformation);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", ArrayTypeInformation.class.getSimpleName() + "[", "]")
                .add("componentTypeInformation=" + componentTypeInformation)
                .toString();
    }
}
