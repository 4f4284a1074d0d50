/*
 * Renders an element's annotations as XML tags for generated code. Each annotation whose type is
 * meta-annotated with RepresentsXml becomes one CodeElement. Members other than value become
 * attributes, value becomes the body, and an empty body gives a self-closing tag. Depending on
 * indentBody, the body either stays inline in a single CodeLine or is split into lines inside a
 * CodeBlock between the opening and closing lines.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.annotation.RepresentsXml;
import com.dorsadex.wdt.common.codetooling.annotation.processing.environment.WorkerToolkitProcessingEnvironment;
import com.dorsadex.wdt.common.codetooling.annotation.processing.util.ToolkitCollections;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.AnnotationValueToStringVisitor;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeBlock;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeElement;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeFragment;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeLine;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;

public class XmlTagsFromAnnotations {

    private final WorkerToolkitProcessingEnvironment processingEnvironment;

    public XmlTagsFromAnnotations(WorkerToolkitProcessingEnvironment processingEnvironment) {
        this.processingEnvironment = processingEnvironment;
    }

    public List<CodeElement> getXmlTags(Element element) {
        // Inherited annotations are included; annotations without the meta-annotation contribute
        // nothing.
        return processingEnvironment.getElementUtils().getAllAnnotationMirrors(element).stream().flatMap(a ->
                AnnotationsAccess.getAnnotationMirror(a.getAnnotationType().asElement(), RepresentsXml.class)
                        .map(representsXml -> toXml(a, representsXml))
                        .map(Stream::of)
                        .orElseGet(Stream::empty))
                .collect(Collectors.toList());
    }

    private CodeElement toXml(AnnotationMirror xmlAnnotation, AnnotationMirror representsXmlAnnotation) {
        // A blank or absent tagName falls back to the simple name with its first letter
        // lowercased, e.g. RetryPolicy gives retryPolicy.
        String tagName = AnnotationsAccess.getAnnotationValue(representsXmlAnnotation, "tagName")
                .filter(s -> !s.trim().isEmpty())
                .orElseGet(() -> {
                    String typeName = xmlAnnotation.getAnnotationType().asElement().getSimpleName().toString();
                    return typeName.substring(0, 1).toLowerCase() + typeName.substring(1);
                });

        // Defaults are merged in, so every declared member, including those not written, appears
        // as an attribute or as the body.
        Map<? extends ExecutableElement, ? extends AnnotationValue> elementValuesWithDefaults = processingEnvironment.getElementUtils().getElementValuesWithDefaults(xmlAnnotation);
        Function<ExecutableElement, String> keyFunction = e -> e.getSimpleName().toString();
        AnnotationValueToStringVisitor visitor = new AnnotationValueToStringVisitor(processingEnvironment);
        Map<String, String> annotationElements = ToolkitCollections.transformMap(
                elementValuesWithDefaults,
                keyFunction,
                annotationValue -> visitor.visit(annotationValue));

        String tagValue = Optional.ofNullable(annotationElements.get("value")).filter(s -> !s.isEmpty()).orElse("");
        // Joining with a leading-space prefix gives text such as ` a="1" b="2"`, ready to follow
        // the tag name; with no attributes it still yields a lone space, which the next check
        // resets to empty.
        String tagAttributes = annotationElements.entrySet()
                .stream()
                .filter(e -> !e.getKey().equals("value"))
                .map(e -> String.format("%s=\"%s\"", e.getKey(), e.getValue()))
                .collect(Collectors.joining(" ", " ", ""));
        if (tagAttributes.trim().isEmpty()) {
            tagAttributes = "";
        }

        // For example, tag retry with attribute max="3" and an empty body gives <retry max="3"/>;
        // with body x it opens as <retry max="3">.
        String openingTag = "<" + tagName + tagAttributes + (tagValue.isEmpty() ? "/" : "") + ">";

        if (!tagValue.isEmpty()) {
            String closingTag = "</" + tagName + ">";

            // Only an explicitly written indentBody is read, and Boolean.parseBoolean accepts only
            // "true" in any case; without one, the body stays inline.
            if (AnnotationsAccess.getAnnotationValue(representsXmlAnnotation, "indentBody").map(Boolean::parseBoolean).orElse(false)) {
                // The -1 limit keeps trailing empty strings, so a body ending in a newline keeps
                // its last blank line; \r?\n handles both line-ending styles.
                CodeFragment valueFragment = Arrays.stream(tagValue.split("\\r?\\n", -1))
                        .map(CodeLine::new)
                        .collect(Collector.of(
                                CodeFragment::new,
                                CodeFragment::withElement,
                                CodeFragment::withElements
                        ));
                return new CodeBlock(new CodeLine(openingTag), valueFragment, new CodeLine(closingTag));
            } else {
                // Inline form, e.g. <retry max="3">x</retry> on one line.
                return new CodeLine(openingTag + tagValue + closingTag);
            }
        } else {
            return new CodeLine(openingTag);
        }
    }
}
