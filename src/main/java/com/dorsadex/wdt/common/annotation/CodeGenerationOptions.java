package com.dorsadex.wdt.common.annotation;

/**
 * Lists what is generated for the annotated element; a repeated option counts once.
 */
public @interface CodeGenerationOptions {
    CodeGenerationOption[] value();
}
