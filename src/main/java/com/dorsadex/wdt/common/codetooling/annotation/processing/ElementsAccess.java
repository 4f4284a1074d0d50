/*
 * Helpers for navigating and narrowing javax.lang.model elements. The as* methods cast through
 * visitors and return Optional.empty when the element is not of the requested kind. The find*
 * methods build on them to search enclosed members by simple name. It also creates validators,
 * renders elements as text, and reads method parameters by position, returning empty when the
 * position is past the last parameter.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.codetooling.annotation.processing.validator.ExecutableElementValidator;
import com.dorsadex.wdt.common.codetooling.annotation.processing.validator.TypeElementValidator;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.ElementToStringVisitor;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.OptionalCastingElementVisitor;

import java.util.Optional;
import java.util.stream.Stream;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;

public final class ElementsAccess {

    private ElementsAccess() {
        // Unused
    }

    public static Optional<TypeElement> asTypeElement(Element element) {
        return element.accept(OptionalCastingElementVisitor.TO_TYPE_INSTANCE, null);
    }

    public static Optional<ExecutableElement> asMethod(Element element) {
        return element.accept(OptionalCastingElementVisitor.TO_METHOD_INSTANCE, null);
    }

    public static Optional<VariableElement> asVariableElement(Element element) {
        return element.accept(OptionalCastingElementVisitor.TO_VARIABLE_INSTANCE, null);
    }

    public static Optional<String> asQualifiedTypeName(Element element) {
        // Empty for any element that is not a type, such as a method; otherwise the fully
        // qualified name, such as java.util.Map.
        return element.accept(OptionalCastingElementVisitor.TO_TYPE_INSTANCE, null).map(t -> t.getQualifiedName().toString());
    }

    public static TypeElement findEnclosingType(Element element) {
        // Walks up the enclosing chain recursively until it reaches an element of kind CLASS; if
        // the chain ends with no such element, an IllegalStateException is thrown.
        Element enclosingElement = element.getEnclosingElement();
        if (enclosingElement == null) {
            throw new IllegalStateException(String.format("Unable to find enclosing type for the element: %s", element));
        }
        // Only the CLASS kind stops the walk; interfaces, enums and records are passed over like
        // any other enclosing element.
        if (enclosingElement.getKind() == ElementKind.CLASS) {
            return asTypeElement(enclosingElement).orElseThrow(() -> new IllegalStateException(String.format("Unable to cast element to TypeElement: %s", element)));
        } else {
            return findEnclosingType(enclosingElement);
        }
    }

    public static Optional<VariableElement> findVariableElement(Element e, String name) {
        // Searches only directly enclosed elements, not inherited members, and keeps those that
        // cast to VariableElement.
        return e.getEnclosedElements()
                .stream()
                .flatMap(child -> asVariableElement(child).map(Stream::of).orElseGet(Stream::empty))
                .filter(variableElement -> variableElement.getSimpleName().contentEquals(name))
                .findAny();
    }

    public static Optional<ExecutableElement> findExecutableElement(Element e, String name) {
        // Overloads share a simple name, so with several same-named methods any one of them may be
        // returned.
        return e.getEnclosedElements()
                .stream()
                .flatMap(child -> asMethod(child).map(Stream::of).orElseGet(Stream::empty))
                .filter(executableElement -> executableElement.getSimpleName().contentEquals(name))
                .findAny();
    }

    public static TypeElementValidator validateThat(TypeElement typeElement) {
        return new TypeElementValidator(typeElement);
    }

    public static ExecutableElementValidator validateThat(ExecutableElement executableElement) {
        return new ExecutableElementValidator(executableElement);
    }

    public static String toString(Element sourceElement) {
        return ElementToStringVisitor.valueOf(sourceElement);
    }

    public static Optional<VariableElement> getParameter(ExecutableElement executableElement, int index) {
        // An index at or past the parameter count yields empty, e.g. index 2 on a two-parameter
        // method.
        if (index < executableElement.getParameters().size()) {
            return Optional.of(executableElement.getParameters().get(index));
        }
        return Optional.empty();
    }

    public static Optional<VariableElement> getSingleParameter(ExecutableElement executableElement) {
        // Empty for zero or several parameters, so it doubles as an exactly-one-parameter check.
        if (executableElement.getParameters().size() == 1) {
            return Optional.of(executableElement.getParameters().get(0));
        }
        return Optional.empty();
    }
}
