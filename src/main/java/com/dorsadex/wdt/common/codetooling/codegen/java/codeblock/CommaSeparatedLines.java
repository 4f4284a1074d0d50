/*
 * Writes a list of lines with a comma after every line except the last, as used for argument or
 * element lists spread over lines. Each line's content is read directly, so subclass rendering
 * such as LineWithoutBreak is not applied. A collector lets a stream of CodeLines be gathered
 * straight into an instance.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.codegen.java.DependsOnTypes;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Stream;

public class CommaSeparatedLines implements CodeElement {

    protected final List<CodeLine> elements = new ArrayList<>();

    public CommaSeparatedLines withLine(CodeLine codeLine) {
        elements.add(codeLine);
        return this;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return elements.stream().flatMap(DependsOnTypes::getRequiredTypes);
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        // For lines "a", "b", "c", this writes "a,", then "b,", then "c". With one line there is
        // no comma, and with no lines nothing is written.
        Iterator<String> arguments = elements.stream().map(CodeLine::getContent).iterator();
        while (arguments.hasNext()) {
            String arg = arguments.next();
            if (arguments.hasNext()) {
                writer.formatLine("%s,", arg);
            } else {
                writer.line(arg);
            }
        }
    }

    /**
     * Combining two partial results appends the right side's lines after the left's, so encounter
     * order is kept when the stream is split.
     */
    public static Collector<CodeLine, CommaSeparatedLines, CommaSeparatedLines> collector() {
        return Collector.of(
                CommaSeparatedLines::new,
                CommaSeparatedLines::withLine,
                (left, right) -> {
                    right.elements.forEach(left::withLine);
                    return left;
                }
        );
    }
}
