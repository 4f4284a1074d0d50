package com.dorsadex.wdt.common.codetooling.model.properties;

/**
 * Defines a kind of property. Will be used to make sure we are properly processing the property.
 *
 */
public enum SchemaPropertyKind {
    /**
     * Each property class returns one fixed kind. Adding a property class also needs a visit
     * method in both visitor interfaces.
     */
    PRIMITIVE, // Integer, Long, Boolean, etc
    STRING, // String, special property
    ARRAY, // Array of some object type
    TYPE_REFERENCE, // Some object reference
    MAP, // Some map interface
    OPTIONAL, // Wrapper around some other object (e.g. Optional)
    ITERABLE, // Some other object, which might be iterable inside
    OBJECT, // Our model object, which will be generated
    IGNORED, // This property will be ignored by the generator
}
