/*
 * Builds the import block of a generated Java source. `of()` takes every type a model needs and
 * keeps only those that `TypeRequiresImport` accepts and that live outside the target package. It
 * then buckets them by `ImportGroup`, and `accept()` writes one import line per type, group by
 * group. Groups follow the enum's declaration order because the map is a `TreeMap` keyed by the
 * enum, and types within a group are sorted by qualified name.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.imports;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.model.type.TypeRequiresImport;
import com.dorsadex.wdt.common.codetooling.writer.IndentingWriter;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Section of imports, which we will use later for easier Java generation
 *
 */
public class ImportsSection implements Consumer<IndentingWriter> {
    private final Map<ImportGroup, Set<TypeInformation>> groupedTypes;

    public static ImportsSection of(Stream<TypeInformation> requiredTypes, String packageName) {
        // The `TreeSet` compares by qualified name only, so two `TypeInformation` objects that
        // differ by `equals` but share a qualified name still produce a single import line.
        TreeMap<ImportGroup, Set<TypeInformation>> groupedTypes = requiredTypes
                .filter(new TypeRequiresImport())
                .filter(t -> !Objects.equals(t.getPackageName(), packageName))
                .distinct()
                .collect(Collectors.groupingBy(ImportGroup::forType, TreeMap::new, Collectors.toCollection(
                        () -> new TreeSet<>(Comparator.comparing(TypeInformation::getQualifiedName)))
                ));
        return new ImportsSection(groupedTypes);
    }

    private ImportsSection(Map<ImportGroup, Set<TypeInformation>> groupedTypes) {
        this.groupedTypes = groupedTypes;
    }

    @Override
    public void accept(IndentingWriter writer) {
        // Only groups that received at least one type exist as keys, so no empty group is printed.
        // A blank line follows every group, including the last, and an empty input writes nothing.
        groupedTypes.keySet().forEach(group -> {
            groupedTypes.get(group).forEach(t -> writer.formatLine("import %s;", t.getQualifiedName()));
            writer.line();
        });
    }
}
