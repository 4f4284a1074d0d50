package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeLine;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * A private final field written as one line, e.g. "private final Foo foo = new Foo(a, b);", or
 * "private final Foo foo;" without an initializer.
 */
public class GeneratedField implements GeneratedElement {

    private final TypeInformation type;
    private final String name;
    private Optional<CodeLine> initializer = Optional.empty();

    public GeneratedField(TypeInformation type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Mutates this field and returns it. Only the initializer's text is written.
     */
    public GeneratedField withInitializer(CodeLine initializer) {
        this.initializer = Optional.of(initializer);
        return this;
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return Stream.concat(Stream.of(type), initializer.map(CodeLine::getRequiredTypes).orElseGet(Stream::empty));
    }

    @Override
    public void acceptWriter(IndentingWriter writer) {
        writer.formatLine("private final %s %s%s;", type.getSimpleName(), name,
                initializer.map(i -> " = " + i.getContent()).orElse(""));
    }
}
