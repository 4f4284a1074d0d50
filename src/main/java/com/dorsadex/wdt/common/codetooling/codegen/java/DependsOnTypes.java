package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;

import java.util.stream.Stream;

/**
 * Reports the types that generated code refers to, so that they can be collected for imports.
 */
public interface DependsOnTypes {
    Stream<TypeInformation> getRequiredTypes();
}
