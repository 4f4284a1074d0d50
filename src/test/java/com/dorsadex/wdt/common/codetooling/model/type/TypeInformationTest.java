/*
 * Checks how TypeInformation.ofClass maps reflection classes onto the model types, and that
 * SimpleTypeInformationVisitor returns its default for every kind not overridden.
 */
package com.dorsadex.wdt.common.codetooling.model.type;

import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TypeInformationTest {

    @Test
    void ofClassModelsPrimitivesArraysAndClasses() {
        assertEquals(new PrimitiveTypeInformation("int"), TypeInformation.ofClass(int.class));
        assertEquals(new VoidTypeInformation(), TypeInformation.ofClass(void.class));

        // int[][] becomes two nested array types around PrimitiveTypeInformation("int"). The
        // simple name adds one "[]" per level, and the qualified name is empty.
        TypeInformation matrix = TypeInformation.ofClass(int[][].class);
        assertEquals(TypeInformationKind.ARRAY, matrix.getKind());
        assertEquals("int[][]", matrix.getSimpleName());
        assertEquals("", matrix.getQualifiedName());
        assertEquals(TypeInformation.ofArray(TypeInformation.ofArray(new PrimitiveTypeInformation("int"))), matrix);

        // For a nested class the simple name is "Entry", the qualified name joins with a dot
        // ("java.util.Map.Entry"), and the package is "java.util".
        assertEquals(new ObjectTypeInformation("Entry", "java.util.Map.Entry", "java.util"), TypeInformation.ofClass(Map.Entry.class));
        TypeInformation string = TypeInformation.ofClass(String.class);
        assertEquals(TypeInformationKind.OBJECT, string.getKind());
        assertEquals("java.lang", string.getPackageName());
        assertEquals("String[]", TypeInformation.ofArray(string).getSimpleName());
    }

    @Test
    void simpleVisitorFallsBackToVisitAnyType() {
        // Only visitArrayType is overridden, and it recurses into the component with the same
        // visitor. So String[] gives "array of any", and long and void give "any".
        SimpleTypeInformationVisitor<String> visitor = new SimpleTypeInformationVisitor<>("any") {
            @Override
            public String visitArrayType(ArrayTypeInformation t) {
                return "array of " + t.getComponentTypeInformation().accept(this);
            }
        };

        assertEquals("array of any", TypeInformation.ofClass(String[].class).accept(visitor));
        assertEquals("any", TypeInformation.ofClass(long.class).accept(visitor));
        assertEquals("any", new VoidTypeInformation().accept(visitor));
    }
}
