// Stand-ins for IDE host classes
package com.intellij.psi.tree

/**
 * An empty marker here, where the IDE's is a class with a name.
 */
interface IElementType

class TokenSet(private val types: Set<IElementType>) {
  operator fun contains(type: IElementType) = type in types

  companion object {
    fun create(vararg types: IElementType) = TokenSet(types.toSet())
  }
}
