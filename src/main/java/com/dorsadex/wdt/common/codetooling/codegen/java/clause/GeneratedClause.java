/*
 * Base for type-list clauses such as extends, implements and throws. It holds a keyword and an
 * ordered set of types, and renders "keyword A, B" from their simple names. The same types are
 * exposed via getRequiredTypes for import collection.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.clause;

import com.dorsadex.wdt.common.codetooling.codegen.java.DependsOnTypes;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GeneratedClause implements DependsOnTypes {

    /**
     * Adding the same type twice keeps only the first occurrence, and order follows the first add.
     */
    protected final Set<TypeInformation> types = new LinkedHashSet<>();
    protected final String keyword;

    protected GeneratedClause(String keyword) {
        this.keyword = keyword;
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }

    @Override
    public Stream<TypeInformation> getRequiredTypes() {
        return types.stream();
    }

    public void add(TypeInformation type) {
        types.add(type);
    }

    /**
     * For keyword "implements" and types with simple names A and B, this returns "implements A,
     * B". With no types it returns empty, so callers can omit the clause entirely.
     */
    public Optional<String> asString() {
        if (types.isEmpty()) {
            return Optional.empty();
        }

        return Optional.of(
                types.stream()
                        .map(TypeInformation::getSimpleName)
                        .collect(Collectors.joining(", ", keyword + " ", ""))
        );
    }
}
