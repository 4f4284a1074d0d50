/*
 * Builds a "throws" clause; the Class shortcut accepts only Throwable subtypes.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.clause;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

public class ThrowsClause extends GeneratedClause {

    public ThrowsClause() {
        super("throws");
    }

    public void add(Class<? extends Throwable> cls) {
        super.add(TypeInformation.ofClass(cls));
    }

}
