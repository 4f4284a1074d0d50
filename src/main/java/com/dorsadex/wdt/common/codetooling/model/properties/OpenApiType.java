package com.dorsadex.wdt.common.codetooling.model.properties;

/**
 * Open API supports only some primitives out of the box.
 *
 */
public enum OpenApiType {
    /**
     * Formats are not separate values; PrimitiveProperty carries them as a string.
     */
    BOOLEAN, INTEGER, NUMBER, STRING

}
