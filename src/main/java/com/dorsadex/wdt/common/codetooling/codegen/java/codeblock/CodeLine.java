/*
 * A single line of source text plus the types it needs imported. It is written as a full line at
 * the current indent. The subclasses LineWithoutBreak and ContinuationLine reuse the content and
 * types but write differently. The conversion methods create those subclasses and leave this line
 * unchanged.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Represents a line of code with its required types
 */
public class CodeLine implements CodeElement {

    protected final String content;
    /**
     * A HashSet, so duplicate types collapse and the order in which getRequiredTypes streams them
     * is unspecified.
     */
    protected final Set<TypeInformation> requiredTypes = new HashSet<>();

    public CodeLine(String content) {
        this.content = content;
    }

    public CodeLine(String content, TypeInformation... requiredTypes) {
        this.content = content;
        this.requiredTypes.addAll(Arrays.asList(requiredTypes));
    }

    /**
     * Consumes the given stream, so a stream that was already used cannot be passed here.
     */
    public CodeLine(String content, Stream<TypeInformation> requiredTypes) {
        this.content = content;
        requiredTypes.forEach(this.requiredTypes::add);
    }

    /**
     * Mutates this line in place and returns it. Any other holder of the same CodeLine instance
     * sees the added type too.
     */
    public CodeLine withRequiredType(TypeInformation type) {
        requiredTypes.add(type);
        return this;
    }

    /**
     * Creates a line with no required types; add them with withRequiredType when the text names a
     * type.
     */
    public static CodeLine format(String format, Object... args) {
        return new CodeLine(String.format(format, args));
    }

    public String getContent() {
        return content;
    }

    /**
     * The returned line copies the current types; types added to this line afterwards are not
     * carried over.
     */
    public LineWithoutBreak withoutFinalLineBreak() {
        return new LineWithoutBreak(content, requiredTypes.stream());
    }

    public ContinuationLine continuationLine() {
        return new ContinuationLine(content, requiredTypes.stream());
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return requiredTypes.stream();
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        writer.line(content);
    }
}
