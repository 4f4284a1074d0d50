package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Represents a control flow statement (try-catch-finally, if-else, etc.). It can be either:
 * <ul>
 *     <li>one code block which must be previously defined</li>
 *     <li>multiple consequent code blocks (for example, if, else)</li>
 * </ul>
 */
public class ControlFlowStatement implements CodeElement {

    /**
     * Used only by the base getCodeBlocksStream. Subclasses that override it build their own
     * blocks.
     */
    private final List<CodeBlock> codeBlocks = new ArrayList<>();

    public ControlFlowStatement withCodeBlock(CodeBlock codeBlock) {
        this.codeBlocks.add(codeBlock);
        return this;
    }

    public Stream<CodeBlock> getCodeBlocksStream() {
        return codeBlocks.stream();
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return getCodeBlocksStream().flatMap(CodeBlock::getRequiredTypes);
    }

    /**
     * Each block after the first opens as a continuation, and each block before the last ends
     * without a line break. This joins the blocks into "} catch (E e) {" or "} else {". A single
     * block is written unchanged, and no blocks write nothing.
     */
    @Override
    public void acceptWriter(IndentingWriter writer) {
        Iterator<CodeBlock> iterator = getCodeBlocksStream().iterator();
        boolean notFirst = false;
        while (iterator.hasNext()) {
            CodeBlock block = iterator.next();
            if (notFirst) {
                block = block.continuation();
            }
            if (iterator.hasNext()) {
                block = block.withoutFinalLineBreak();
            }
            block.acceptWriter(writer);
            notFirst = true;
        }
    }
}
