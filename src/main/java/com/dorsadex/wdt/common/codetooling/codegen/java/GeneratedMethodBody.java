package com.dorsadex.wdt.common.codetooling.codegen.java;

/**
 * Marker for elements that form the body of a generated method. It adds no methods.
 */
public interface GeneratedMethodBody extends GeneratedElement {
}
