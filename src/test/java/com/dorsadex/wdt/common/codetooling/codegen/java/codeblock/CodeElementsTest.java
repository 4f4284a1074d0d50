/*
 * Checks the Java code-block builders end to end: nested blocks, if/else and try/catch/finally
 * statements are rendered through WrittenText and compared as whole strings, so any change to
 * braces, spacing or separators fails these tests. Each nesting level adds two spaces. Each
 * builder also reports the types its lines declared, and the tests check that set or ordered list.
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.codeblock;

import com.dorsadex.wdt.common.codetooling.codegen.java.VariableInformation;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.WrittenText;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CodeElementsTest {

    private final TypeInformation list = TypeInformation.ofClass(List.class);
    private final TypeInformation path = TypeInformation.ofClass(Path.class);

    @Test
    void nestedBlocksWriteTheirBodyOneLevelDeeperAndCollectTheirTypes() {
        // The forEach block opens with "items.forEach( item -> {" (a space after the parenthesis)
        // and closes with "});". The CodeFragment adds its lines at the block's own depth with no
        // extra indent. The CommaSeparatedLines collector puts a comma after every line but the
        // last.
        CodeBlock block = CodeBlock.braces()
                .withElement(CodeBlock.forEach("items", "item")
                        .withElement(new CodeFragment()
                                .withElement(new CodeLine("use(item);", list))
                                .withElement(new CodeLine("count++;"))))
                .withElement(CodeBlock.ifBlock("done")
                        .withElement(Stream.of(new CodeLine("a"), new CodeLine("b", path), new CodeLine("c"))
                                .collect(CommaSeparatedLines.collector())));

        assertEquals("""
                {
                  items.forEach( item -> {
                    use(item);
                    count++;
                  });
                  if (done) {
                    a,
                    b,
                    c
                  }
                }
                """, WrittenText.of(block));
        // Compared as a set, so order is not checked here. List comes from "use(item);" and Path
        // from line "b"; the lines with no types add nothing.
        assertEquals(Set.of(list, path), block.getRequiredTypes().collect(Collectors.toSet()));
    }

    @Test
    void ifElseStatementJoinsItsBlocks() {
        IfElseStatement statement = new IfElseStatement("x > 0")
                .withThenElement(new CodeLine("positive();"))
                .withElseElement(new CodeLine("other();", list));

        assertEquals("""
                if (x > 0) {
                  positive();
                } else {
                  other();
                }
                """, WrittenText.of(statement));
        // Only the else line declared a type, so the list holds exactly one entry.
        assertEquals(List.of(list), statement.getRequiredTypes().collect(Collectors.toList()));
    }

    @Test
    void tryCatchStatementJoinsCatchAndFinallyBlocks() {
        TryCatchStatement statement = new TryCatchStatement()
                .withTryElement(new CodeLine("read(path);", path))
                .withCatchBlock(CodeBlock.catchBlock(new VariableInformation(IOException.class, "e"))
                        .withElement(new CodeLine("log(e);")))
                .withCatchBlock(CodeBlock.catchBlock(new VariableInformation(RuntimeException.class, "r")))
                .withFinallyBlock(CodeBlock.finallyBlock().withElement(new CodeLine("close();")));

        // indentedBlock pushes the whole statement one level in, so every expected line carries
        // two extra spaces. An empty catch block closes straight into the next "} finally {".
        assertEquals("""
                  try {
                    read(path);
                  } catch (IOException e) {
                    log(e);
                  } catch (RuntimeException r) {
                  } finally {
                    close();
                  }
                """, WrittenText.of(writer -> writer.indentedBlock(statement)));
        // Order is the try body's types first, then each catch variable's type in the order the
        // catch blocks were added. The finally body declares none here.
        assertEquals(List.of(path, TypeInformation.ofClass(IOException.class), TypeInformation.ofClass(RuntimeException.class)),
                statement.getRequiredTypes().collect(Collectors.toList()));
        // A finally block is already set, so setting a second one must throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> statement.withFinallyBlock(CodeBlock.finallyBlock()));
    }
}
