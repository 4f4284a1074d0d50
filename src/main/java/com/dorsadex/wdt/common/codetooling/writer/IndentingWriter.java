/*
 * Writes generated text line by line to a PrintWriter, prefixing each indented line with the
 * current depth times a fixed indent unit. Every method returns the writer so calls chain, and the
 * block helpers pass the writer to a callback between indent and unindent, so nested code emits
 * deeper lines without tracking depth itself.
 */
package com.dorsadex.wdt.common.codetooling.writer;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.Consumer;

public class IndentingWriter {
	private final String singleIndent;
	private int currentIndent = 0;
	private final PrintWriter out;

	public IndentingWriter(PrintWriter out) {
		this.out = out;
		singleIndent = "  ";//2 spaces
	}

	/**
	 * indentSize spaces make up one level; zero or a negative size gives no indentation at all.
	 */
	public IndentingWriter(PrintWriter out, int indentSize) {
		StringBuilder indentBuilder = new StringBuilder();
		for (int i = 0; i < indentSize; i++) {
			indentBuilder.append(" ");
		}
		singleIndent = indentBuilder.toString();
		this.out = out;
	}

	public IndentingWriter indent() {
		currentIndent++;
		return this;
	}

	/**
	 * Depth never drops below zero, so an extra unindent is ignored.
	 */
	public IndentingWriter unindent() {
		if (currentIndent > 0) {
			currentIndent--;
		}
		return this;
	}

	public IndentingWriter indentedBlock(IndentingWriterConsumer action) {
		return indent().block(action).unindent();
	}

	public IndentingWriter indentedBlockAfter(String line, IndentingWriterConsumer action) {
		return line(line).indentedBlock(action);
	}

	public IndentingWriter block(IndentingWriterConsumer action) {
		action.acceptWriter(this);
		return this;
	}

	public IndentingWriter line() {
		out.println();
		return this;
	}

	public IndentingWriter line(String s) {
		out.println(indentString(s));
		return this;
	}

	/**
	 * The indent is still prepended, so text then written on the same line by line() gets a second
	 * prefix in mid-line.
	 */
	public IndentingWriter lineWithoutBreak(String s) {
		out.print(indentString(s));
		return this;
	}

	public IndentingWriter unindentedLine(String s) {
		out.println(s);
		return this;
	}

	public IndentingWriter lineIf(boolean condition, String s) {
		if (condition) {
			out.println(indentString(s));
		}
		return this;
	}

	public IndentingWriter formatLine(String s, Object... args) {
		out.println(indentString(String.format(s, args)));
		return this;
	}

	/**
	 * If any argument is an empty Optional the whole line is skipped; otherwise each Optional is
	 * unwrapped before formatting. For example, ("x = %s", Optional.of(3)) prints x = 3, while
	 * Optional.empty() prints nothing. Arguments that are not Optional pass through unchanged.
	 */
	public IndentingWriter formatLineWithOptionals(String s, Object... args) {
		boolean noAbsentOptionals = Arrays.stream(args)
				.filter(Optional.class::isInstance)
				.map(Optional.class::cast)
				.allMatch(Optional::isPresent);

		if (noAbsentOptionals) {
			out.println(indentString(String.format(s, Arrays.stream(args)
					.map(arg -> (arg instanceof Optional && ((Optional)arg).isPresent()) ? ((Optional)arg).get() : arg)
					.toArray())));
		}
		return this;
	}

	public IndentingWriter formatLineIf(boolean condition, String s, Object... args) {
		if (condition) {
			out.println(indentString(String.format(s, args)));
		}
		return this;
	}

	private String indentString(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < currentIndent; i++) {
			sb.append(singleIndent);
		}
		return sb.append(s).toString();
	}

	public IndentingWriter output(Consumer<IndentingWriter> action) {
		action.accept(this);
		return this;
	}
}
