/*
 * Holds an ordered sequence of code elements that are written one after another at the writer's
 * current indent, with no surrounding lines. Required types are the union of all element types, in
 * element order.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.codegen.java.DependsOnTypes;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class CodeFragment implements CodeElement {

    protected final List<CodeElement> elements = new ArrayList<>();

    public CodeFragment withElement(CodeElement codeElement) {
        elements.add(codeElement);
        return this;
    }

    /**
     * Copies the other fragment's element references as they are at this moment; elements added to
     * it later are not seen here.
     */
    public CodeFragment withElements(CodeFragment other) {
        elements.addAll(other.elements);
        return this;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return elements.stream().flatMap(DependsOnTypes::getRequiredTypes);
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        elements.forEach(e -> e.acceptWriter(writer));
    }

}
