/*
 * Turns an element's annotations into XML attribute strings. Every annotation on the element,
 * including inherited ones, is checked for a RepresentsXmlAttribute meta-annotation on its type.
 * Each such annotation becomes one name="value" string, and the others are skipped. Member values,
 * defaults included, are rendered to text by AnnotationValueToStringVisitor.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.annotation.RepresentsXmlAttribute;
import com.dorsadex.wdt.common.codetooling.annotation.processing.environment.WorkerToolkitProcessingEnvironment;
import com.dorsadex.wdt.common.codetooling.annotation.processing.util.ToolkitCollections;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.AnnotationValueToStringVisitor;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;

public class XmlAttributesFromAnnotations {

    private final WorkerToolkitProcessingEnvironment processingEnvironment;

    public XmlAttributesFromAnnotations(WorkerToolkitProcessingEnvironment processingEnvironment) {
        this.processingEnvironment = processingEnvironment;
    }

    public List<String> getXmlAttributes(Element element) {
        // getAllAnnotationMirrors also includes annotations inherited from superclasses;
        // Optional.stream keeps only annotations whose type carries the meta-annotation.
        return processingEnvironment.getElementUtils().getAllAnnotationMirrors(element).stream().flatMap(a ->
                AnnotationsAccess.getAnnotationMirror(a.getAnnotationType().asElement(), RepresentsXmlAttribute.class)
                        .map(representsXml -> toXml(a, representsXml))
                        .stream())
                .collect(Collectors.toList());
    }

    private String toXml(AnnotationMirror xmlAnnotation, AnnotationMirror representsXmlAnnotation) {
        // A blank or absent name falls back to the annotation's simple name with its first letter
        // lowercased, e.g. TimeoutSeconds gives timeoutSeconds.
        String attributeName = AnnotationsAccess.getAnnotationValue(representsXmlAnnotation, "name")
                .filter(s -> !s.trim().isEmpty())
                .orElseGet(() -> {
                    String typeName = xmlAnnotation.getAnnotationType().asElement().getSimpleName().toString();
                    return typeName.substring(0, 1).toLowerCase() + typeName.substring(1);
                });

        // Defaults are merged in, so an annotation written without arguments still yields its
        // declared default value.
        Map<? extends ExecutableElement, ? extends AnnotationValue> elementValuesWithDefaults = processingEnvironment.getElementUtils().getElementValuesWithDefaults(xmlAnnotation);
        Function<ExecutableElement, String> keyFunction = e -> e.getSimpleName().toString();
        AnnotationValueToStringVisitor visitor = new AnnotationValueToStringVisitor(processingEnvironment);
        Map<String, String> annotationElements = ToolkitCollections.transformMap(
                elementValuesWithDefaults,
                keyFunction,
                annotationValue -> visitor.visit(annotationValue));

        // Only the value member is used and the other members are ignored; a missing or empty
        // value gives an empty attribute such as name="".
        String attributeValue = Optional.ofNullable(annotationElements.get("value")).filter(s -> !s.isEmpty()).orElse("");

        return "%s=\"%s\"".formatted(attributeName, attributeValue);
    }
}
