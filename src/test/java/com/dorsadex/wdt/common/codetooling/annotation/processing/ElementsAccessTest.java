/*
 * Tests the element and declared-type helpers, the validators and the message descriptions. All of
 * them run on elements that javac builds from one abstract class, Shapes. Casts and searches
 * return Optional.empty when the kind or name does not fit. A failed validation throws
 * AnnotationProcessingException, whose message describes the element and whose source element is
 * the element being checked. ElementsAccess.toString renders types, fields, parameters, methods,
 * enum constants and packages in the formats asserted here.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.annotation.FileName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.Optional;
import java.util.function.Function;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;

import static com.dorsadex.wdt.common.codetooling.annotation.processing.DeclaredTypesAccess.*;
import static com.dorsadex.wdt.common.codetooling.annotation.processing.ElementsAccess.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ElementsAccessTest {

    /**
     * Shapes has a primitive constant, a parameterized field, a raw field, a field with a wildcard
     * argument, and public, abstract varargs and package-private void methods. It also nests an
     * interface, an enum, an annotation type and a static class, so each helper meets both
     * matching and non-matching elements.
     */
    private static final String SOURCE = """
            package test;
            import com.dorsadex.wdt.common.annotation.FileName;
            import java.util.*;
            public abstract class Shapes {
                public static final int LIMIT = 1;
                List<String> names;
                List raw;
                Map<String, ? extends Number> sizes;
                public String draw(int width, String color) { return color; }
                @FileName("plan") public abstract void plan(String... steps);
                void hidden() {}
                interface Painter { void paint(long depth); }
                enum Color { RED }
                @interface Marker {}
                static class Nested {}
            }
            """;

    @Test
    void castsAndSearchesElementsAndDeclaredTypes() {
        InCompilation.run(SOURCE, (environment, types) -> {
            TypeElement shapes = types.apply("Shapes");
            ExecutableElement draw = findExecutableElement(shapes, "draw").orElseThrow();
            VariableElement names = findVariableElement(shapes, "names").orElseThrow();

            assertEquals(Optional.of("test.Shapes"), asQualifiedTypeName(shapes));
            // Each cast helper returns empty when the element is of another kind, instead of
            // throwing.
            assertEquals(Optional.empty(), asTypeElement(draw));
            assertEquals(Optional.empty(), asMethod(names));
            assertEquals(Optional.empty(), asVariableElement(draw));
            // A search matches by both kind and name, so a method name never finds a field and a
            // field name never finds a method.
            assertEquals(Optional.empty(), findVariableElement(shapes, "draw"));
            assertEquals(Optional.empty(), findExecutableElement(shapes, "names"));

            // Parameter indexes start at zero. draw has two parameters, so index 1 is color and
            // index 2 is empty.
            VariableElement color = getParameter(draw, 1).orElseThrow();
            assertEquals("color", color.getSimpleName().toString());
            assertEquals(Optional.empty(), getParameter(draw, 2));
            // getSingleParameter is empty for draw because it has two parameters. The
            // one-parameter paint method yields depth.
            assertEquals(Optional.empty(), getSingleParameter(draw));
            // The dotted name works because InCompilation prefixes "test." to whatever name it is
            // given.
            VariableElement depth = getSingleParameter(findExecutableElement(types.apply("Shapes.Painter"), "paint").orElseThrow()).orElseThrow();
            assertSame(shapes, findEnclosingType(color));
            // depth belongs to Painter's paint, yet the result is Shapes, so the search goes out
            // past the nested Painter to Shapes.
            assertSame(shapes, findEnclosingType(depth));
            // Shapes itself has no type around it, so the search throws IllegalStateException.
            assertThrows(IllegalStateException.class, () -> findEnclosingType(shapes));

            // Each field's type is converted to a DeclaredType, and a missing field or a
            // non-declared type fails the test right away.
            Function<String, DeclaredType> fieldType = name -> asDeclaredType(findVariableElement(shapes, name).orElseThrow().asType()).orElseThrow();
            DeclaredType list = fieldType.apply("names");
            DeclaredType raw = fieldType.apply("raw");
            DeclaredType sizes = fieldType.apply("sizes");
            assertTrue(isGenericType(list));
            assertFalse(isRawGenericType(list));
            assertTrue(isRawGenericType(raw));
            // Shapes declares no type parameters, so its type does not count as generic.
            assertFalse(isGenericType(shapes.asType()));
            // LIMIT is a primitive int, which is not a DeclaredType, so the conversion is empty.
            assertEquals(Optional.empty(), asDeclaredType(findVariableElement(shapes, "LIMIT").orElseThrow().asType()));
            assertEquals("java.lang.String", getFirstTypeArgument(list).orElseThrow().toString());
            // A raw List has no type arguments, so even the first argument is empty.
            assertEquals(Optional.empty(), getFirstTypeArgument(raw));
            // List<String> has only one argument, so the second is empty.
            assertEquals(Optional.empty(), getSecondTypeArgument(list));
            // The second argument of Map<String, ? extends Number> is the wildcard itself, written
            // in javac's form.
            assertEquals("? extends java.lang.Number", getSecondTypeArgument(sizes).orElseThrow().toString());
            assertTrue(hasWildcardArguments(sizes));
            assertFalse(hasWildcardArguments(list));
        });
    }

    @Test
    void validatorsFailOnTheCheckedElement() {
        InCompilation.run(SOURCE, (environment, types) -> {
            TypeElement shapes = types.apply("Shapes");
            TypeElement nested = types.apply("Shapes.Nested");
            ExecutableElement draw = findExecutableElement(shapes, "draw").orElseThrow();
            ExecutableElement plan = findExecutableElement(shapes, "plan").orElseThrow();
            ExecutableElement hidden = findExecutableElement(shapes, "hidden").orElseThrow();
            VariableElement names = findVariableElement(shapes, "names").orElseThrow();
            VariableElement raw = findVariableElement(shapes, "raw").orElseThrow();
            VariableElement sizes = findVariableElement(shapes, "sizes").orElseThrow();

            // A check that passes returns the validator, so further checks can be chained onto it.
            validateThat(nested).isNotAbstract();
            validateThat(plan).isPublic().isVoid();
            validateThat(hidden).isNotVarArgs().isNotAbstract().isVoid();
            validateThat(draw).isNotVoid();
            // A DeclaredType carries no element of its own, so names is passed with it to be
            // blamed on failure. andAnnotations then moves on to checks of that element's
            // annotations.
            validateThat((DeclaredType) names.asType(), names).isNotRawGenericType().hasNoWildcardArguments().andAnnotations().isAbsent(FileName.class);
            validateThat(plan).andAnnotations().isPresent(FileName.class);
            // isTopLevelType passes for Shapes, so the failure comes from the chained
            // isNotAbstract.
            assertFails("test.Shapes must not be abstract", shapes, () -> validateThat(shapes).isTopLevelType().isNotAbstract());
            assertFails("test.Shapes.Nested must be a top-level class", nested, () -> validateThat(nested).isTopLevelType());
            // Methods are described by name and parameter types, with varargs shown as "...".
            assertFails("plan(java.lang.String...) must not have vararg argument", plan, () -> validateThat(plan).isNotVarArgs());
            assertFails("plan(java.lang.String...) must not be abstract", plan, () -> validateThat(plan).isNotAbstract());
            assertFails("hidden() must be public", hidden, () -> validateThat(hidden).isPublic());
            assertFails("hidden() must not be void", hidden, () -> validateThat(hidden).isNotVoid());
            assertFails("draw(int,java.lang.String) must be void", draw, () -> validateThat(draw).isVoid());
            assertFails("Generic type java.util.List must not be used without type parameters", raw,
                    () -> validateThat((DeclaredType) raw.asType(), raw).isNotRawGenericType());
            // Optional format text and its arguments are filled in and appended in parentheses
            // after the base message.
            assertFails("Generic type java.util.Map<java.lang.String,? extends java.lang.Number> must not have wildcard arguments (in sizes)",
                    sizes, () -> validateThat((DeclaredType) sizes.asType(), sizes).hasNoWildcardArguments("in %s", "sizes"));
            assertFails("Generic type java.util.List<java.lang.String> must not be used here", names,
                    () -> validateThat((DeclaredType) names.asType(), names).isNotGenericType());
            assertFails("hidden() must be annotated with @com.dorsadex.wdt.common.annotation.FileName", hidden,
                    () -> validateThat(hidden).andAnnotations().isPresent(FileName.class));
            // The same trailing format applies to annotation checks: "plans are %s" with "named"
            // becomes "(plans are named)".
            assertFails("plan(java.lang.String...) must not be annotated with @com.dorsadex.wdt.common.annotation.FileName (plans are named)",
                    plan, () -> validateThat(plan).andAnnotations().isAbsent(FileName.class, "plans are %s", "named"));
        });
    }

    @Test
    void describesElementsForMessages() {
        InCompilation.run(SOURCE, (environment, types) -> {
            TypeElement shapes = types.apply("Shapes");
            ExecutableElement draw = findExecutableElement(shapes, "draw").orElseThrow();

            assertEquals("public abstract class test.Shapes", ElementsAccess.toString(shapes));
            // Member interfaces and annotation types are shown as abstract static although Shapes
            // writes neither word; the enum Color is shown as static final.
            assertEquals("abstract static interface test.Shapes.Painter", ElementsAccess.toString(types.apply("Shapes.Painter")));
            assertEquals("static final enum test.Shapes.Color", ElementsAccess.toString(types.apply("Shapes.Color")));
            assertEquals("abstract static @interface test.Shapes.Marker", ElementsAccess.toString(types.apply("Shapes.Marker")));
            // A field is shown with its modifiers, type and enclosing type before its name.
            assertEquals("public static final int test.Shapes LIMIT", ElementsAccess.toString(findVariableElement(shapes, "LIMIT").orElseThrow()));
            assertEquals("int width", ElementsAccess.toString(draw.getParameters().get(0)));
            // A method is qualified by the simple name of its enclosing type, and its parameters
            // keep their names.
            assertEquals("public java.lang.String Shapes.draw(int width, java.lang.String color)", ElementsAccess.toString(draw));
            // An enum constant is shown as the enum's simple name, a dot, and the constant.
            assertEquals("Color.RED", ElementsAccess.toString(findVariableElement(types.apply("Shapes.Color"), "RED").orElseThrow()));
            assertEquals("package test", ElementsAccess.toString(shapes.getEnclosingElement()));
        });
    }

    /**
     * Checks both the message text and that the exception's source element is the same object that
     * was validated.
     */
    private static void assertFails(String message, Element element, Executable check) {
        AnnotationProcessingException exception = assertThrows(AnnotationProcessingException.class, check);
        assertEquals(message, exception.getMessage());
        assertSame(element, exception.getSourceElement());
    }
}
