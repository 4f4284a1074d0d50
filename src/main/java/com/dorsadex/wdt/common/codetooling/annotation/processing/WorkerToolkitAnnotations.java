/*
 * Reads the CodeGenerationOption constants listed in a construct's CodeGenerationOptions
 * annotation into a set.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.annotation.CodeGenerationOption;
import com.dorsadex.wdt.common.annotation.CodeGenerationOptions;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.OptionalCastingAnnotationValueVisitor;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.StreamExtractingAnnotationValueVisitor;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.lang.model.AnnotatedConstruct;

public final class WorkerToolkitAnnotations {

    private WorkerToolkitAnnotations() {
        // Unused
    }

    public static Set<CodeGenerationOption> getCodeGenerationOptions(AnnotatedConstruct annotatedConstruct) {
        // The optional raw value becomes a stream of zero or one elements and its array elements
        // are extracted. Elements without an enum constant name are dropped, and each remaining
        // name is converted with valueOf, which throws IllegalArgumentException for a name
        // CodeGenerationOption lacks. Duplicates collapse in the set, and a missing annotation
        // yields an empty set.
        return AnnotationsAccess.getRawAnnotationValue(annotatedConstruct, CodeGenerationOptions.class, "value")
                .map(Stream::of)
                .orElseGet(Stream::empty)
                .flatMap(StreamExtractingAnnotationValueVisitor.EXTRACT_ARRAY_INSTANCE::visit)
                .flatMap(v -> OptionalCastingAnnotationValueVisitor.TO_ENUM_ELEMENT_NAME.visit(v).map(Stream::of).orElseGet(Stream::empty))
                .map(CodeGenerationOption::valueOf)
                .collect(Collectors.toSet());
    }
}
