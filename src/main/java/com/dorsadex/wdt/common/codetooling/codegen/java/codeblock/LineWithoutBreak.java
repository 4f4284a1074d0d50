/*
 * A line written through lineWithoutBreak, leaving the output line open so that following text can
 * continue it; used for closing braces in chained blocks and for field initializers.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.stream.Stream;

public class LineWithoutBreak extends CodeLine {

    public LineWithoutBreak(String content) {
        super(content);
    }

    public LineWithoutBreak(String content, TypeInformation... requiredTypes) {
        super(content, requiredTypes);
    }

    public LineWithoutBreak(String content, Stream<TypeInformation> requiredTypes) {
        super(content, requiredTypes);
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        // Writes the content without a line ending, unlike CodeLine.acceptWriter, which uses
        // writer.line.
        writer.lineWithoutBreak(content);
    }
}
