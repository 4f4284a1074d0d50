/*
 * Builds the model of a class LineCounter in package com.example.report and prints its Java source
 * to standard output. The class implements Serializable, holds a StringBuilder field named log,
 * and has a count(Path) method whose body is a try/if-else/catch/finally statement. The clause,
 * the field and the method each report the types they need. These reports are merged into one
 * ImportsSection before anything is written. An IndentingWriter then emits, in this order, the
 * package line, a blank line, the imports, the class header and the indented class body.
 */
import com.dorsadex.wdt.common.codetooling.codegen.java.DependsOnTypes;
import com.dorsadex.wdt.common.codetooling.codegen.java.GeneratedField;
import com.dorsadex.wdt.common.codetooling.codegen.java.MethodSignature;
import com.dorsadex.wdt.common.codetooling.codegen.java.VariableInformation;
import com.dorsadex.wdt.common.codetooling.codegen.java.clause.ImplementsClause;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeBlock;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeLine;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.IfElseStatement;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.TryCatchStatement;
import com.dorsadex.wdt.common.codetooling.codegen.java.imports.ImportsSection;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Generates a small class the way a code generator does and prints its source.
 */
public class GenerateLineCounter {

    public static void main(String[] args) {
        String packageName = "com.example.report";

        ImplementsClause implementsClause = new ImplementsClause();
        implementsClause.add(Serializable.class);

        // The generated method's catch and finally blocks append to log, so this field has to be
        // declared in the same class body as the method.
        GeneratedField log = new VariableInformation(StringBuilder.class, "log").asField();

        MethodSignature signature = MethodSignature.builder("count").withParameter(Path.class, "path").build();
        // Code text is given as plain strings, so Files is passed beside the line that uses it;
        // that is how Files reaches the collection of imports.
        TryCatchStatement body = new TryCatchStatement()
                .withTryElement(new IfElseStatement("Files.exists(path)")
                        .withThenElement(new CodeLine("return Files.readAllLines(path).size();", TypeInformation.ofClass(Files.class)))
                        .withElseElement(new CodeLine("return 0;")))
                .withCatchBlock(CodeBlock.catchBlock(new VariableInformation(IOException.class, "e"))
                        .withElement(new CodeLine("log.append(e.getMessage());"))
                        .withElement(new CodeLine("return -1;")))
                .withFinallyBlock(CodeBlock.finallyBlock().withElement(new CodeLine("log.append(path);")));
        // The header line carries the signature's required types, here Path, so that they are
        // imported too; the primitive return type int needs no import.
        CodeBlock method = new CodeBlock(new CodeLine("public int " + signature.asString() + " {", signature.getRequiredTypes()),
                body, new CodeLine("}"));

        // Imports are gathered from all three parts before writing starts, because the imports
        // section comes before the class. The type witness makes DependsOnTypes the stream's
        // element type, so DependsOnTypes::getRequiredTypes applies to each part.
        ImportsSection imports = ImportsSection.of(
                Stream.<DependsOnTypes>of(implementsClause, log, method).flatMap(DependsOnTypes::getRequiredTypes), packageName);

        PrintWriter out = new PrintWriter(System.out);
        new IndentingWriter(out)
                .line("package " + packageName + ";")
                .line()
                .output(imports)
                .formatLineWithOptionals("public class LineCounter %s {", implementsClause.asString())
                .indentedBlock(writer -> {
                    // The field comes first, then one blank line, then the method, all indented
                    // one level inside the class braces.
                    log.acceptWriter(writer);
                    writer.line();
                    method.acceptWriter(writer);
                })
                .line("}");
        // A PrintWriter wrapping an OutputStream buffers its output and does not flush by itself,
        // so without this call the printed source may never appear.
        out.flush();
    }
}
