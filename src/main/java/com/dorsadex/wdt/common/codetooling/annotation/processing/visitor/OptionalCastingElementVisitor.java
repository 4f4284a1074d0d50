/*
 * Narrows an Element to a chosen subtype as an Optional, dispatching on element kind so no
 * instanceof casts are needed. defaultAction is final and returns empty, so a subclass can widen
 * what matches only by overriding visit methods. The shared stateless instances match any type
 * element, ordinary methods only, and any variable element.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import java.util.Optional;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.ElementKindVisitor14;

public abstract class OptionalCastingElementVisitor<T extends Element> extends ElementKindVisitor14<Optional<T>, Void> {

    @Override
    protected final Optional<T> defaultAction(Element e, Void ignore) {
        return Optional.empty();
    }

    public static final OptionalCastingElementVisitor<TypeElement> TO_TYPE_INSTANCE = new OptionalCastingElementVisitor<TypeElement>() {
        // Overriding visitType skips the per-kind dispatch, so classes, interfaces, enums, records
        // and annotation types all match.
        @Override
        public Optional<TypeElement> visitType(TypeElement e, Void unused) {
            return Optional.of(e);
        }
    };

    public static final OptionalCastingElementVisitor<ExecutableElement> TO_METHOD_INSTANCE = new OptionalCastingElementVisitor<ExecutableElement>() {
        // Only visitExecutableAsMethod is overridden, so constructors and instance or static
        // initializers give empty.
        @Override
        public Optional<ExecutableElement> visitExecutableAsMethod(ExecutableElement e, Void unused) {
            return Optional.of(e);
        }
    };

    public static final OptionalCastingElementVisitor<VariableElement> TO_VARIABLE_INSTANCE = new OptionalCastingElementVisitor<VariableElement>() {
        // Overriding visitVariable skips the per-kind dispatch, so fields, parameters, local
        // variables, enum constants and other variable kinds all match.
        @Override
        public Optional<VariableElement> visitVariable(VariableElement e, Void unused) {
            return Optional.of(e);
        }
    };
}
