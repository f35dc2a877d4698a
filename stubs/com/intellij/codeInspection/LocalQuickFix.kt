// Stand-ins for IDE host classes
package com.intellij.codeInspection

import com.intellij.openapi.project.Project

interface LocalQuickFix {
  fun getFamilyName(): String
  fun startInWriteAction(): Boolean
  fun applyFix(project: Project, descriptor: ProblemDescriptor)
}

/**
 * Carries nothing here, unlike the IDE's ProblemDescriptor interface.
 */
class ProblemDescriptor
