/*
 * Offers a quick fix that turns a detected Java clone into an extracted method. Each text fragment
 * of the clone is mapped back to PSI, as either one expression spanning its range or the
 * statements inside it, and JavaDuplicatesMatcher compares the main fragment with the duplicates.
 * createFix, the only way to build the fix, runs these checks up front and returns null when any
 * of them fails. applyFix repeats the mapping and comparison before making the files writable and
 * extracting, because the code may have changed in between.
 */
package com.jetbrains.clones.languagescope.java

import com.intellij.codeInsight.CodeInsightUtil
import com.intellij.codeInsight.FileModificationService
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.dupLocator.JavaDuplicatesMatcher
import com.intellij.ide.highlighter.JavaFileType
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.refactoring.RefactoringBundle
import com.intellij.refactoring.extractMethod.ExtractMethodHandler
import com.intellij.refactoring.extractMethod.ExtractMethodProcessor
import com.intellij.refactoring.extractMethod.PrepareFailedException
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.clones.structures.TextFragment

class ExtractDuplicatedJavaMethodFix private constructor(val project: Project, val clone: TextClone) : LocalQuickFix {

  override fun getFamilyName(): String {
    return REFACTORING_NAME
  }

  /**
   * Returning false means the platform does not wrap applyFix in a write action.
   */
  override fun startInWriteAction(): Boolean {
    return false
  }

  override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
    val mainElements = getFragmentElements(project, clone.main)
    val othersElements = clone.duplicates.map { getFragmentElements(project, it) }
    val allFragments = othersElements + listOf(mainElements)
    // Unlike createFix, which checks only the main fragment, this stops if any duplicate no longer
    // maps to elements.
    if (allFragments.any { it.isEmpty() }) {
      return
    }
    // One element per fragment is enough to identify its file for the writability check. The main
    // fragment comes last in this list.
    val elementsToWrite = allFragments.map { it.first() }
    val prepared = FileModificationService.getInstance()
      .preparePsiElementsForWrite(elementsToWrite)
    // False when some file cannot be made writable, in which case nothing is changed.
    if (!prepared) {
      return
    }
    val matcher = JavaDuplicatesMatcher(mainElements, othersElements)
    if (matcher.compare()) {
      matcher.extract()
    }
  }

  companion object {
    val REFACTORING_NAME: String = RefactoringBundle.message("refactoring.extract.method.from.duplicate.code")

    fun createFix(project: Project, clone: TextClone): LocalQuickFix? {
      if (clone.main.file.fileType != JavaFileType.INSTANCE) {
        return null
      }

      val file = PsiManager.getInstance(project).findFile(clone.main.file) ?: return null

      val mainElements = getFragmentElements(project, clone.main)
      if (!mainElements.isEmpty() && isExtractable(file, mainElements)) {
        val duplicatesElements = clone.duplicates
          .map { getFragmentElements(project, it) }
        val matcher = JavaDuplicatesMatcher(mainElements, duplicatesElements)
        if (!matcher.compare()) {
          return null
        }
        return ExtractDuplicatedJavaMethodFix(project, clone)
      }
      return null
    }

    private fun isExtractable(file: PsiFile, elements: Array<PsiElement>): Boolean {
      // Null from getProcessor means the elements cannot be extracted. Error dialogs are turned
      // off so that a failed check stays silent while the fix is being created.
      val processor: ExtractMethodProcessor = ExtractMethodHandler.getProcessor(file.project, elements, file, false)
                                              ?: return false
      processor.setShowErrorDialogs(false)
      return try {
        processor.prepare()
      }
      catch (ignored: PrepareFailedException) {
        false
      }
    }

    private fun getFragmentElements(project: Project, textFragment: TextFragment): Array<PsiElement> {
      // A missing PSI file yields an empty array, which both callers treat as a reason not to
      // offer or apply the fix.
      val file = PsiManager.getInstance(project)
                   .findFile(textFragment.file)
                 ?: return arrayOf()

      val range = textFragment.range
      // A single expression covering the range wins; otherwise take the statements inside it
      val expr = CodeInsightUtil.findExpressionInRange(file, range.startOffset, range.endOffset)
      return if (expr != null) {
        arrayOf(expr)
      }
      else CodeInsightUtil.findStatementsInRange(file, range.startOffset, range.endOffset)
    }
  }
}
