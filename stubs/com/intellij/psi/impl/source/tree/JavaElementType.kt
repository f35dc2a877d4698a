// Stand-ins for IDE host classes
package com.intellij.psi.impl.source.tree

import com.intellij.psi.tree.IElementType

/**
 * Holds only these types, unlike the IDE's much larger set.
 */
enum class JavaElementType : IElementType {
  EXPRESSION_LIST, BLOCK_STATEMENT, PARAMETER_LIST, SWITCH_LABEL_STATEMENT, CODE_BLOCK, TYPE_PARAMETER_LIST, RECORD_HEADER,
  JAVA_CODE_REFERENCE, REFERENCE_EXPRESSION, THIS_EXPRESSION, SUPER_EXPRESSION
}

enum class JavaDocElementType : IElementType { DOC_COMMENT }
