// Stand-ins for IDE host classes
package com.intellij.codeInsight

import com.github.javaparser.ast.expr.Expression
import com.github.javaparser.ast.stmt.BlockStmt
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import java.io.File

object CodeInsightUtil {
  // JavaParser finds parents first, so the first exact match is the outermost
  fun findExpressionInRange(file: PsiFile, start: Int, end: Int) = file.unit.findAll(Expression::class.java)
    .map { PsiElement(file, it) }.firstOrNull { it.startOffset == start && it.endOffset == end }

  /**
   * Needs offsets exactly on statement bounds; the IDE's version first skips whitespace at both
   * ends.
   */
  fun findStatementsInRange(file: PsiFile, start: Int, end: Int) = file.unit.findAll(BlockStmt::class.java)
    .map { block -> block.statements.map { PsiElement(file, it) }.dropWhile { it.startOffset != start } }
    .map { it.take(it.indexOfFirst { statement -> statement.endOffset == end } + 1) }
    .firstOrNull { it.isNotEmpty() }.orEmpty().toTypedArray()
}

object FileModificationService {
  fun getInstance() = this

  fun preparePsiElementsForWrite(elements: List<PsiElement>) = elements.all { File(it.file.virtualFile.path).canWrite() }
}
