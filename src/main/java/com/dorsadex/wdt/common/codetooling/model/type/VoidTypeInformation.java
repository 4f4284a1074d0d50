package com.dorsadex.wdt.common.codetooling.model.type;

import java.util.Objects;
import java.util.StringJoiner;

/**
 * Represents the void return type. It has no qualified name or package, so it is never imported.
 *
 * @see TypeInformationKind#VOID
 */
public final class VoidTypeInformation implements TypeInformation {

    @Override
    public TypeInformationKind getKind() {
        return TypeInformationKind.VOID;
    }

    @Override
    public String getSimpleName() {
        return "void";
    }

    @Override
    public String getQualifiedName() {
        return "";
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public <T> T accept(TypeInformationVisitor<T> visitor) {
        return visitor.visitVoidType(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Every instance stands for the same type, so any two are equal.
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getSimpleName());
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", VoidTypeInformation.class.getSimpleName() + "[", "]")
                .add("simpleName='" + getSimpleName() + "'")
                .toString();
    }
}
