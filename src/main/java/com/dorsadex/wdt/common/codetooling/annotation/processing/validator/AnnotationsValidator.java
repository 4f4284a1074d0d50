/*
 * Checks whether one annotation type is present or absent on a single element, and throws
 * AnnotationProcessingException tied to that element when a check fails. Each check looks up the
 * annotation mirror through getAnnotationMirror and returns this, so checks can be chained. The
 * overloads that take a message append the caller's formatted text in parentheses after the
 * standard text.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.validator;

import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationProcessingException;

import java.lang.annotation.Annotation;

import javax.lang.model.element.Element;

import static com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationsAccess.getAnnotationMirror;

public class AnnotationsValidator {

    /**
     * Element inspected by every check; it is both the error location and the first format
     * argument of each message.
     */
    protected final Element element;

    public AnnotationsValidator(Element element) {
        this.element = element;
    }

    public AnnotationsValidator isPresent(Class<? extends Annotation> annotationClass) {
        if (!getAnnotationMirror(element, annotationClass).isPresent()) {
            throw new AnnotationProcessingException(element, "%s must be annotated with @%s", element, annotationClass.getCanonicalName());
        }

        return this;
    }

    /**
     * The extra text is built with String.format before the exception is created, so a malformed
     * format string throws a formatting exception here instead of the processing exception; for
     * example, message "needed by %s" with "Foo" ends the text with "(needed by Foo)".
     */
    public AnnotationsValidator isPresent(Class<? extends Annotation> annotationClass, String message, Object... args) {
        if (!getAnnotationMirror(element, annotationClass).isPresent()) {
            throw new AnnotationProcessingException(element, "%s must be annotated with @%s (%s)", element, annotationClass.getCanonicalName(), String.format(message, args));
        }

        return this;
    }

    public AnnotationsValidator isAbsent(Class<? extends Annotation> annotationClass) {
        if (getAnnotationMirror(element, annotationClass).isPresent()) {
            throw new AnnotationProcessingException(element, "%s must not be annotated with @%s", element, annotationClass.getCanonicalName());
        }

        return this;
    }

    public AnnotationsValidator isAbsent(Class<? extends Annotation> annotationClass, String message, Object... args) {
        if (getAnnotationMirror(element, annotationClass).isPresent()) {
            throw new AnnotationProcessingException(element, "%s must not be annotated with @%s (%s)", element, annotationClass.getCanonicalName(), String.format(message, args));
        }

        return this;
    }
}
