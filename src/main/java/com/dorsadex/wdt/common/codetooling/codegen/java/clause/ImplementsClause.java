/*
 * Builds an "implements" clause, with a shortcut that wraps a Class as TypeInformation.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.clause;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

public class ImplementsClause extends GeneratedClause {

    public ImplementsClause() {
        super("implements");
    }

    public void add(Class<?> cls) {
        super.add(TypeInformation.ofClass(cls));
    }

}
