/*
 * Tests the Java duplicate-extraction quick fix on a small class whose two static methods share
 * one print statement, written to a temporary .java file. The helper turns snippets of that text
 * into a clone whose first fragment is the main one. The tests check when a fix is offered, that
 * applying it changes nothing once offsets shift and otherwise rewrites both copies, and that the
 * token sets hold sample types.
 */
package com.jetbrains.clones.languagescope.java

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.JavaTokenType
import com.intellij.psi.impl.source.tree.JavaDocElementType
import com.intellij.psi.impl.source.tree.JavaElementType
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.clones.structures.TextFragment
import org.junit.Assert.*
import org.junit.Test
import java.io.File

class ExtractDuplicatedJavaMethodFixTest {
  private val project = Project()
  private val print = "System.out.println(k + n);"
  private val code = """
    class C {
      static void a(int n) {
        int k = n;
        $print
      }
      static void b(int n) {
        int k = 2;
        $print
        return;
      }
    }""".trimIndent()
  private val file = File.createTempFile("Clone", ".java").apply { writeText(code); deleteOnExit() }

  // Each text is looked for after the one before
  private fun fix(vararg texts: String, file: File = this.file): LocalQuickFix? {
    // From -1, the first search starts at 0, so a repeated text finds its next copy.
    var start = -1
    val fragments = texts.map {
      start = code.indexOf(it, start + 1)
      // Offsets always come from code, even for another file, so that file must hold the same
      // text.
      TextFragment(VirtualFile(file.path), TextRange(start, start + it.length))
    }
    return ExtractDuplicatedJavaMethodFix.createFix(project, TextClone(fragments[0], fragments.drop(1)))
  }

  @Test
  fun offersFixForExtractableMatchingJavaClones() {
    assertEquals("Extract method from duplicate code", fix(print, print)?.getFamilyName())
    // The same text in a .txt file gets no fix, so the file's type alone rules it out.
    assertNull(fix(print, print, file = File.createTempFile("Clone", ".txt").apply { writeText(code); deleteOnExit() }))
    assertNull(fix("int k = n;", "int k = 2;"))
    assertNull(fix("return;"))
  }

  @Test
  fun appliesFixWhileFragmentsResolve() {
    val fix = fix(print, print)!!
    // A leading space shifts every offset by one, so the stored ranges no longer match and the fix
    // must leave the file as it is.
    file.writeText(" $code")
    fix.applyFix(project, ProblemDescriptor())
    assertEquals(" $code", file.readText())
    file.writeText(code)
    fix.applyFix(project, ProblemDescriptor())
    val call = "extracted(k, n);"
    val method = "\n\n  private static void extracted(int k, int n) {\n    $print\n  }"
    // Both prints become calls, and the new method follows the closing brace of a, the method
    // holding the first fragment.
    assertEquals(code.replace(print, call).replaceFirst("$call\n  }", "$call\n  }$method"), file.readText())
  }

  @Test
  fun tokenSetsHoldTheTypesTheyName() = with(DuplicateTokenSets) {
    assertTrue(JavaTokenType.PLUS in edgeNoise && JavaTokenType.PLUS in trivialTokens && JavaElementType.CODE_BLOCK in ignoredNodes)
    assertTrue(JavaDocElementType.DOC_COMMENT in commonNoiseElements && JavaElementType.CODE_BLOCK !in tokensWithDot)
  }
}
