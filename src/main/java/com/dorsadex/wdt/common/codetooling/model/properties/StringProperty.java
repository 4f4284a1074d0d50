/*
 * Models a property whose type is always String. TypeInformation.ofClass(String.class) resolves to
 * an ObjectTypeInformation with simple name "String", qualified name "java.lang.String" and
 * package "java.lang", so TypeRequiresImport reports that no import is needed. Visitors are
 * dispatched to visitStringProperty, which the simple visitors route to their non-primitive hook.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Collections;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Represents {@link String} typed property.
 */
public class StringProperty extends AbstractSchemaProperty {

    public StringProperty(String name, PropertyFlags<?>... flags) {
        // Without explicit context data, an empty map is passed up.
        super(name, TypeInformation.ofClass(String.class), Collections.emptyMap(), flags);
    }

    public StringProperty(String name, Map<String, Object> contextData, PropertyFlags<?>... flags) {
        super(name, TypeInformation.ofClass(String.class), contextData, flags);
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.STRING;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitStringProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitStringProperty(this, parameter);
    }

    @Override
    public String toString() {
        // Only name and type appear here; context data and flags are left out.
        return new StringJoiner(", ", StringProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .toString();
    }
}
