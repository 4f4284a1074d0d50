package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Map;
import java.util.StringJoiner;

/**
 * Represents properties with complex types. Contains schema path so that corresponding type can be resolved and used as
 * property type.
 * <p>
 * Note that {@link TypeReferenceProperty#typeInformation} field will always represent a type for which
 * this property serves as a reference to. It will not represent actual property type.
 * </p>
 */
public class TypeReferenceProperty extends AbstractSchemaProperty {

    private final String objectSchemaPath;
    private final String referencedType;

    public TypeReferenceProperty(String name, String objectSchemaPath, TypeInformation typeInformation,
                                 Map<String, Object> contextData, PropertyFlags<?>... flags) {
        super(name, typeInformation, contextData, flags);
        this.objectSchemaPath = objectSchemaPath;
        // A null typeInformation throws a NullPointerException here. The name is captured once at
        // construction, and for an array type it carries brackets, e.g. "Order[]".
        this.referencedType = typeInformation.getSimpleName();
    }

    @Override
    public SchemaPropertyKind getKind() {
        return SchemaPropertyKind.TYPE_REFERENCE;
    }

    public String getObjectSchemaPath() {
        return objectSchemaPath;
    }

    public String getReferencedType() {
        return referencedType;
    }

    @Override
    public <T> T accept(SchemaPropertyVisitor<T> visitor) {
        return visitor.visitTypeReferenceProperty(this);
    }

    @Override
    public <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter) {
        return visitor.visitTypeReferenceProperty(this, parameter);
    }

    @Override
    public String toString() {
        // The property name is left out, so only the schema path and the referenced type name are
        // shown.
        return new StringJoiner(", ", TypeReferenceProperty.class.getSimpleName() + "[", "]")
                .add("objectSchemaPath='" + objectSchemaPath + "'")
                .add("referencedType='" + referencedType + "'")
                .toString();
    }
}
