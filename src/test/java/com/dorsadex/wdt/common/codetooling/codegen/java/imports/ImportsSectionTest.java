/*
 * Builds a fragment whose lines name JDK, javax, third-party and project types, plus a primitive,
 * void, String, an array and a type in the target package. It then checks the import text that
 * ImportsSection produces for package "com.example.generated".
 */
package com.dorsadex.wdt.common.codetooling.codegen.java.imports;

import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeFragment;
import com.dorsadex.wdt.common.codetooling.codegen.java.codeblock.CodeLine;
import com.dorsadex.wdt.common.codetooling.model.contract.ContractType;
import com.dorsadex.wdt.common.codetooling.model.type.ObjectTypeInformation;
import com.dorsadex.wdt.common.codetooling.model.type.TypeInformation;
import com.dorsadex.wdt.common.codetooling.model.type.VoidTypeInformation;
import com.dorsadex.wdt.common.codetooling.writer.WrittenText;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.Element;

import static com.dorsadex.wdt.common.codetooling.model.type.TypeInformation.ofClass;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ImportsSectionTest {

    @Test
    void groupsAndSortsTheTypesThatNeedAnImport() {
        // int, void and String (java.lang) must produce no import. List appears twice but is
        // imported once, Path[] imports its component Path, and Local sits in the target package,
        // so it is left out.
        CodeFragment fragment = new CodeFragment()
                .withElement(new CodeLine("a", ofClass(List.class), ofClass(String.class), ofClass(int.class), new VoidTypeInformation()))
                .withElement(new CodeLine("b", ofClass(ContractType.class), ofClass(Element.class), ofClass(ArrayList.class)))
                .withElement(new CodeLine("c", TypeInformation.ofArray(ofClass(Path.class)), ofClass(List.class), ofClass(Method.class)))
                .withElement(new CodeLine("d", new ObjectTypeInformation("Widget", "org.example.Widget", "org.example"),
                        new ObjectTypeInformation("Local", "com.example.generated.Local", "com.example.generated")));

        ImportsSection section = ImportsSection.of(fragment.getRequiredTypes(), "com.example.generated");

        // Groups come in the order java, javax, org, then the com.dorsadex group, each sorted by
        // name. One blank line follows every group, including the last.
        assertEquals("""
                import java.lang.reflect.Method;
                import java.nio.file.Path;
                import java.util.ArrayList;
                import java.util.List;

                import javax.lang.model.element.Element;

                import org.example.Widget;

                import com.dorsadex.wdt.common.codetooling.model.contract.ContractType;

                """, WrittenText.of(writer -> writer.output(section)));
    }
}
