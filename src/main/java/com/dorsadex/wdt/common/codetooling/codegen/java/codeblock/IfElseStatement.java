/*
 * Renders an if block with the then elements followed by an else block with the else elements. It
 * overrides getCodeBlocksStream, so ControlFlowStatement.acceptWriter chains the two blocks and
 * takes their required types. The blocks are rebuilt on every call from the current condition and
 * element lists.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

public class IfElseStatement extends ControlFlowStatement {

    protected final String condition;
    protected final List<CodeElement> thenElements = new ArrayList<>();
    /**
     * An else block is produced even when this list is empty, so the output always contains an
     * else branch.
     */
    protected final List<CodeElement> elseElements = new ArrayList<>();

    public IfElseStatement(String condition) {
        this.condition = condition;
    }

    public IfElseStatement withThenElement(CodeElement codeElement) {
        thenElements.add(codeElement);
        return this;
    }

    public IfElseStatement withElseElement(CodeElement codeElement) {
        elseElements.add(codeElement);
        return this;
    }

    @Override
    public Stream<CodeBlock> getCodeBlocksStream() {
        // Order is fixed as if then else. The if block's closing line is written without a break,
        // and the else header becomes a continuation line.
        return Stream.of(
                Stream.of(
                        CodeBlock.ifBlock(condition)
                                .withElements(thenElements)
                ),
                Stream.of(
                        CodeBlock.elseBlock()
                                .withElements(elseElements)
                )
        ).flatMap(Function.identity());
    }
}
