package com.dorsadex.wdt.common.codetooling.codegen.java.imports;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

/**
 * Represents a group of available imports.
 * <p>
 * Main purpose is to separate our internal (see {@link #DORSADEX}) imports from everything else.
 *
 */
public enum ImportGroup {
    JAVA("java."),
    JAVAX("javax."),
    OTHER(""),
    DORSADEX("com.dorsadex.");

    private final String packagePrefix;

    ImportGroup(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    /**
     * Returns the first group whose prefix starts the qualified name, checked in declaration
     * order; a type matching none falls back to OTHER.
     */
    public static ImportGroup forType(TypeInformation t) {
        for (ImportGroup group: values()) {
            // OTHER is skipped here because its empty prefix would match every name.
            if (group != OTHER && t.getQualifiedName().startsWith(group.packagePrefix)) {
                return group;
            }
        }
        return OTHER;
    }
}
