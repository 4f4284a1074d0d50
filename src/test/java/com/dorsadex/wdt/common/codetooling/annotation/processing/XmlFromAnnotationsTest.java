/*
 * Checks how annotations on fields become XML attributes, XML tags and rendered values. Annotation
 * types marked RepresentsXmlAttribute yield name="value" strings, and those marked RepresentsXml
 * yield tags that can be written. Unmarked annotations contribute nothing to either. The last test
 * compares code and display renderings of one annotation's values.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.codetooling.annotation.processing.environment.WorkerToolkitProcessingEnvironment;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.AnnotationAttributeToCodeVisitor;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.AnnotationValueToStringVisitor;
import com.dorsadex.wdt.common.codetooling.writer.WrittenText;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

import static org.junit.jupiter.api.Assertions.assertEquals;

class XmlFromAnnotationsTest {

    /**
     * Settings is unmarked and serves only for rendering values. Plain is unmarked, so it is
     * always skipped. Pattern, Entry and Note leave the name blank or use it as given. Entry,
     * Pattern and Body have values that come from defaults or contain escapes.
     */
    private static final String SOURCE = """
            package test;
            import com.dorsadex.wdt.common.annotation.*;
            import java.time.temporal.ChronoUnit;
            @Settings(count = 5, label = "a\\"b", unit = ChronoUnit.DAYS)
            public class Tagged {
                @MaxLength(10) @Pattern @Plain("p") @Entry @Note("hi") @Body("one\\ntwo") @Unit(ChronoUnit.SECONDS) String first;
                @Entry(value = "x", a = 2) String second;
            }
            @interface Settings { int count(); String label(); ChronoUnit unit(); }
            @RepresentsXmlAttribute(name = "max-length") @interface MaxLength { int value(); }
            @RepresentsXmlAttribute @interface Pattern { String value() default "[a-z]+"; }
            @interface Plain { String value(); }
            @RepresentsXml(tagName = "entry") @interface Entry { String value() default ""; int a() default 1; String b() default "z"; }
            @RepresentsXml @interface Note { String value(); }
            @RepresentsXml(indentBody = true) @interface Body { String value(); }
            @RepresentsXml @interface Unit { ChronoUnit value(); }
            """;

    @Test
    void marksAnnotationsAsXmlAttributes() {
        InCompilation.run(SOURCE, (environment, types) -> {
            XmlAttributesFromAnnotations attributes = new XmlAttributesFromAnnotations(new WorkerToolkitProcessingEnvironment(environment));

            // Only the two attribute-marked annotations appear, in the order written. Pattern's
            // blank name becomes "pattern", and its value comes from its declared default even
            // though first does not write one.
            assertEquals(List.of("max-length=\"10\"", "pattern=\"[a-z]+\""), attributes.getXmlAttributes(field(types.apply("Tagged"), "first")));
            // second carries only Entry, which is a tag, so it yields no attributes.
            assertEquals(List.of(), attributes.getXmlAttributes(field(types.apply("Tagged"), "second")));
        });
    }

    @Test
    void marksAnnotationsAsXmlTags() {
        InCompilation.run(SOURCE, (environment, types) -> {
            XmlTagsFromAnnotations tags = new XmlTagsFromAnnotations(new WorkerToolkitProcessingEnvironment(environment));

            // Entry on first leaves value at "", so the tag closes itself and carries a and b from
            // their defaults. Note's body stays inline. Body sets indentBody, so each line of
            // "one\ntwo" is written indented by two spaces. The enum constant SECONDS is shown as
            // "Seconds".
            assertEquals("""
                    <entry a="1" b="z"/>
                    <note>hi</note>
                    <body>
                      one
                      two
                    </body>
                    <unit>Seconds</unit>
                    """, WrittenText.of(writer -> tags.getXmlTags(field(types.apply("Tagged"), "first")).forEach(tag -> tag.acceptWriter(writer))));
            // The value "x" becomes the tag's body. The written a=2 replaces the default, and b
            // keeps its default "z".
            assertEquals("<entry a=\"2\" b=\"z\">x</entry>\n", WrittenText.of(tags.getXmlTags(field(types.apply("Tagged"), "second")).get(0)));
        });
    }

    @Test
    void rendersAnnotationValuesAsCodeAndForDisplay() {
        InCompilation.run(SOURCE, (environment, types) -> {
            // true prefixes the attribute name and " = "; false gives the bare value.
            AnnotationAttributeToCodeVisitor withName = new AnnotationAttributeToCodeVisitor(true);
            AnnotationAttributeToCodeVisitor withoutName = new AnnotationAttributeToCodeVisitor(false);
            AnnotationValueToStringVisitor display = new AnnotationValueToStringVisitor(new WorkerToolkitProcessingEnvironment(environment));
            List<String> rendered = new ArrayList<>();
            // Each of Settings' written values is rendered three ways and joined with " | ", in
            // the order the values are visited.
            AnnotationsAccess.getAnnotationMirror(types.apply("Tagged"), "test.Settings").orElseThrow().getElementValues().forEach((attribute, value) ->
                    rendered.add(withName.convert(attribute, value) + " | " + withoutName.convert(attribute, value) + " | " + display.visit(value)));

            // The code forms keep the string's quotes and escapes and fully qualify the enum
            // constant. The display form unescapes a\"b and shows DAYS as "Days".
            assertEquals(List.of("count = 5 | 5 | 5", "label = \"a\\\"b\" | \"a\\\"b\" | a\"b",
                    "unit = java.time.temporal.ChronoUnit.DAYS | java.time.temporal.ChronoUnit.DAYS | Days"), rendered);
        });
    }

    private static Element field(TypeElement type, String name) {
        return ElementsAccess.findVariableElement(type, name).orElseThrow();
    }
}
