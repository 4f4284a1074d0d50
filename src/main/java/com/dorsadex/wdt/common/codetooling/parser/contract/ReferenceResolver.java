/*
 * Maps a $ref string, seen from a given node, to its target node.
 */
package com.dorsadex.wdt.common.codetooling.parser.contract;

import com.dorsadex.wdt.common.codetooling.parser.DocumentNode;

@FunctionalInterface
public interface ReferenceResolver {
	DocumentNode resolve(DocumentNode node, String ref);
}
