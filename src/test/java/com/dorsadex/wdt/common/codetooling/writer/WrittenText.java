package com.dorsadex.wdt.common.codetooling.writer;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes through an IndentingWriter with the default indent and returns the text.
 */
public final class WrittenText {

	private WrittenText() {
		// Unused
	}

	public static String of(IndentingWriterConsumer action) {
		StringWriter text = new StringWriter();
		new IndentingWriter(new PrintWriter(text)).block(action);
		return text.toString();
	}
}
