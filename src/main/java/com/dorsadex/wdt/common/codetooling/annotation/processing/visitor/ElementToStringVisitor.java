/*
 * Builds readable descriptions of elements for messages by dispatching on element kind. Packages,
 * the four type kinds, several variable kinds, methods and type parameters each get their own
 * format. Type descriptions put sorted modifiers before a keyword and the qualified name, and a
 * method renders each parameter by visiting it with this same visitor. Constructors, initializers
 * and kinds without an override use the element's toString. valueOf creates a fresh visitor for
 * each call, and the visitor keeps no state.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.ElementKindVisitor14;

public class ElementToStringVisitor extends ElementKindVisitor14<String, Void> {

    /**
     * Used when a type's qualified name is empty, which happens for both anonymous and local
     * classes.
     */
    private static final String ANONYMOUS = "anonymous";

    private String modifiersToString(Set<Modifier> modifiers) {
        // Sorting follows Modifier's declaration order rather than source order, so the output is
        // stable; with no modifiers the result is empty and the formatted descriptions start with
        // a space.
        return modifiers.stream().sorted().map(Modifier::toString).collect(Collectors.joining(" "));
    }

    public static String valueOf(Element element) {
        return element.accept(new ElementToStringVisitor(), null);
    }

    @Override
    public String visitPackage(PackageElement e, Void unused) {
        return e.isUnnamed() ? "unnamed package" : ("package " + e.getQualifiedName().toString());
    }

    @Override
    public String visitTypeAsAnnotationType(TypeElement e, Void unused) {
        String name = Optional.of(e.getQualifiedName().toString())
                .filter(s -> !s.isEmpty()).orElse(ANONYMOUS);
        // For example, a public annotation type com.x.Tag gives "public @interface com.x.Tag".
        return String.format("%s @interface %s", modifiersToString(e.getModifiers()), name);
    }

    @Override
    public String visitTypeAsClass(TypeElement e, Void unused) {
        String name = Optional.of(e.getQualifiedName().toString())
                .filter(s -> !s.isEmpty()).orElse(ANONYMOUS);
        // For example, a public final class com.x.Foo gives "public final class com.x.Foo".
        return String.format("%s class %s", modifiersToString(e.getModifiers()), name);
    }

    @Override
    public String visitTypeAsEnum(TypeElement e, Void unused) {
        String name = Optional.of(e.getQualifiedName().toString())
                .filter(s -> !s.isEmpty()).orElse(ANONYMOUS);
        return String.format("%s enum %s", modifiersToString(e.getModifiers()), name);
    }

    @Override
    public String visitTypeAsInterface(TypeElement e, Void unused) {
        String name = Optional.of(e.getQualifiedName().toString())
                .filter(s -> !s.isEmpty()).orElse(ANONYMOUS);
        return String.format("%s interface %s", modifiersToString(e.getModifiers()), name);
    }

    @Override
    public String visitVariableAsEnumConstant(VariableElement e, Void unused) {
        // Uses the enum's simple name, so a constant RED of enum Color gives "Color.RED".
        return String.format("%s.%s", e.getEnclosingElement().getSimpleName().toString(), e.getSimpleName().toString());
    }

    @Override
    public String visitVariableAsExceptionParameter(VariableElement e, Void unused) {
        return new StringJoiner(" ")
                .add(modifiersToString(e.getModifiers()))
                .add(e.asType().toString())
                .add(e.getSimpleName().toString())
                .toString();
    }

    @Override
    public String visitVariableAsField(VariableElement e, Void unused) {
        // Fields also put the enclosing element's text between the type and the name, which tells
        // apart same-named fields of different classes.
        return new StringJoiner(" ")
                .add(modifiersToString(e.getModifiers()))
                .add(e.asType().toString())
                .add(e.getEnclosingElement().toString())
                .add(e.getSimpleName().toString())
                .toString();
    }

    @Override
    public String visitVariableAsLocalVariable(VariableElement e, Void unused) {
        return new StringJoiner(" ")
                .add(modifiersToString(e.getModifiers()))
                .add(e.asType().toString())
                .add(e.getSimpleName().toString())
                .toString();
    }

    @Override
    public String visitVariableAsParameter(VariableElement e, Void unused) {
        // Parameters show only type and name, without modifiers such as final, which keeps method
        // descriptions short.
        return new StringJoiner(" ")
                .add(e.asType().toString())
                .add(e.getSimpleName().toString())
                .toString();
    }

    @Override
    public String visitExecutableAsConstructor(ExecutableElement e, Void unused) {
        return e.toString();
    }

    @Override
    public String visitExecutableAsInstanceInit(ExecutableElement e, Void unused) {
        return e.toString();
    }

    @Override
    public String visitExecutableAsMethod(ExecutableElement e, Void unused) {
        // For example, a public static method run(int n) returning int in class Foo gives "public
        // static int Foo.run(int n)"; a method with no parameters ends with "()".
        return String.format(
                "%s %s %s.%s(%s)",
                modifiersToString(e.getModifiers()),
                e.getReturnType(),
                e.getEnclosingElement().getSimpleName().toString(),
                e.getSimpleName().toString(),
                e.getParameters()
                        .stream()
                        .map(p -> p.accept(this, null))
                        .collect(Collectors.joining(", "))
        );
    }

    @Override
    public String visitExecutableAsStaticInit(ExecutableElement e, Void unused) {
        return e.toString();
    }

    @Override
    public String visitTypeParameter(TypeParameterElement e, Void unused) {
        // For example, type parameter T of a class Box gives "T in " followed by Box's own text.
        return String.format("%s in %s", e.toString(), e.getGenericElement().toString());
    }

    @Override
    protected String defaultAction(Element e, Void unused) {
        return e.toString();
    }
}
