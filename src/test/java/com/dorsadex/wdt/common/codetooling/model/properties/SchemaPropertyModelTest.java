/*
 * Exercises the schema property model: which types a property tree requires, flags looked up by
 * class, context data looked up by key and class, when a Contract counts as empty, and how the
 * simple visitors fall back. The three fields are shared fixtures. count carries a flag set keyed
 * by String.class.
 */
package com.dorsadex.wdt.common.codetooling.model.properties;

import com.dorsadex.wdt.common.codetooling.model.contract.Contract;
import com.dorsadex.wdt.common.codetooling.model.contract.ContractType;
import com.dorsadex.wdt.common.codetooling.model.type.ObjectTypeInformation;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import static com.dorsadex.wdt.common.codetooling.model.type.TypeInformation.ofClass;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SchemaPropertyModelTest {

    private final StringProperty label = new StringProperty("label");
    /**
     * Flags are stored under String.class holding "nullable"; a later lookup must use that exact
     * class.
     */
    private final PrimitiveProperty count = new PrimitiveProperty("count", ofClass(int.class), OpenApiType.INTEGER,
            new PropertyFlags<>(String.class, Set.of("nullable")));
    private final IgnoredProperty ignored = new IgnoredProperty("skipped", ofClass(Object.class));

    @Test
    void requiredTypesRecurseThroughComponentsWhileAnArrayGivesItsOwnType() {
        TypeInformation widget = new ObjectTypeInformation("Widget", "org.example.Widget", "org.example");
        // The tree is an object of type Void holding a map of iterables of optionals of the label
        // string, plus an array of Widget objects whose only component is the int count.
        ObjectProperty root = new ObjectProperty("root", ofClass(Void.class), List.of(
                new MapProperty("byName", ofClass(Map.class), new IterableProperty("values", ofClass(List.class),
                        new OptionalProperty("value", ofClass(Optional.class), label, null), null)),
                new ArrayProperty("widgets", new ObjectProperty("widget", widget, List.of(count)))));

        // The order is depth first, in declaration order, each container giving its own type
        // before its component's. The ArrayProperty gives only Widget[] and does not descend, so
        // neither Widget nor the int of count appears.
        assertEquals(List.of(ofClass(Void.class), ofClass(Map.class), ofClass(List.class), ofClass(Optional.class),
                        ofClass(String.class), TypeInformation.ofArray(widget)),
                root.getRequiredTypes().toList());
    }

    @Test
    void flagsAreFoundByTheirClassAndContextDataByKeyAndClass() {
        assertEquals(Set.of("nullable"), count.getFlags(String.class));
        // String implements CharSequence, yet the lookup gives an empty set, so flags match only
        // the exact key class.
        assertEquals(Set.of(), count.getFlags(CharSequence.class));

        count.setContextData(SchemaProperty.ASSOCIATED_GETTER_NAME, "getCount");
        assertEquals(Optional.of("getCount"), count.getContextData(SchemaProperty.ASSOCIATED_GETTER_NAME, String.class));
        // Asking for the wrong class gives an empty Optional rather than a cast failure.
        assertEquals(Optional.empty(), count.getContextData(SchemaProperty.ASSOCIATED_GETTER_NAME, Integer.class));
    }

    @Test
    void contractIsEmptyWithOnlyIgnoredPropertiesAndNeedsAType() {
        // A contract holding only ignored properties is empty. Adding the string label makes it
        // non-empty.
        assertTrue(Contract.builder().contractType(ContractType.IN).schemaProperty(ignored).build().isEmpty());
        assertFalse(Contract.builder().contractType(ContractType.OUT).schemaProperty(ignored).schemaProperty(label).build().isEmpty());

        // Building with no contract type throws IllegalStateException with exactly this message.
        assertEquals("Contract type is required", assertThrows(IllegalStateException.class, () -> Contract.builder().build()).getMessage());
    }

    @Test
    void visitorsFallBackThroughNonPrimitiveToAnyProperty() {
        // Overrides only visitNonPrimitiveProperty. The constructor argument "any" is what every
        // unhandled property falls back to.
        SimpleSchemaPropertyVisitor<String> visitor = new SimpleSchemaPropertyVisitor<>("any") {
            @Override
            public String visitNonPrimitiveProperty(SchemaProperty property) {
                return "non-primitive " + property.getName();
            }
        };
        SimpleParametrizedSchemaPropertyVisitor<String, String> parametrizedVisitor = new SimpleParametrizedSchemaPropertyVisitor<>("any") {
            @Override
            public String visitNonPrimitiveProperty(SchemaProperty property, String parameter) {
                return parameter + property.getName();
            }
        };
        // The string property is routed to visitNonPrimitiveProperty, while the primitive and
        // ignored properties fall through to "any".
        assertEquals("non-primitive label", label.accept(visitor));
        assertEquals("any", count.accept(visitor));
        assertEquals("any", ignored.accept(visitor));
        // The extra parameter is passed unchanged into the override and prefixed to the name.
        assertEquals("p:label", label.accept(parametrizedVisitor, "p:"));
        assertEquals("any", count.accept(parametrizedVisitor, "p:"));
    }
}
