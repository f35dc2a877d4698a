// Stand-ins for the IDE host's classes.
package com.intellij.ide.highlighter

object JavaFileType {
  val INSTANCE = this
}
