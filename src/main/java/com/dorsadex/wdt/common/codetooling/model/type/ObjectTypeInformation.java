/*
 * Immutable value for a declared type that holds its simple, qualified and package names exactly
 * as given, without checking that they agree with each other. Its kind is always OBJECT, and
 * visitors are sent to visitObjectType. Equality and hashing use all three names, so two instances
 * that share a qualified name but differ in simple or package name are unequal.
 */
package com.dorsadex.wdt.common.codetooling.model.type;

import java.util.Objects;
import java.util.StringJoiner;

/**
 * Represents a Java class, interface, enum or record, known by its simple, qualified and package names.
 *
 * @see TypeInformationKind#OBJECT
 */
public final class ObjectTypeInformation implements TypeInformation {

    private final String simpleName;
    private final String qualifiedName;
    private final String packageName;

    public ObjectTypeInformation(String simpleName, String qualifiedName, String packageName) {
        this.simpleName = simpleName;
        this.qualifiedName = qualifiedName;
        this.packageName = packageName;
    }

    @Override
    public TypeInformationKind getKind() {
        return TypeInformationKind.OBJECT;
    }

    @Override
    public String getSimpleName() {
        return simpleName;
    }

    @Override
    public String getQualifiedName() {
        return qualifiedName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public <T> T accept(TypeInformationVisitor<T> visitor) {
        return visitor.visitObjectType(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObjectTypeInformation that = (ObjectTypeInformation) o;
        // Objects.equals lets any of the three names be null without throwing.
        return Objects.equals(simpleName, that.simpleName) && Objects.equals(qualifiedName, that.qualifiedName)
                && Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances always hash alike.
        return Objects.hash(simpleName, qualifiedName, packageName);
    }

    @Override
    public String toString() {
        // Prints, for example, ObjectTypeInformation[simpleName='Path',
        // qualifiedName='java.nio.file.Path', packageName='java.nio.file'].
        return new StringJoiner(", ", ObjectTypeInformation.class.getSimpleName() + "[", "]")
                .add("simpleName='" + simpleName + "'")
                .add("qualifiedName='" + qualifiedName + "'")
                .add("packageName='" + packageName + "'")
                .toString();
    }
}
