// Stand-ins for IDE host classes
package com.intellij.psi

import com.github.javaparser.JavaParser
import com.github.javaparser.ParserConfiguration
import com.github.javaparser.Position
import com.github.javaparser.ast.Node
import com.github.javaparser.symbolsolver.JavaSymbolSolver
import com.github.javaparser.symbolsolver.resolution.typesolvers.ReflectionTypeSolver
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.tree.IElementType
import java.io.File

enum class JavaTokenType : IElementType {
  OROR, ANDAND, PLUS, ASTERISK, END_OF_LINE_COMMENT, C_STYLE_COMMENT, WHITE_SPACE, SEMICOLON, LBRACE, RBRACE,
  LPARENTH, RPARENTH, DOT, COMMA, LBRACKET, RBRACKET, EQ
}

class PsiManager(private val project: Project) {
  // Parsed anew on each call, as the file is now
  fun findFile(file: VirtualFile) = if (File(file.path).exists()) PsiFile(project, file) else null

  companion object {
    /**
     * A fresh manager each call; the IDE returns one per project.
     */
    fun getInstance(project: Project) = PsiManager(project)
  }
}

class PsiFile(val project: Project, val virtualFile: VirtualFile) {
  val text = File(virtualFile.path).readText()
  /**
   * Throws on text that does not parse, while IDE PSI builds error elements instead.
   */
  val unit = JavaParser(ParserConfiguration().setSymbolResolver(JavaSymbolSolver(ReflectionTypeSolver())))
    .parse(text).result.get()
  private val lineStarts = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }

  fun offset(position: Position) = lineStarts[position.line - 1] + position.column - 1
}

/**
 * A JavaParser node of [file]; its offsets in the file's text end exclusive.
 */
class PsiElement(val file: PsiFile, val node: Node) {
  val startOffset get() = file.offset(node.begin.get())
  val endOffset get() = file.offset(node.end.get()) + 1
}
