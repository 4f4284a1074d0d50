/*
 * Builds a try statement: a try block made from the collected elements, then the catch blocks,
 * then an optional finally block. getCodeBlocksStream is overridden to supply these blocks in that
 * order, and ControlFlowStatement.acceptWriter joins them so each later header continues the
 * previous closing brace.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

public class TryCatchStatement extends ControlFlowStatement {

    protected final List<CodeElement> tryElements = new ArrayList<>();
    /**
     * Catch blocks are kept as given and written in insertion order; CodeBlock.catchBlock creates
     * them with the exception type marked as required.
     */
    protected final List<CodeBlock> catchBlocks = new ArrayList<>();
    /**
     * Holds at most one finally block; an empty Optional means no finally is written.
     */
    protected Optional<CodeBlock> finallyBlock = Optional.empty();

    public TryCatchStatement withTryElement(CodeElement codeElement) {
        tryElements.add(codeElement);
        return this;
    }

    public TryCatchStatement withCatchBlock(CodeBlock block) {
        catchBlocks.add(block);
        return this;
    }

    public TryCatchStatement withFinallyBlock(CodeBlock block) {
        // A second call fails with IllegalStateException, so at most one finally block can be set.
        if (finallyBlock.isPresent()) {
            throw new IllegalStateException("Finally block is already defined");
        }
        finallyBlock = Optional.of(block);
        return this;
    }

    @Override
    public Stream<CodeBlock> getCodeBlocksStream() {
        // A new try block is built on each call from the current try elements. No check ensures a
        // catch or finally block exists, so a bare try block may be emitted.
        return Stream.of(
                Stream.of(
                        CodeBlock.tryBlock()
                                .withElements(tryElements)
                ),
                catchBlocks.stream(),
                finallyBlock.map(Stream::of).orElseGet(Stream::empty)
        ).flatMap(Function.identity());
    }
}
