/*
 * Unchecked exception for annotation-processing failures that carries the non-null source element
 * the failure belongs to.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import java.util.Objects;

import javax.lang.model.element.Element;

public class AnnotationProcessingException extends RuntimeException {

    /**
     * Transient, so Java serialization of the exception skips the element.
     */
    private final transient Element sourceElement;

    public AnnotationProcessingException(Element sourceElement, String message) {
        super(message);
        this.sourceElement = Objects.requireNonNull(sourceElement, "AnnotationProcessingException.sourceElement must not be null");
    }

    /**
     * Builds the message with String.format(message, args).
     */
    public AnnotationProcessingException(Element sourceElement, String message, Object... args) {
        this(sourceElement, String.format(message, args));
    }

    public Element getSourceElement() {
        return sourceElement;
    }
}
