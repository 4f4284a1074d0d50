/*
 * Marker type for elements that can appear inside code blocks, adding no members to
 * GeneratedElement.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.codegen.java.GeneratedElement;

public interface CodeElement extends GeneratedElement {
}
