/*
 * Turns an OpenAPI-style schema node into a SchemaProperty tree. parse is the single entry point:
 * it dispatches on the lower-cased type or on $ref, and the array, object, map and reference cases
 * call back into parse for their items, fields, values or target, so nesting of any depth is
 * handled by recursion. Each property takes its name from the node it was parsed from.
 */
package com.dorsadex.wdt.common.codetooling.parser.contract;

import com.dorsadex.wdt.common.codetooling.model.properties.ArrayProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.MapProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.ObjectProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.OpenApiType;
import com.dorsadex.wdt.common.codetooling.model.properties.PrimitiveProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.SchemaProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.StringProperty;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.parser.DocumentNode;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class SchemaPropertyParser {
	private final ReferenceResolver referenceResolver;

	public SchemaPropertyParser(ReferenceResolver referenceResolver) {
		this.referenceResolver = referenceResolver;
	}

	/**
	 * An empty string from getValue is treated as absent. Exactly one of type and $ref must be
	 * set, so a node with both or with neither is rejected. Because type is lower-cased, a type
	 * written as Integer still selects the integer case.
	 */
	public SchemaProperty parse(DocumentNode node) {
		String type = node.getValue("type").toLowerCase();
		String ref = node.getValue("$ref");

		if (!type.isEmpty() && !ref.isEmpty()) {
			throw new ContractParserException(String.format("Property '%s' has both type and $ref", node.getPath()));
		}

		if (type.isEmpty() && ref.isEmpty()) {
			throw new ContractParserException(String.format("Property '%s' has no type and no $ref", node.getPath()));
		}

		if (!ref.isEmpty()) {
			return parseReference(node, ref);
		}

		switch (type) {
			case "number":
				return parseNumber(node);
			case "integer":
				return parseInteger(node);
			case "boolean":
				return parseBoolean(node);
			case "string":
				return parseString(node);
			case "array":
				return parseArray(node);
			case "object":
				return parseObject(node);
			default:
				return parseUnknown(node);
		}
	}

	/**
	 * The target node is renamed to the referencing node's name, so a field pointing at a shared
	 * schema keeps its own field name rather than the schema's.
	 */
	public SchemaProperty parseReference(DocumentNode node, String ref) {
		DocumentNode referencedNode = referenceResolver.resolve(node, ref);
		return parse(referencedNode.copyWithName(node.getName()));
	}

	/**
	 * Format matching is case-insensitive: Float gives a float, double gives a double, no format
	 * also gives a double but records no format, and any other value, such as decimal, throws.
	 */
	public SchemaProperty parseNumber(DocumentNode node) {
		String format = node.getValue("format");

		if ("float".equalsIgnoreCase(format)) {
			return new PrimitiveProperty(node.getName(), TypeInformation.ofClass(float.class), OpenApiType.NUMBER, "float");
		} else if ("double".equalsIgnoreCase(format)) {
			return new PrimitiveProperty(node.getName(), TypeInformation.ofClass(double.class), OpenApiType.NUMBER, "double");
		} else if (format.isEmpty()) {
			return new PrimitiveProperty(node.getName(), TypeInformation.ofClass(double.class), OpenApiType.NUMBER);
		} else {
			throw new ContractParserException("Unknown number format: " + format);
		}
	}

	/**
	 * Every integer maps to int whatever the format; a non-empty format is stored on the property
	 * as written.
	 */
	private SchemaProperty parseInteger(DocumentNode node) {
		String format = node.getValue("format");
		if (format.isEmpty()) {
			return new PrimitiveProperty(node.getName(), TypeInformation.ofClass(int.class), OpenApiType.INTEGER);
		} else {
			return new PrimitiveProperty(node.getName(), TypeInformation.ofClass(int.class), OpenApiType.INTEGER, format);
		}
	}

	private SchemaProperty parseBoolean(DocumentNode node) {
		return new PrimitiveProperty(node.getName(), TypeInformation.ofClass(boolean.class), OpenApiType.BOOLEAN);
	}

	public SchemaProperty parseString(DocumentNode node) {
		return new StringProperty(node.getName());
	}

	/**
	 * items is required because it supplies the element type, which is parsed recursively.
	 */
	private SchemaProperty parseArray(DocumentNode node) {
		DocumentNode items = node
				.getChild("items")
				.orElseThrow(() -> new ContractParserException(String.format("Array property '%s' has no 'items' property", node.getPath())));

		return new ArrayProperty(node.getName(), parse(items));
	}

	/**
	 * The presence of additionalProperties alone makes this a map, even when properties is also
	 * given. An object with no properties child becomes an ObjectProperty with no fields.
	 */
	public SchemaProperty parseObject(DocumentNode node) {
		Optional<DocumentNode> additionalProperties = node.getChild("additionalProperties");
		if (additionalProperties.isPresent()) {
			return parseMap(node, additionalProperties.get());
		}

		return parseNotMapObject(node, node.getChild("properties").map(DocumentNode::getChildren).orElseGet(Collections::emptyList));
	}

	public SchemaProperty parseNotMapObject(DocumentNode node, List<DocumentNode> properties) {
		return new ObjectProperty(node.getName(), TypeInformation.ofClass(Void.class), properties.stream().map(this::parse).collect(Collectors.toList()));
	}

	public SchemaProperty parseMap(DocumentNode node, DocumentNode additionalProperties) {
		return new MapProperty(node.getName(), TypeInformation.ofClass(Void.class), parse(additionalProperties));
	}

	/**
	 * The message shows the type as written in the document, before lower-casing.
	 */
	public SchemaProperty parseUnknown(DocumentNode node) {
		throw new ContractParserException(String.format("Unknown property type: '%s'", node.getValue("type")));
	}
}
