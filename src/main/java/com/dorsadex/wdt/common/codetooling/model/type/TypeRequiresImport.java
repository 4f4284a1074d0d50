package com.dorsadex.wdt.common.codetooling.model.type;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Simple predicate which checks implementations of {@link TypeInformation} and determines whether they need to be imported in a generated
 * file.
 */
public class TypeRequiresImport implements TypeInformationVisitor<Boolean>, Predicate<TypeInformation> {

    @Override
    public boolean test(TypeInformation typeInformation) {
        return typeInformation.accept(this);
    }

    @Override
    public Boolean visitVoidType(VoidTypeInformation t) {
        return false;
    }

    @Override
    public Boolean visitPrimitiveType(PrimitiveTypeInformation t) {
        return false;
    }

    @Override
    public Boolean visitObjectType(ObjectTypeInformation t) {
        // Only the exact "java.lang" package is exempt, so java.lang.reflect types still need an
        // import. Types with an empty qualified name or package name never need one.
        return !t.getQualifiedName().isEmpty() && !t.getPackageName().isEmpty() && !Objects.equals(t.getPackageName(), "java.lang");
    }

    @Override
    public Boolean visitArrayType(ArrayTypeInformation t) {
        // An array needs an import exactly when its innermost component does.
        return test(t.getComponentTypeInformation());
    }
}
