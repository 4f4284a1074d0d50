/*
 * Builds an "extends" clause, with a shortcut that wraps a Class as TypeInformation.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.clause;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

public class ExtendsClause extends GeneratedClause {

    public ExtendsClause() {
        super("extends");
    }

    public void add(Class<?> cls) {
        super.add(TypeInformation.ofClass(cls));
    }

}
