// Stand-ins for IDE host classes
package com.intellij.refactoring

object RefactoringBundle {
  fun message(key: String) = mapOf("refactoring.extract.method.from.duplicate.code" to "Extract method from duplicate code").getValue(key)
}
