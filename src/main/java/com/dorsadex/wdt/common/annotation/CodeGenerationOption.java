/*
 * Kinds of generated output that CodeGenerationOptions can request for a type.
 */
package com.dorsadex.wdt.common.annotation;

public enum CodeGenerationOption {
    JAVA_MODEL,
    OPENAPI_SCHEMA
}
