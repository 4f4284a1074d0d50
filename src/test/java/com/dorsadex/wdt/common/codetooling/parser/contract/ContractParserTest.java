/*
 * Drives ContractParser over MapDocumentNode documents. The reference resolver climbs to the root
 * and looks a "#/..." reference up there. document() builds one fixed shape: an info title, then
 * components/schemas holding a varying "in" schema, an "out" schema that is a plain string, and a
 * "Person" object. The tests check the property kinds, Java types and OpenAPI formats that parsing
 * yields, and that failures name the offending property's path.
 */
package com.dorsadex.wdt.common.codetooling.parser.contract;

import com.dorsadex.wdt.common.codetooling.model.contract.Contract;
import com.dorsadex.wdt.common.codetooling.model.contract.ContractType;
import com.dorsadex.wdt.common.codetooling.model.properties.ArrayProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.MapProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.ObjectProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.OpenApiType;
import com.dorsadex.wdt.common.codetooling.model.properties.PrimitiveProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.SchemaProperty;
import com.dorsadex.wdt.common.codetooling.model.properties.StringProperty;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.parser.DocumentNode;
import com.dorsadex.wdt.common.codetooling.parser.MapDocumentNode;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.dorsadex.wdt.common.codetooling.parser.MapDocumentNode.map;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ContractParserTest {

	/**
	 * The path that failure() gives the "bad" property, as MapDocumentNode's getPath renders it.
	 */
	private static final String BAD = "/components/schemas/in/properties/bad";

	/**
	 * Dropping the "#" turns "#/components/schemas/Person" into "/components/schemas/Person".
	 * getChild ignores the leading slash, so the lookup starts at the root's children.
	 */
	private final ContractParser parser = new ContractParser((node, ref) -> {
		DocumentNode root = node;
		while (root.getParent().isPresent()) {
			root = root.getParent().get();
		}
		return root.getRequiredChild(ref.substring(1));
	});

	@Test
	void parsesTheSchemaOfEachContractType() {
		MapDocumentNode document = document(map("type", "object", "properties", map(
				"count", map("type", "integer", "format", "int64"),
				"ratio", map("type", "number", "format", "float"),
				"amount", map("type", "number"),
				"flag", map("type", "boolean"),
				"label", map("type", "String"),
				"tags", map("type", "array", "items", map("type", "string")),
				"extras", map("type", "object", "additionalProperties", map("type", "integer"), "properties", map("x", map("type", "string"))),
				"address", map("type", "object", "properties", map("street", map("type", "string"))),
				"owner", map("$ref", "#/components/schemas/Person"))));

		// Parsing as IN reads the "in" schema. The title is expected from info/title.
		Contract contract = parser.parse(document, "/", ContractType.IN);

		assertEquals("Orders", contract.getTitle());
		List<SchemaProperty> properties = contract.getSchemaProperties();
		assertEquals(List.of("count", "ratio", "amount", "flag", "label", "tags", "extras", "address", "owner"), names(properties));
		// integer with format int64 is still expected as int, with the format kept as given.
		// number with "float" gives float, and number with no format gives double.
		assertPrimitive(properties.get(0), int.class, OpenApiType.INTEGER, "int64");
		assertPrimitive(properties.get(1), float.class, OpenApiType.NUMBER, "float");
		assertPrimitive(properties.get(2), double.class, OpenApiType.NUMBER, null);
		assertPrimitive(properties.get(3), boolean.class, OpenApiType.BOOLEAN, null);
		// The type "String" in capitals is still expected to give a StringProperty.
		assertInstanceOf(StringProperty.class, properties.get(4));
		assertInstanceOf(StringProperty.class, assertInstanceOf(ArrayProperty.class, properties.get(5)).getComponentProperty());
		// extras has both additionalProperties and properties but must parse as a MapProperty
		// whose component is the integer. Its "x" property does not decide the kind.
		assertPrimitive(assertInstanceOf(MapProperty.class, properties.get(6)).getComponentProperty(), int.class, OpenApiType.INTEGER, null);
		assertEquals(List.of("street"), names(assertInstanceOf(ObjectProperty.class, properties.get(7)).getComponentProperties()));
		// The $ref is resolved to Person, so owner takes Person's single "name" property.
		assertEquals(List.of("name"), names(assertInstanceOf(ObjectProperty.class, properties.get(8)).getComponentProperties()));

		// The "out" schema is a plain string with no properties, so the OUT contract is expected
		// to be empty.
		assertTrue(parser.parse(document, "/", ContractType.OUT).isEmpty());
	}

	@Test
	void failsNamingThePropertyPathAndWrapsAMissingSchemaRoot() {
		// The message for an unknown type quotes the value as written. The message for an unknown
		// number format does not quote it.
		assertEquals("Property '" + BAD + "' has both type and $ref", failure(map("type", "string", "$ref", "#/components/schemas/Person")));
		assertEquals("Property '" + BAD + "' has no type and no $ref", failure(map("format", "int32")));
		assertEquals("Unknown property type: 'Date'", failure(map("type", "Date")));
		assertEquals("Unknown number format: decimal", failure(map("type", "number", "format", "decimal")));
		assertEquals("Array property '" + BAD + "' has no 'items' property", failure(map("type", "array")));

		// A document with no components fails with a ContractParserException whose cause is an
		// IllegalStateException.
		assertInstanceOf(IllegalStateException.class, assertThrows(ContractParserException.class,
				() -> parser.parse(new MapDocumentNode(map("info", map())), "/", ContractType.IN)).getCause());
	}

	/**
	 * Places the given map as the only property "bad" of the "in" schema and returns the message
	 * of the ContractParserException that parsing must throw.
	 */
	private String failure(Map<String, Object> property) {
		MapDocumentNode document = document(map("type", "object", "properties", map("bad", property)));
		return assertThrows(ContractParserException.class, () -> parser.parse(document, "/", ContractType.IN)).getMessage();
	}

	private static MapDocumentNode document(Map<String, Object> inSchema) {
		return new MapDocumentNode(map(
				"info", map("title", "Orders"),
				"components", map("schemas", map(
						"in", inSchema,
						"out", map("type", "string"),
						"Person", map("type", "object", "properties", map("name", map("type", "string")))))));
	}

	private static List<String> names(List<SchemaProperty> properties) {
		return properties.stream().map(SchemaProperty::getName).toList();
	}

	/**
	 * A null format means the property is expected to carry no OpenAPI format.
	 */
	private static void assertPrimitive(SchemaProperty property, Class<?> type, OpenApiType openApiType, String format) {
		PrimitiveProperty primitive = assertInstanceOf(PrimitiveProperty.class, property);
		assertEquals(TypeInformation.ofClass(type), primitive.getTypeInformation());
		assertEquals(openApiType, primitive.getOpenApiType());
		assertEquals(format, primitive.getOpenApiFormat());
	}
}
