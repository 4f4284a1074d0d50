package com.dorsadex.wdt.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an annotation type whose uses become XML attributes. A blank name falls back to the
 * annotation's simple name with its first letter lowered.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface RepresentsXmlAttribute {
    String name() default "";
}
