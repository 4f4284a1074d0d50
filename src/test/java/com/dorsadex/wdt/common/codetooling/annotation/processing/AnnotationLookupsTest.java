/*
 * Checks the annotation lookups, option reading and file naming against real elements. Each test
 * compiles SOURCE through InCompilation and runs its checks inside javac's first processing round.
 * The tests cover where a value exists, where it is absent, where it is left at its default, and
 * where an entry is repeated.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.annotation.CodeGenerationOption;
import com.dorsadex.wdt.common.annotation.CodeGenerationOptions;
import com.dorsadex.wdt.common.annotation.FileName;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.TypeElement;

import static com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationsAccess.*;
import static com.dorsadex.wdt.common.codetooling.annotation.processing.WorkerToolkitAnnotations.getCodeGenerationOptions;
import static com.dorsadex.wdt.common.codetooling.annotation.processing.WorkerToolkitFileNames.associatedFileName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AnnotationLookupsTest {

    /**
     * OrderTask writes both annotations and lists JAVA_MODEL twice. MyTask uses FileName but
     * leaves value at its default. HTTPServer has no annotations. OrderTask is the only public
     * class, so it names the compiled file.
     */
    private static final String SOURCE = """
            package test;
            import com.dorsadex.wdt.common.annotation.*;
            @FileName("orders")
            @CodeGenerationOptions({CodeGenerationOption.JAVA_MODEL, CodeGenerationOption.OPENAPI_SCHEMA, CodeGenerationOption.JAVA_MODEL})
            public class OrderTask {}
            @FileName class MyTask {}
            class HTTPServer {}
            """;

    @Test
    void findsAnnotationsAndOnlyTheirWrittenValues() {
        InCompilation.run(SOURCE, (environment, types) -> {
            TypeElement orders = types.apply("OrderTask");
            TypeElement defaulted = types.apply("MyTask");
            AnnotationMirror fileName = getAnnotationMirror(orders, FileName.class).orElseThrow();

            assertEquals(Optional.of(fileName), getAnnotationMirror(orders, FileName.class.getName()));
            // A null annotation name gives an empty result rather than an exception.
            assertEquals(Optional.empty(), getAnnotationMirror(orders, (String) null));
            assertEquals(Optional.empty(), getAnnotationMirror(types.apply("HTTPServer"), FileName.class));
            assertEquals(Optional.of("orders"), getAnnotationValue(fileName, "value"));
            // FileName declares a default, but MyTask never writes value, so the lookup reports
            // empty; only values written in the source count.
            assertEquals(Optional.empty(), getAnnotationValue(defaulted, FileName.class, "value"));
            // The raw value keeps all three written entries, including the repeated JAVA_MODEL.
            assertEquals(3, ((List<?>) getRawAnnotationValue(orders, CodeGenerationOptions.class, "value")
                    .orElseThrow().getValue()).size());
            assertEquals("orders", getRequiredAnnotationValue(orders, FileName.class, "value"));
            // A required value that is missing throws an exception. Its message names the
            // annotation and the attribute, and its source element is the element that was
            // checked.
            AnnotationProcessingException exception = assertThrows(AnnotationProcessingException.class,
                    () -> getRequiredAnnotationValue(defaulted, FileName.class, "value"));
            assertEquals("FileName.value() must not be empty", exception.getMessage());
            assertSame(defaulted, exception.getSourceElement());
        });
    }

    @Test
    void readsCodeGenerationOptionsOnce() {
        InCompilation.run(SOURCE, (environment, types) -> {
            // The repeated JAVA_MODEL collapses into a single set entry. A type without
            // CodeGenerationOptions gives an empty set.
            assertEquals(Set.of(CodeGenerationOption.JAVA_MODEL, CodeGenerationOption.OPENAPI_SCHEMA),
                    getCodeGenerationOptions(types.apply("OrderTask")));
            assertEquals(Set.of(), getCodeGenerationOptions(types.apply("MyTask")));
        });
    }

    @Test
    void namesTheFileFromTheAnnotationOrTheSimpleName() {
        InCompilation.run(SOURCE, (environment, types) -> {
            assertEquals("orders", associatedFileName(types.apply("OrderTask")));
            // Without a written value, the name comes from the simple name. A hyphen goes before
            // each capital after the first and everything is lowered, so MyTask becomes my-task.
            assertEquals("my-task", associatedFileName(types.apply("MyTask")));
            // Each capital in an acronym starts its own part, so HTTPServer becomes
            // h-t-t-p-server.
            assertEquals("h-t-t-p-server", associatedFileName(types.apply("HTTPServer")));
        });
    }
}
