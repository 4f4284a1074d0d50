/*
 * Method body that writes a single generated element and reports that element's required types. It
 * can also carry extra types supplied at construction, so a body can ask for imports its content
 * does not declare itself.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class SimpleMethodBody implements GeneratedMethodBody {

    /**
     * Extra types given at construction; they are kept in argument order and may repeat.
     */
    private final List<TypeInformation> imports = new ArrayList<>();
    private final GeneratedElement content;

    public SimpleMethodBody(GeneratedElement content) {
        this.content = content;
    }

    public SimpleMethodBody(GeneratedElement content, TypeInformation... imports) {
        this.content = content;
        this.imports.addAll(Arrays.asList(imports));
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        // The extra types come first, followed by the content's own types; duplicates between the
        // two are not removed here.
        return Stream.concat(imports.stream(), content.getRequiredTypes());
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        content.acceptWriter(writer);
    }

}
