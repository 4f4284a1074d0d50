/*
 * View of a tree node that the contract parsers navigate by path, read string values from, and
 * copy under a new name.
 */
package com.dorsadex.wdt.common.codetooling.parser;

import java.util.List;
import java.util.Optional;

public interface DocumentNode {
	String getName();

	String asText();

	String getValue(String path);

	Optional<DocumentNode> getParent();

	String getPath();

	Optional<DocumentNode> getChild(String path);

	DocumentNode getRequiredChild(String path);

	List<DocumentNode> getChildren();

	DocumentNode copyWithName(String name);
}
