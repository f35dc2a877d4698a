// Stand-ins for IDE host classes
package com.intellij.refactoring.extractMethod

import com.github.javaparser.ast.body.CallableDeclaration
import com.github.javaparser.ast.stmt.ReturnStmt
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

object ExtractMethodHandler {
  fun getProcessor(project: Project, elements: Array<PsiElement>, file: PsiFile, openEditor: Boolean): ExtractMethodProcessor? =
    ExtractMethodProcessor(elements)
}

class ExtractMethodProcessor(private val elements: Array<PsiElement>) {
  /**
   * Does nothing here; the IDE's processor uses this flag to show or hide error dialogs.
   */
  fun setShowErrorDialogs(show: Boolean) {}

  fun prepare(): Boolean {
    if (elements.any { it.node.findFirst(ReturnStmt::class.java).isPresent }) {
      throw PrepareFailedException()
    }
    return elements.all { it.node.findAncestor(CallableDeclaration::class.java).isPresent }
  }
}

class PrepareFailedException : Exception()
