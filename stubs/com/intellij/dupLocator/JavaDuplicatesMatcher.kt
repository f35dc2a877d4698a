// Stand-ins for IDE host classes
package com.intellij.dupLocator

import com.github.javaparser.ast.body.CallableDeclaration
import com.github.javaparser.ast.expr.Expression
import com.github.javaparser.ast.expr.NameExpr
import com.github.javaparser.ast.visitor.NoCommentEqualsVisitor
import com.intellij.psi.PsiElement
import java.io.File

class JavaDuplicatesMatcher(private val main: Array<PsiElement>, private val duplicates: List<Array<PsiElement>>) {
  fun compare() = main.isNotEmpty() && duplicates.all { duplicate ->
    duplicate.size == main.size && duplicate.indices.all {
      duplicate[it].file.virtualFile == main[0].file.virtualFile && NoCommentEqualsVisitor.equals(main[it].node, duplicate[it].node)
    }
  }

  fun extract() {
    val file = main[0].file
    val method = main[0].node.findAncestor(CallableDeclaration::class.java).get()
    val end = PsiElement(file, method).endOffset
    // The method's variables that the fragment uses but does not declare
    val params = main.flatMap { it.node.findAll(NameExpr::class.java) }
      .mapNotNull { runCatching { it.resolve() }.getOrNull() }
      .filter { variable -> (variable.isParameter || variable.isVariable) && main.none { it.node.isAncestorOf(variable.toAst().get()) } }
      .distinctBy { it.name }
    val expression = main.singleOrNull()?.node as? Expression
    val text = file.text.substring(main.first().startOffset, main.last().endOffset)
    val type = expression?.calculateResolvedType()?.describe() ?: "void"
    val call = "extracted(${params.joinToString { it.name }})" + if (expression == null) ";" else ""
    val body = if (expression == null) text else "return $text;"
    val signature = "${if (method.isStatic) "static " else ""}$type extracted(${params.joinToString { it.type.describe() + " " + it.name }})"
    val edits = duplicates.plusElement(main).map { Triple(it.first().startOffset, it.last().endOffset, call) } +
                Triple(end, end, "\n\n  private $signature {\n    $body\n  }")
    File(file.virtualFile.path).writeText(edits.sortedByDescending { it.first }.fold(file.text) { result, (start, stop, new) -> result.replaceRange(start, stop, new) })
  }
}
