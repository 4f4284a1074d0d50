/*
 * Tests the code-generation model. Clauses remove duplicate types and produce no text when empty.
 * A method signature replaces a repeated parameter name and is not changed by its builder after
 * build. Variables become declarations, return lines and fields. A method body reports extra types
 * that it never writes. Results are checked as written text and as the ordered streams of required
 * types.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.codegen.java.clause.ExtendsClause;
import com.dorsadex.wdt.common.codetooling.codegen.java.clause.ImplementsClause;
import com.dorsadex.wdt.common.codetooling.codegen.java.clause.ThrowsClause;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeLine;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.WrittenText;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Path;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class CodeGenerationModelTest {

    /**
     * These values are compared with freshly made TypeInformation instances, so the checks rely on
     * value equality rather than identity.
     */
    private final TypeInformation arrayList = TypeInformation.ofClass(ArrayList.class);
    private final TypeInformation path = TypeInformation.ofClass(Path.class);

    @Test
    void clausesListTheirTypesOnceAndGiveNoTextWhenEmpty() {
        ImplementsClause implementsClause = new ImplementsClause();
        implementsClause.add(Runnable.class);
        implementsClause.add(Serializable.class);
        // Adding Runnable a second time has no effect; the first position is kept.
        implementsClause.add(Runnable.class);
        ExtendsClause extendsClause = new ExtendsClause();
        extendsClause.add(AbstractList.class);
        ThrowsClause throwsClause = new ThrowsClause();
        throwsClause.add(IOException.class);

        // Types are joined by simple name with ", " after the keyword.
        assertEquals(Optional.of("implements Runnable, Serializable"), implementsClause.asString());
        assertEquals(List.of(TypeInformation.ofClass(Runnable.class), TypeInformation.ofClass(Serializable.class)),
                implementsClause.getRequiredTypes().collect(Collectors.toList()));
        assertEquals(Optional.of("extends AbstractList"), extendsClause.asString());
        assertEquals(Optional.of("throws IOException"), throwsClause.asString());
        // An empty clause gives Optional.empty rather than a bare keyword.
        assertEquals(Optional.empty(), new ThrowsClause().asString());
    }

    @Test
    void methodSignatureKeepsParameterOrderAndReplacesARepeatedName() {
        // The third parameter reuses the name "path". It replaces String with Path but keeps the
        // first position, so the result is run(Path path, int count).
        MethodSignature.Builder builder = MethodSignature.builder("run")
                .withParameter(String.class, "path")
                .withParameter(TypeInformation.ofClass(int.class), "count")
                .withParameter(new VariableInformation(Path.class, "path"));
        MethodSignature signature = builder.build();
        // This parameter is added after build and does not show up in the signature that was
        // already built.
        builder.withParameter(Map.class, "extra");

        assertEquals("run(Path path, int count)", signature.asString());
        // Required types are the parameter types in parameter order, and the primitive int is
        // included.
        assertEquals(List.of(path, TypeInformation.ofClass(int.class)), signature.getRequiredTypes().collect(Collectors.toList()));
        MethodSignature same = MethodSignature.builder("run")
                .withParameters(new VariableInformation(Path.class, "path"), new VariableInformation(int.class, "count"))
                .build();
        // Signatures compare by name and parameter types. Building from VariableInformation gives
        // a signature equal to the one built with the replaced name.
        assertEquals(same, signature);
        assertEquals(same.hashCode(), signature.hashCode());
        assertNotEquals(MethodSignature.builder("stop").withParameter(Path.class, "path").withParameter(int.class, "count").build(), signature);
        // Changing only the type of count from int to long is enough to make the signatures
        // unequal.
        assertNotEquals(MethodSignature.builder("run").withParameter(Path.class, "path").withParameter(long.class, "count").build(), signature);
    }

    @Test
    void variableBecomesDeclarationsReturnAndField() {
        VariableInformation items = new VariableInformation(arrayList, "items");

        // Arguments to asDeclaration become constructor arguments, and asFinalDeclaration with no
        // arguments writes an empty call.
        assertEquals("ArrayList items = new ArrayList(a, b);", items.asDeclaration("a", "b").getContent());
        assertEquals("final ArrayList items = new ArrayList();", items.asFinalDeclaration().getContent());
        assertEquals("final ArrayList items = other;", items.asFinalDeclarationWithValue("other").getContent());
        CodeLine returnLine = items.asReturn();
        assertEquals("return items;", returnLine.getContent());
        // The return line reports the variable's type, ArrayList.
        assertEquals(List.of(arrayList), returnLine.getRequiredTypes().collect(Collectors.toList()));

        GeneratedField field = items.asField("10");
        // The argument becomes the constructor argument in the initializer. The writer ends the
        // line with a newline, and the required types contain ArrayList once.
        assertEquals("private final ArrayList items = new ArrayList(10);\n", WrittenText.of(field));
        assertEquals(List.of(arrayList), field.getRequiredTypes().collect(Collectors.toList()));
        assertEquals("private final Path target;\n", WrittenText.of(new GeneratedField(path, "target")));
    }

    @Test
    void methodBodyReportsExtraTypesFirstAndNeverWritesThem() {
        // The line reports ArrayList, and Path and Map are passed to the body as extra types.
        SimpleMethodBody body = new SimpleMethodBody(new CodeLine("return items;", arrayList), path, TypeInformation.ofClass(Map.class));

        // The extra types come first, in the order given, and then the line's ArrayList.
        assertEquals(List.of(path, TypeInformation.ofClass(Map.class), arrayList), body.getRequiredTypes().collect(Collectors.toList()));
        // Only the line's text is written; the extra types appear only among the required types.
        assertEquals("return items;\n", WrittenText.of(body));
    }
}
