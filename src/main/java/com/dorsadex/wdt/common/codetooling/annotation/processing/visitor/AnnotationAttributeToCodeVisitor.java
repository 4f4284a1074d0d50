/*
 * Renders one annotation attribute value as source-like text, optionally prefixed by the attribute
 * name, as in "value = ...". Enum constants are qualified with the name of their enclosing type,
 * and every other kind falls back to the AnnotationValue's own text.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import com.dorsadex.wdt.common.codetooling.annotation.processing.ElementsAccess;

import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.SimpleAnnotationValueVisitor14;

public class AnnotationAttributeToCodeVisitor extends SimpleAnnotationValueVisitor14<String, AnnotationValue> {

    private final boolean appendName;

    public AnnotationAttributeToCodeVisitor(boolean appendName) {
        this.appendName = appendName;
    }

    public String convert(ExecutableElement attribute, AnnotationValue value) {
        // The value is passed both as the visited object and as the extra parameter, so
        // defaultAction can print the whole AnnotationValue instead of its unwrapped content.
        String convertedValue = value.accept(this, value);

        return appendName ? (attribute.getSimpleName().toString() + " = " + convertedValue) : convertedValue;
    }

    @Override
    public String visitEnumConstant(VariableElement c, AnnotationValue annotationValue) {
        // For example, a constant in type com.x.Foo gets the prefix "com.x.Foo." before the
        // AnnotationValue's text; if the enclosing element is not a type element, no prefix is
        // added.
        String enumName = ElementsAccess.asTypeElement(c.getEnclosingElement()).map(e -> e.getQualifiedName().toString() + ".").orElse("");
        return enumName + defaultAction(c, annotationValue);
    }

    @Override
    protected String defaultAction(Object o, AnnotationValue annotationValue) {
        return String.valueOf(annotationValue);
    }
}
