/*
 * Callback that block and indentedBlock hand the writer to.
 */
package com.dorsadex.wdt.common.codetooling.writer;

public interface IndentingWriterConsumer  {
	void acceptWriter(IndentingWriter writer);
}
