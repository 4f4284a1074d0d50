/*
 * Describes a primitive type by its name alone; ofClass(int.class) yields simpleName "int". The
 * qualified and package names are fixed empty strings, and ArrayTypeInformation passes them
 * through for primitive arrays. Equality and hashing use only simpleName, so two separately built
 * "int" instances are equal and collapse to one entry in a set.
 */
package com.dorsadex.wdt.common.codetooling.model.type;

import java.util.Objects;
import java.util.StringJoiner;

/**
 * Represents primitive type. Primitive types does not have any other properties except for their simple name.
 *
 * @see TypeInformationKind#PRIMITIVE
 */
public final class PrimitiveTypeInformation implements TypeInformation {

    private final String simpleName;

    public PrimitiveTypeInformation(String simpleName) {
        this.simpleName = simpleName;
    }

    @Override
    public TypeInformationKind getKind() {
        return TypeInformationKind.PRIMITIVE;
    }

    @Override
    public String getSimpleName() {
        return simpleName;
    }

    @Override
    public String getQualifiedName() {
        // Empty, never null, so callers can call isEmpty on the result directly.
        return "";
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public <T> T accept(TypeInformationVisitor<T> visitor) {
        return visitor.visitPrimitiveType(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrimitiveTypeInformation that = (PrimitiveTypeInformation) o;
        // Objects.equals also treats two null names as equal.
        return Objects.equals(simpleName, that.simpleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(simpleName);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", PrimitiveTypeInformation.class.getSimpleName() + "[", "]")
                .add("simpleName='" + simpleName + "'")
                .toString();
    }
}
