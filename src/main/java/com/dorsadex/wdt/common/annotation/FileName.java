package com.dorsadex.wdt.common.annotation;

/**
 * Names the file associated with the annotated type. A value left at its default reads as empty,
 * so the name is then derived from the type's simple name.
 */
public @interface FileName {
    String value() default "";
}
