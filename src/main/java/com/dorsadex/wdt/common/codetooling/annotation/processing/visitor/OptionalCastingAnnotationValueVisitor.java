/*
 * Extracts a value of one expected kind from an AnnotationValue as an Optional, with every other
 * kind giving Optional.empty instead of a failed cast. Each shared instance overrides a single
 * visit method, for strings, nested annotations or enum constant names. The instances keep no
 * state, so the same one can be reused for any number of values.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import java.util.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.SimpleAnnotationValueVisitor14;

public class OptionalCastingAnnotationValueVisitor<T> extends SimpleAnnotationValueVisitor14<Optional<T>, Void> {

    @Override
    protected Optional<T> defaultAction(Object o, Void unused) {
        return Optional.empty();
    }

    /**
     * Only String values match; class literals, numbers and other kinds give empty even though
     * they could be printed.
     */
    public static final OptionalCastingAnnotationValueVisitor<String> TO_STRING_INSTANCE = new OptionalCastingAnnotationValueVisitor<String>() {
        @Override
        public Optional<String> visitString(String s, Void unused) {
            return Optional.of(s);
        }
    };

    public static final OptionalCastingAnnotationValueVisitor<AnnotationMirror> TO_ANNOTATION_MIRROR_INSTANCE = new OptionalCastingAnnotationValueVisitor<AnnotationMirror>() {
        @Override
        public Optional<AnnotationMirror> visitAnnotation(AnnotationMirror a, Void unused) {
            return Optional.of(a);
        }
    };

    public static final OptionalCastingAnnotationValueVisitor<String> TO_ENUM_ELEMENT_NAME = new OptionalCastingAnnotationValueVisitor<String>() {
        @Override
        public Optional<String> visitEnumConstant(VariableElement c, Void unused) {
            // Returns the bare constant name without its enum type, for example "RED".
            return Optional.of(c.getSimpleName().toString());
        }
    };
}
