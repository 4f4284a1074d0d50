package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Represent a property, which will be used for Java model and OpenApi schema generation
 *
 */
public interface SchemaProperty {

    /**
     * Key for setContextData and getContextData; the value is read back as whatever class the
     * caller asks for.
     */
    String ASSOCIATED_GETTER_NAME = "ASSOCIATED_GETTER_NAME";

    /**
     * Kind of this property
     */
    SchemaPropertyKind getKind();

    /**
     * JSON Schema name
     */
    String getName();

    /**
     * Returns TypeInformation, corresponding to that property
     */
    TypeInformation getTypeInformation();

    /**
     * Returns all types, required by this property
     */
    Stream<TypeInformation> getRequiredTypes();

    /**
     * Returns the flags of the given class
     */
    <T> Set<T> getFlags(Class<T> classOfFlag);

    /**
     * Sets contextual data under the given key
     */
    void setContextData(String key, Object contextData);

    /**
     * Gets contextual data set earlier under the given key, if it is of the given class
     */
    <T> Optional<T> getContextData(String key, Class<T> classOfData);

    <T> T accept(SchemaPropertyVisitor<T> visitor);

    <T, U> T accept(ParametrizedSchemaPropertyVisitor<T, U> visitor, U parameter);

}
