/*
 * Derives the file name tied to a type: the value of its FileName annotation when present,
 * otherwise the kebab-case form of its simple name.
 */
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import com.dorsadex.wdt.common.annotation.FileName;

import java.util.Objects;
import java.util.Optional;

import javax.lang.model.element.TypeElement;

public final class WorkerToolkitFileNames {

    private WorkerToolkitFileNames() {
        // Unused
    }

    public static String associatedFileName(TypeElement typeElement) {
        return getFileName(typeElement).orElseGet(() -> camelCaseToKebabCase(typeElement.getSimpleName().toString()));
    }

    public static String associatedFileName(String taskTypeSimpleName) {
        return camelCaseToKebabCase(taskTypeSimpleName);
    }

    public static String camelCaseToKebabCase(String s) {
        // A hyphen goes before each capital that is not at a word start, spaces become hyphens,
        // then everything is lowercased: "XmlTaskRunner" gives "xml-task-runner" and "XMLFile"
        // gives "x-m-l-file".
        return s.replaceAll("\\B[A-Z]", "-$0").replace(' ', '-').toLowerCase();
    }

    public static Optional<String> getFileName(TypeElement typeElement) {
        // Matches by comparing the mirror type's string form with FileName's binary name; an
        // annotation lacking an explicit value gives empty.
        return typeElement.getAnnotationMirrors()
                .stream()
                .filter(annotationMirror -> Objects.equals(
                        annotationMirror.getAnnotationType().toString(),
                        FileName.class.getName()))
                .map(annotationMirror -> AnnotationsAccess.getAnnotationValue(annotationMirror, "value"))
                .findFirst()
                .orElseGet(Optional::empty);
    }
}
