/*
 * Checks that one type element is top-level and not abstract, throwing
 * AnnotationProcessingException at the element otherwise. Each check returns this, and
 * andAnnotations continues with annotation checks on the same element.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.validator;

import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationProcessingException;

import javax.lang.model.element.TypeElement;

import static javax.lang.model.element.Modifier.ABSTRACT;

public class TypeElementValidator {

    protected final TypeElement element;

    public TypeElementValidator(TypeElement element) {
        this.element = element;
    }

    public TypeElementValidator isTopLevelType() {
        // isNested is true for member, local and anonymous types, so only a top-level type passes.
        if (element.getNestingKind().isNested()) {
            throw new AnnotationProcessingException(element, "%s must be a top-level class", element);
        }

        return this;
    }

    public TypeElementValidator isNotAbstract() {
        if (element.getModifiers().contains(ABSTRACT)) {
            throw new AnnotationProcessingException(element, "%s must not be abstract", element);
        }

        return this;
    }

    public AnnotationsValidator andAnnotations() {
        return new AnnotationsValidator(element);
    }
}
