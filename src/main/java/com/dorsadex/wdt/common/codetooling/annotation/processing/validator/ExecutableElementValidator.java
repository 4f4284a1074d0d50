/*
 * Checks varargs, modifiers and return kind of one executable element, throwing
 * AnnotationProcessingException at that element when the first check fails. The vararg, abstract
 * and public checks return this so they can be chained. isVoid and isNotVoid return nothing and
 * must therefore end a chain, and andAnnotations continues with annotation checks on the same
 * element.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.validator;

import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationProcessingException;

import javax.lang.model.element.ExecutableElement;

import static javax.lang.model.element.Modifier.ABSTRACT;
import static javax.lang.model.element.Modifier.PUBLIC;
import static javax.lang.model.type.TypeKind.VOID;

public class ExecutableElementValidator {

    protected final ExecutableElement element;

    public ExecutableElementValidator(ExecutableElement element) {
        this.element = element;
    }

    public ExecutableElementValidator isNotVarArgs() {
        if (element.isVarArgs()) {
            throw new AnnotationProcessingException(element, "%s must not have vararg argument", element);
        }

        return this;
    }

    public ExecutableElementValidator isNotAbstract() {
        if (element.getModifiers().contains(ABSTRACT)) {
            throw new AnnotationProcessingException(element, "%s must not be abstract", element);
        }

        return this;
    }

    public ExecutableElementValidator isPublic() {
        // Only an explicit PUBLIC in the reported modifiers passes; package-private, protected and
        // private members fail.
        if (!element.getModifiers().contains(PUBLIC)) {
            throw new AnnotationProcessingException(element, "%s must be public", element);
        }

        return this;
    }

    public void isVoid() {
        // Only the kind of the return type is compared; a constructor or initializer also reports
        // a return type of kind VOID, so it passes isVoid and fails isNotVoid.
        if (element.getReturnType().getKind() != VOID) {
            throw new AnnotationProcessingException(element, "%s must be void", element);
        }
    }

    public void isNotVoid() {
        if (element.getReturnType().getKind() == VOID) {
            throw new AnnotationProcessingException(element, "%s must not be void", element);
        }
    }

    public AnnotationsValidator andAnnotations() {
        return new AnnotationsValidator(element);
    }
}
