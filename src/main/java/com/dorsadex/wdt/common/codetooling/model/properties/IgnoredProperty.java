/*
 * Marks a property the generator skips. `Contract.isEmpty` treats a contract whose properties are
 * all of this class as empty, while `getRequiredTypes` still reports this property's own type.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.StringJoiner;

/**
 * Denotes a property which should be completely ignored
 *
 */
public class IgnoredProperty extends AbstractSchemaProperty {
    /**
     * Uses the two-argument base constructor, so flags and context data start empty; context can
     * still be added later through `setContextData`.
     */
    public IgnoredProperty(String name, TypeInformation typeInformation) {
        super(name, typeInformation);
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.IGNORED;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitIgnoredProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitIgnoredProperty(this, parameter);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", IgnoredProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .toString();
    }
}
