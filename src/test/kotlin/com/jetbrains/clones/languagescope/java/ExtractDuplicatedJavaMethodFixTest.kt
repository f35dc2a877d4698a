package com.jetbrains.clones.languagescope.java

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
  private val file = File.createTempFile("Clone", ".java").apply { writeText(code) }

  private fun fix(text: String, vararg nths: Int, file: File = this.file) = nths.map {
    val start = Regex.fromLiteral(text).findAll(code).elementAt(it).range.first
    TextFragment(VirtualFile(file.path), TextRange(start, start + text.length))
  }.let { ExtractDuplicatedJavaMethodFix.createFix(project, TextClone(it[0], it.drop(1))) }

  @Test
  fun offersFixForExtractableMatchingJavaClones() {
    assertEquals("Extract method from duplicate code", fix(print, 0, 1)?.getFamilyName())
    assertNull(fix(print, 0, 1, file = File.createTempFile("Clone", ".txt").apply { writeText(code) }))
    assertNull(fix("int k = ", 0, 1))
    assertNull(fix("return;", 0))
  }

  @Test
  fun appliesFixWhileFragmentsResolve() {
    val fix = fix(print, 0, 1)!!
    file.writeText(" $code")
    fix.applyFix(project, ProblemDescriptor())
    assertEquals(" $code", file.readText())
    file.writeText(code)
    fix.applyFix(project, ProblemDescriptor())
    val call = "extracted(k, n);"
    val method = "\n\n  private static void extracted(int k, int n) {\n    $print\n  }"
    assertEquals(code.replace(print, call).replaceFirst("$call\n  }", "$call\n  }$method"), file.readText())
  }

  @Test
  fun tokenSetsHoldTheTypesTheyName() = with(DuplicateTokenSets) {
    assertTrue(JavaTokenType.PLUS in edgeNoise && JavaTokenType.PLUS in trivialTokens)
    assertTrue(JavaDocElementType.DOC_COMMENT in commonNoiseElements && JavaElementType.CODE_BLOCK in ignoredNodes)
    assertTrue(JavaElementType.THIS_EXPRESSION in tokensWithDot && JavaElementType.CODE_BLOCK !in tokensWithDot)
  }
}
