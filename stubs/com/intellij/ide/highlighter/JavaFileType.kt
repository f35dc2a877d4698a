// Stand-ins for IDE host classes
package com.intellij.ide.highlighter

object JavaFileType {
  val INSTANCE = this
}
