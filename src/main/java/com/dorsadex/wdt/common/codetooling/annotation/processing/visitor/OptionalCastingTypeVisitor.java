/*
 * Narrows a TypeMirror to a chosen subtype as an Optional, with every unhandled kind giving empty.
 * TO_DECLARED_TYPE accepts only declared class or interface types, so primitives, arrays and type
 * variables give empty.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import java.util.Optional;

import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.TypeKindVisitor14;

public class OptionalCastingTypeVisitor<T extends TypeMirror> extends TypeKindVisitor14<Optional<T>, Void> {

    @Override
    protected Optional<T> defaultAction(TypeMirror e, Void unused) {
        return Optional.empty();
    }

    public static final OptionalCastingTypeVisitor<DeclaredType> TO_DECLARED_TYPE = new OptionalCastingTypeVisitor<DeclaredType>() {
        @Override
        public Optional<DeclaredType> visitDeclared(DeclaredType t, Void unused) {
            return Optional.of(t);
        }
    };
}
