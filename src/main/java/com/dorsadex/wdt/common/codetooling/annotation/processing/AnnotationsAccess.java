/*
 * Looks up annotation mirrors and their member values on language-model constructs, matching them
 * by qualified type name rather than by loaded Annotation instances. The Class overloads convert
 * to a canonical name and delegate to the String lookup. Value lookups first find the mirror and
 * then the member by simple name, and return Optional.empty when either is absent.
 * getRequiredAnnotationValue turns that absence into an AnnotationProcessingException tied to the
 * element.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.Optional;

import javax.lang.model.AnnotatedConstruct;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

public final class AnnotationsAccess {

    private AnnotationsAccess() {
        // Unused
    }

    /**
     * The canonical name is used because it spells nested types with dots, as qualified names do;
     * a class without one yields null and therefore empty.
     */
    public static Optional<AnnotationMirror> getAnnotationMirror(AnnotatedConstruct annotatedConstruct, Class<? extends Annotation> annotationClass) {
        return getAnnotationMirror(annotatedConstruct, annotationClass.getCanonicalName());
    }

    public static Optional<AnnotationMirror> getAnnotationMirror(
            AnnotatedConstruct annotatedConstruct, String annotationClassName) {

        if (annotationClassName != null) {
            // Only mirrors directly on the construct are searched, and the first whose type
            // element's qualified name equals the given name is returned; a mirror whose type is
            // not a TypeElement never matches.
            return annotatedConstruct
                    .getAnnotationMirrors()
                    .stream()
                    .map(AnnotationMirror.class::cast)
                    .filter(annotationMirror -> ElementsAccess.asTypeElement(annotationMirror.getAnnotationType().asElement())
                            .map(TypeElement::getQualifiedName)
                            .filter(n -> n.contentEquals(annotationClassName))
                            .isPresent())
                    .findFirst();
        } else {
            return Optional.empty();
        }
    }

    public static Optional<String> getAnnotationValue(AnnotationMirror annotationMirror, String key) {
        // getElementValues holds only explicitly written members, so a member left at its default
        // gives empty; the value is turned into text with String.valueOf.
        return annotationMirror.getElementValues()
                .entrySet()
                .stream()
                .filter(entry -> entry.getKey().getSimpleName().contentEquals(key))
                .map(Map.Entry::getValue)
                .map(AnnotationValue::getValue)
                .map(String::valueOf)
                .findFirst();
    }

    public static Optional<String> getAnnotationValue(AnnotatedConstruct annotatedConstruct, Class<? extends Annotation> annotationClass, String key) {
        return getAnnotationMirror(annotatedConstruct, annotationClass).flatMap(a -> getAnnotationValue(a, key));
    }

    public static Optional<AnnotationValue> getRawAnnotationValue(AnnotationMirror annotationMirror, String key) {
        return annotationMirror.getElementValues()
                .entrySet()
                .stream()
                .filter(entry -> entry.getKey().getSimpleName().contentEquals(key))
                .<AnnotationValue>map(Map.Entry::getValue)
                .findFirst();
    }

    public static Optional<AnnotationValue> getRawAnnotationValue(AnnotatedConstruct annotatedConstruct, Class<? extends Annotation> annotationClass, String key) {
        return getAnnotationMirror(annotatedConstruct, annotationClass).flatMap(a -> getRawAnnotationValue(a, key));
    }

    public static String getRequiredAnnotationValue(Element element, Class<? extends Annotation> annotationClass, String key) {
        // For example, annotation class Foo with key "bar" missing gives the message "Foo.bar()
        // must not be empty".
        return getAnnotationValue(element, annotationClass, key).orElseThrow(() -> new AnnotationProcessingException(element, "%s.%s() must not be empty", annotationClass.getSimpleName(), key));
    }
}
