/*
 * Runs checks on the generic shape of one declared type and reports failures against the element
 * where that type is used. Each check returns this for chaining, and andAnnotations switches the
 * chain to an AnnotationsValidator on the same element. The wildcard and generic checks accept an
 * optional format string plus arguments, which message appends in parentheses; the raw-type check
 * has no such suffix.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.validator;

import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationProcessingException;

import java.util.Arrays;

import javax.lang.model.element.Element;
import javax.lang.model.type.DeclaredType;

import static com.dorsadex.wdt.common.codetooling.annotation.processing.DeclaredTypesAccess.hasWildcardArguments;
import static com.dorsadex.wdt.common.codetooling.annotation.processing.DeclaredTypesAccess.isGenericType;
import static com.dorsadex.wdt.common.codetooling.annotation.processing.DeclaredTypesAccess.isRawGenericType;

public class DeclaredTypeValidator {

    /**
     * Type under test; it is the argument that fills %s in each failure message.
     */
    protected final DeclaredType type;
    /**
     * Element that owns the type; used only as the error location and as the target of the
     * annotation checks.
     */
    private final Element element;

    public DeclaredTypeValidator(DeclaredType type, Element element) {
        this.type = type;
        this.element = element;
    }

    public DeclaredTypeValidator isNotRawGenericType() {
        if (isRawGenericType(type)) {
            throw new AnnotationProcessingException(element, "Generic type %s must not be used without type parameters", type);
        }

        return this;
    }

    public DeclaredTypeValidator hasNoWildcardArguments(Object... msg) {
        if (hasWildcardArguments(type)) {
            throw new AnnotationProcessingException(element, message("Generic type %s must not have wildcard arguments", msg), type);
        }

        return this;
    }

    public DeclaredTypeValidator isNotGenericType(Object... msg) {
        if (isGenericType(type)) {
            throw new AnnotationProcessingException(element, message("Generic type %s must not be used here", msg), type);
        }

        return this;
    }

    public AnnotationsValidator andAnnotations() {
        return new AnnotationsValidator(element);
    }

    // The first optional element is a format string, the remaining ones are its arguments
    private String message(String message, Object... msg) {
        // For example, msg = {"in %s", "Foo"} yields "Generic type %s must not be used here (in
        // Foo)", and %s is left for the exception to fill with the type; an empty msg returns the
        // base text unchanged.
        return msg.length > 0 ? (message + " (" + String.format(String.valueOf(msg[0]), Arrays.stream(msg).skip(1).toArray()) + ")") : message;
    }
}
