/*
 * Models a bracketed block as an opening line, indented child elements and a closing line, with
 * factories for common Java headers. Writing emits the opening line at the current indent, then
 * the children inside writer.indentedBlock, then the closing line. withoutFinalLineBreak and
 * continuation return new blocks whose edge lines change their rendering, which lets
 * ControlFlowStatement chain blocks such as "} else {". Required types are gathered from the
 * opening line, each child, and the closing line.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.codegen.java.DependsOnTypes;
import com.dorsadex.wdt.common.codetooling.codegen.java.VariableInformation;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Represents a code block (body of a method or a lambda, etc.) with indentation
 */
public class CodeBlock implements CodeElement {

    public static CodeBlock braces() {
        return new CodeBlock(new CodeLine("{"), new CodeLine("}"));
    }

    /**
     * forEach("items", "item") opens with "items.forEach( item -> {" and closes with "});". Both
     * arguments are inserted as raw source text.
     */
    public static CodeBlock forEach(String iterableVariable, String lambdaVariable) {
        return new CodeBlock(
                new CodeLine(String.format("%s.forEach( %s -> {", iterableVariable, lambdaVariable)),
                new CodeLine("});")
        );
    }

    public static CodeBlock tryBlock() {
        return new CodeBlock(new CodeLine("try {"), new CodeLine("}"));
    }

    /**
     * Only the header line records the caught type as required, so the exception class gets
     * imported.
     */
    public static CodeBlock catchBlock(VariableInformation catchVariable) {
        return new CodeBlock(
                CodeLine
                        .format("catch (%s %s) {", catchVariable.getType().getSimpleName(), catchVariable.getName())
                        .withRequiredType(catchVariable.getType()),
                new CodeLine("}")
        );
    }

    public static CodeBlock finallyBlock() {
        return new CodeBlock(new CodeLine("finally {"), new CodeLine("}"));
    }

    public static CodeBlock ifBlock(String condition) {
        return new CodeBlock(CodeLine.format("if (%s) {", condition), new CodeLine("}"));
    }

    public static CodeBlock elseBlock() {
        return new CodeBlock(new CodeLine("else {"), new CodeLine("}"));
    }

    /**
     * The opening and closing lines are written at the outer indent; only the elements are
     * indented.
     */
    protected final CodeLine firstLine;
    protected final List<CodeElement> elements = new ArrayList<>();
    protected final CodeLine lastLine;

    public CodeBlock(CodeLine firstLine, CodeLine lastLine) {
        this.firstLine = firstLine;
        this.lastLine = lastLine;
    }

    public CodeBlock(CodeLine firstLine, CodeElement element, CodeLine lastLine) {
        this.firstLine = firstLine;
        this.elements.add(element);
        this.lastLine = lastLine;
    }

    /**
     * The elements are copied into this block's own list, so a caller's later changes to the
     * collection are not seen.
     */
    public CodeBlock(CodeLine firstLine, Collection<? extends CodeElement> elements, CodeLine lastLine) {
        this.firstLine = firstLine;
        this.lastLine = lastLine;
        this.elements.addAll(elements);
    }

    public CodeBlock withElement(CodeElement codeElement) {
        elements.add(codeElement);
        return this;
    }

    public CodeBlock withElements(Collection<? extends CodeElement> codeElements) {
        elements.addAll(codeElements);
        return this;
    }

    /**
     * Returns a new block rather than modifying this one. The new block holds its own copy of the
     * element list, while sharing the same element objects and first line.
     */
    public CodeBlock withoutFinalLineBreak() {
        return new CodeBlock(
                firstLine,
                elements,
                lastLine.withoutFinalLineBreak()
        );
    }

    /**
     * The new block's first line becomes a ContinuationLine. Its header is therefore written
     * through unindentedLine with a leading space, which lets it follow a previous block's closing
     * line that was written without a break.
     */
    public CodeBlock continuation() {
        return new CodeBlock(
                firstLine.continuationLine(),
                elements,
                lastLine
        );
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        // Concatenates three streams in order: header, children, closing line. Duplicates are not
        // removed.
        return Stream.of(
                firstLine.getRequiredTypes(),
                elements.stream().flatMap(DependsOnTypes::getRequiredTypes),
                lastLine.getRequiredTypes()
        ).flatMap(Function.identity());
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        firstLine.acceptWriter(writer);
        // Children are written through the writer handed to the lambda. They get one extra indent
        // level regardless of nesting, because nested blocks repeat this call.
        writer.indentedBlock(block -> elements.forEach(e -> e.acceptWriter(block)));
        lastLine.acceptWriter(writer);
    }
}
