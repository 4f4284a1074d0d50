/*
 * Turns an AnnotationValue into a stream of the wanted kind, and unmatched kinds give an empty
 * stream, so results from many values can be flatMapped together. One shared instance yields a
 * nested annotation as a single element; the other expands an array value into its elements and
 * yields nothing for a non-array value.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import java.util.List;
import java.util.stream.Stream;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.util.SimpleAnnotationValueVisitor14;

public class StreamExtractingAnnotationValueVisitor<T> extends SimpleAnnotationValueVisitor14<Stream<T>, Void> {

    @Override
    protected Stream<T> defaultAction(Object o, Void unused) {
        return Stream.empty();
    }

    public static final StreamExtractingAnnotationValueVisitor<AnnotationMirror> EXTRACT_ANNOTATION_MIRROR_INSTANCE = new StreamExtractingAnnotationValueVisitor<AnnotationMirror>() {
        @Override
        public Stream<AnnotationMirror> visitAnnotation(AnnotationMirror a, Void unused) {
            return Stream.of(a);
        }
    };

    public static final StreamExtractingAnnotationValueVisitor<AnnotationValue> EXTRACT_ARRAY_INSTANCE = new StreamExtractingAnnotationValueVisitor<AnnotationValue>() {
        @Override
        public Stream<AnnotationValue> visitArray(List<? extends AnnotationValue> vals, Void unused) {
            // The cast only narrows the wildcard element type to AnnotationValue and does not
            // visit the elements, so an array of nested annotations needs a second pass with
            // EXTRACT_ANNOTATION_MIRROR_INSTANCE to reach the mirrors.
            return vals.stream()
                    .map(AnnotationValue.class::cast);
        }
    };
}
