/*
 * Turns annotation values into display strings. An enum constant is looked up reflectively in its
 * loaded enum class and rendered with that constant's runtime toString. If the enum class cannot
 * be loaded or inspected, a warning goes to the processing environment's messager and the constant
 * element's own text is used instead. Every other value kind uses String.valueOf.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import com.dorsadex.wdt.common.codetooling.annotation.processing.ElementsAccess;
import com.dorsadex.wdt.common.codetooling.annotation.processing.environment.WorkerToolkitProcessingEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.SimpleAnnotationValueVisitor14;
import javax.tools.Diagnostic;

public class AnnotationValueToStringVisitor extends SimpleAnnotationValueVisitor14<String, Void> {
    /**
     * Source of the messager used to warn when reflective lookup fails.
     */
    private final WorkerToolkitProcessingEnvironment processingEnvironment;

    public AnnotationValueToStringVisitor(WorkerToolkitProcessingEnvironment processingEnvironment) {
        this.processingEnvironment = processingEnvironment;
    }

    @Override
    public String visitEnumConstant(VariableElement c, Void unused) {
        // Falls back to defaultAction when the enclosing element is not a type element or no
        // loaded constant matches the name.
        return ElementsAccess.asTypeElement(c.getEnclosingElement())
                .flatMap(te -> enumElementToString(te, c.getSimpleName().toString()))
                .orElseGet(() -> defaultAction(c, unused));
    }

    @Override
    protected String defaultAction(Object o, Void unused) {
        return String.valueOf(o);
    }

    private Optional<String> enumElementToString(TypeElement enumType, String enumConstantName) {
        try {
            // Class.forName resolves through the class loader that loaded this visitor, so the
            // enum must be on the processor's classpath and not only among the sources being
            // compiled.
            Class<?> enumClass = Class.forName(enumType.getQualifiedName().toString());
            Object[] enumConstants = enumClass.getEnumConstants();
            // getEnumConstants returns null when the loaded class is not an enum, which gives an
            // empty result.
            if (enumConstants == null) {
                return Optional.empty();
            }

            for (Object enumConstant : enumConstants) {
                Class<?> enumConstantClass = enumConstant.getClass();
                // Each constant's name() is matched against the source constant name, and the
                // match is rendered with toString, which can differ from the name when the enum
                // overrides toString.
                Method nameMethod = enumConstantClass.getMethod("name");
                Object name = nameMethod.invoke(enumConstant);
                if (String.valueOf(name).equals(enumConstantName)) {
                    return Optional.of(String.valueOf(enumConstant));
                }
            }

            return Optional.empty();
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // The warning carries only the exception message; the caller then falls back to the
            // element's text.
            processingEnvironment.getMessager().printMessage(Diagnostic.Kind.WARNING, "Unable to find " +
                    "name of enum element: " + e.getMessage());

            return Optional.empty();
        }
    }
}
