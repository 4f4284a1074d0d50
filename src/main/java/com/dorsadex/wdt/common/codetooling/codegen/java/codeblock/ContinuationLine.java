/*
 * A line written without the current indent and prefixed by a single space, so that it can
 * continue text left open on the previous output line.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.stream.Stream;

public class ContinuationLine extends CodeLine {

    public ContinuationLine(String content) {
        super(content);
    }

    public ContinuationLine(String content, TypeInformation... requiredTypes) {
        super(content, requiredTypes);
    }

    public ContinuationLine(String content, Stream<TypeInformation> requiredTypes) {
        super(content, requiredTypes);
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        // For content "else {", the writer receives " else {" through unindentedLine, which
        // ignores the indent level.
        writer.unindentedLine(" " + content);
    }

}
