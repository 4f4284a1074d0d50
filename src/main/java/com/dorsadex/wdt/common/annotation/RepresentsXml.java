package com.dorsadex.wdt.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an annotation type whose uses become XML tags. A blank tagName falls back to the annotation's
 * simple name with its first letter lowered.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface RepresentsXml {
    String tagName() default "";

    boolean indentBody() default false;
}
