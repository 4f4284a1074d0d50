package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.google.testing.compile.Compilation;
import com.google.testing.compile.Compiler;
import com.google.testing.compile.JavaFileObjects;

import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Compiles one source of package test with a processor that hands its first round to the test, so
 * that the helpers run on real elements inside javac.
 */
public final class InCompilation {

    private InCompilation() {
        // Unused
    }

    /**
     * The action gets the processing environment and the types of package test by simple or
     * dotted name. The source's first public top-level class names its file.
     */
    public static void run(String source, BiConsumer<ProcessingEnvironment, Function<String, TypeElement>> action) {
        boolean[] ran = {false};
        AbstractProcessor processor = new AbstractProcessor() {
            @Override
            public Set<String> getSupportedAnnotationTypes() {
                return Set.of("*");
            }

            @Override
            public SourceVersion getSupportedSourceVersion() {
                return SourceVersion.latestSupported();
            }

            @Override
            public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnvironment) {
                if (!ran[0]) {
                    ran[0] = true;
                    action.accept(processingEnv, name -> processingEnv.getElementUtils().getTypeElement("test." + name));
                }
                return false;
            }
        };
        String fileName = "test." + source.replaceAll("(?s).*?public (?:abstract )?class (\\w+).*", "$1");
        Compilation compilation = Compiler.javac().withProcessors(processor).compile(JavaFileObjects.forSourceString(fileName, source));
        assertEquals(Compilation.Status.SUCCESS, compilation.status(), compilation.diagnostics().toString());
        assertTrue(ran[0]);
    }
}
