/*
 * Pairs a type with a variable name and turns them into ready-made source lines: declarations, a
 * return, or a field with a constructor initializer. Each produced line carries the variable's
 * type as a required type, so whoever collects the lines also collects the import.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeLine;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.LineWithoutBreak;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.StringJoiner;

public class VariableInformation {

    private final TypeInformation type;
    private final String name;

    public VariableInformation(TypeInformation type, String name) {
        this.type = type;
        this.name = name;
    }

    public VariableInformation(Class<?> cls, String name) {
        this.type = TypeInformation.ofClass(cls);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public TypeInformation getType() {
        return type;
    }

    /**
     * With a type whose simple name is Foo, name "foo" and args "a", "b", this gives "Foo foo =
     * new Foo(a, b);". With no args it gives "new Foo()". The args are inserted verbatim as source
     * text.
     */
    public CodeLine asDeclaration(String... args) {
        return new CodeLine(
                String.format("%s %s = new %s(%s);", type.getSimpleName(), name, type.getSimpleName(), String.join(", ", args)),
                type
        );
    }

    public CodeLine asFinalDeclaration(String... args) {
        return new CodeLine(
                String.format("final %s %s = new %s(%s);", type.getSimpleName(), name, type.getSimpleName(), String.join(", ", args)),
                type
        );
    }

    /**
     * The value is copied as raw source text. For example, value "List.of()" gives "final T name =
     * List.of();", where T is the type's simple name.
     */
    public CodeLine asFinalDeclarationWithValue(String value) {
        return new CodeLine(
                String.format("final %s %s = %s;", type.getSimpleName(), name, value),
                type
        );
    }

    public CodeLine asReturn() {
        return new CodeLine(String.format("return %s;", name), type);
    }

    /**
     * The initializer is a LineWithoutBreak holding "new T(args)", so the field's own writer
     * decides what follows the expression on that line.
     */
    public GeneratedField asField(String... args) {
        return new GeneratedField(type, name)
                .withInitializer(new LineWithoutBreak(String.format("new %s(%s)", type.getSimpleName(), String.join(", ", args))));
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", VariableInformation.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("type=" + type)
                .toString();
    }
}
