/*
 * Schema property for a primitive-like value, carrying an `OpenApiType` and an optional OpenAPI
 * format string beside the Java type. Four constructors cover the combinations of format and
 * context data. Those without a format leave it null, and those without context data start with an
 * empty map. Flags are registered from the varargs in every case.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Collections;
import java.util.Map;
import java.util.StringJoiner;

public class PrimitiveProperty extends AbstractSchemaProperty {

    private final OpenApiType openApiType;
    /**
     * Null when the property was built through a constructor without a format argument.
     */
    private final String openApiFormat;

    /**
     * Builds a property with neither a format nor context data; the format stays null.
     */
    public PrimitiveProperty(String name, TypeInformation typeInformation, OpenApiType openApiType, PropertyFlags<?>... flags) {
        super(name, typeInformation, Collections.emptyMap(), flags);
        this.openApiType = openApiType;
        this.openApiFormat = null;
    }

    public PrimitiveProperty(String name, TypeInformation typeInformation, OpenApiType openApiType,
                             String openApiFormat, PropertyFlags<?>... flags) {
        super(name, typeInformation, Collections.emptyMap(), flags);
        this.openApiType = openApiType;
        this.openApiFormat = openApiFormat;
    }

    /**
     * Builds a property with context data but no format; a null map is accepted and leaves the
     * context empty.
     */
    public PrimitiveProperty(String name, TypeInformation typeInformation, OpenApiType openApiType,
                             Map<String, Object> contextData, PropertyFlags<?>... flags) {
        super(name, typeInformation, contextData, flags);
        this.openApiType = openApiType;
        this.openApiFormat = null;
    }

    public PrimitiveProperty(String name, TypeInformation typeInformation, OpenApiType openApiType,
                             String openApiFormat, Map<String, Object> contextData, PropertyFlags<?>... flags) {
        super(name, typeInformation, contextData, flags);
        this.openApiType = openApiType;
        this.openApiFormat = openApiFormat;
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.PRIMITIVE;
    }

    public OpenApiType getOpenApiType() {
        return openApiType;
    }

    /**
     * May return null, so callers must handle a missing format.
     */
    public String getOpenApiFormat() {
        return openApiFormat;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitPrimitiveProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitPrimitiveProperty(this, parameter);
    }

    @Override
    public String toString() {
        // The type and format are wrapped in quotes, so a missing format prints as 'null'.
        return new StringJoiner(", ", PrimitiveProperty.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("typeInformation=" + typeInformation)
                .add("openApiType='" + openApiType + "'")
                .add("openApiFormat='" + openApiFormat + "'")
                .toString();
    }
}
