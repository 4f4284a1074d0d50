/*
 * Test double for DocumentNode backed by nested maps: a Map value is an inner node and any other
 * value is a leaf whose text is String.valueOf of it. Child nodes are created anew on each lookup
 * and hold their parent, so getPath is built by walking upward. The root's name is empty, so paths
 * begin with "/". map() builds a LinkedHashMap, so getChildren keeps insertion order.
 */
package com.dorsadex.wdt.common.codetooling.parser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A DocumentNode over nested maps; paths are '/'-separated and read below this node.
 */
public final class MapDocumentNode implements DocumentNode {
	private final String name;
	private final Object content;
	private final MapDocumentNode parent;

	public MapDocumentNode(Map<String, Object> content) {
		this("", content, null);
	}

	private MapDocumentNode(String name, Object content, MapDocumentNode parent) {
		this.name = name;
		this.content = content;
		this.parent = parent;
	}

	/**
	 * Arguments must come as key, value pairs, with each key a String.
	 */
	public static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String asText() {
		// An inner node has empty text. A null leaf value prints as "null".
		return content instanceof Map ? "" : String.valueOf(content);
	}

	@Override
	public String getValue(String path) {
		// A missing path gives an empty string rather than an exception.
		return getChild(path).map(DocumentNode::asText).orElse("");
	}

	@Override
	public Optional<DocumentNode> getParent() {
		return Optional.ofNullable(parent);
	}

	@Override
	public String getPath() {
		// For example, root "" then "components" then "schemas" gives "/components/schemas".
		return parent == null ? name : parent.getPath() + "/" + name;
	}

	@Override
	public Optional<DocumentNode> getChild(String path) {
		MapDocumentNode node = this;
		// Empty segments are skipped, so a leading or doubled "/" is ignored, and "" or "/"
		// returns this node itself.
		for (String key : path.split("/")) {
			if (key.isEmpty()) {
				continue;
			}
			// The lookup stops as soon as it reaches a leaf or a missing key.
			if (!(node.content instanceof Map<?, ?> children) || !children.containsKey(key)) {
				return Optional.empty();
			}
			node = new MapDocumentNode(key, children.get(key), node);
		}
		return Optional.of(node);
	}

	@Override
	public DocumentNode getRequiredChild(String path) {
		return getChild(path).orElseThrow(() -> new IllegalStateException("No node at " + path));
	}

	@Override
	public List<DocumentNode> getChildren() {
		return content instanceof Map
				? ((Map<?, ?>) content).keySet().stream().map(key -> getRequiredChild((String) key)).toList()
				: List.of();
	}

	@Override
	public DocumentNode copyWithName(String name) {
		// Only the name changes; content and parent are shared, so the copy's getPath ends with
		// the new name.
		return new MapDocumentNode(name, content, parent);
	}
}
