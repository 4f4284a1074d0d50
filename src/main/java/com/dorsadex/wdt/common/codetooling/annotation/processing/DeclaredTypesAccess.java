/*
 * Optional-returning helpers over DeclaredType: casting a TypeMirror through a visitor, inspecting
 * the type arguments of a particular use, and creating a validator for a type together with its
 * element. Absent or mismatched cases give Optional.empty or false rather than throwing.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.codetooling.annotation.processing.validator.DeclaredTypeValidator;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.OptionalCastingTypeVisitor;

import java.util.List;
import java.util.Optional;

import javax.lang.model.element.Element;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

public final class DeclaredTypesAccess {

    private DeclaredTypesAccess() {
        // Unused
    }

    public static Optional<DeclaredType> asDeclaredType(TypeMirror typeMirror) {
        return typeMirror.accept(OptionalCastingTypeVisitor.TO_DECLARED_TYPE, null);
    }

    public static boolean isGenericType(TypeMirror t) {
        // Checks the declaration's own type, not this use, so both List<String> and raw List count
        // as generic while String does not.
        return asDeclaredType(t)
                .flatMap(dt -> asDeclaredType(dt.asElement().asType()))
                .map(d -> !d.getTypeArguments().isEmpty())
                .orElse(false);
    }

    public static boolean isRawGenericType(DeclaredType t) {
        // True only for a use with no arguments of a generic declaration, e.g. raw List but not
        // List<String>.
        return isGenericType(t) && t.getTypeArguments().isEmpty();
    }

    public static Optional<TypeMirror> getFirstTypeArgument(DeclaredType t) {
        List<? extends TypeMirror> typeArguments = t.getTypeArguments();
        return typeArguments.isEmpty() ? Optional.empty() : Optional.of(typeArguments.get(0));
    }

    public static Optional<TypeMirror> getSecondTypeArgument(DeclaredType t) {
        List<? extends TypeMirror> typeArguments = t.getTypeArguments();
        return typeArguments.isEmpty() || typeArguments.size() < 2 ? Optional.empty() : Optional.of(typeArguments.get(1));
    }

    public static boolean hasWildcardArguments(DeclaredType t) {
        // For example, Map<String, ? extends Number> gives true.
        return t.getTypeArguments()
                .stream()
                .map(TypeMirror::getKind)
                .anyMatch(TypeKind.WILDCARD::equals);
    }

    public static DeclaredTypeValidator validateThat(DeclaredType type, Element element) {
        return new DeclaredTypeValidator(type, element);
    }
}
