/*
 * Checks IndentingWriter: how depth changes with indent, unindent and block helpers, the indent
 * width, and the lines that are written only under a condition or built from a format.
 */
package com.dorsadex.wdt.common.codetooling.writer;

import org.junit.jupiter.api.Test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;

class IndentingWriterTest {

	@Test
	void indentsByDepthWithBlocksAndBlankLines() {
		// indentedBlock writes its body one level deeper and returns to the old depth afterwards.
		// indentedBlockAfter writes its header at the current depth first. A blank line gets no
		// spaces. At depth zero, two unindents then one indent leave "after" at one level, so the
		// depth does not go below zero.
		String text = WrittenText.of(writer -> writer
				.line("class A {")
				.indentedBlock(body -> body
						.line("int a;")
						.line()
						.indentedBlockAfter("void b() {", method -> method.line("return;"))
						.line("}"))
				.line("}")
				.unindent()
				.unindent()
				.indent()
				.line("after"));

		assertEquals("""
				class A {
				  int a;

				  void b() {
				    return;
				  }
				}
				  after
				""", text);
	}

	@Test
	void usesTheGivenIndentWidth() {
		StringWriter text = new StringWriter();
		// With a width of 4, two indents give eight spaces. unindentedLine writes at column zero
		// whatever the depth.
		new IndentingWriter(new PrintWriter(text), 4).indent().indent().line("x").unindentedLine("y");

		assertEquals("        x\ny\n", text.toString());
	}

	@Test
	void writesConditionalAndFormattedLines() {
		// formatLineWithOptionals unwraps a present Optional into its value. Any empty Optional
		// drops the whole line, so only one "call" line is expected.
		String text = WrittenText.of(writer -> writer
				.indent()
				.lineIf(true, "kept")
				.lineIf(false, "dropped")
				.formatLineIf(true, "%s = %d;", "a", 1)
				.formatLineIf(false, "%s", "dropped")
				.formatLineWithOptionals("%s(%s, %s);", "call", Optional.of("x"), 2)
				.formatLineWithOptionals("%s(%s, %s);", "call", Optional.of("x"), Optional.empty()));

		assertEquals("  kept\n  a = 1;\n  call(x, 2);\n", text);
	}
}
