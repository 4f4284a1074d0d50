package com.dorsadex.wdt.common.codetooling.codegen.java;

import com.dorsadex.wdt.common.codetooling.writer.IndentingWriterConsumer;

/**
 * A piece of generated code that writes itself and reports the types it needs. It adds no methods.
 */
public interface GeneratedElement extends DependsOnTypes, IndentingWriterConsumer {
}
