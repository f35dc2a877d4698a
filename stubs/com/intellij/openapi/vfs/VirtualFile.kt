// Stand-ins for IDE host classes
package com.intellij.openapi.vfs

import com.intellij.ide.highlighter.JavaFileType

data class VirtualFile(val path: String) {
  /**
   * Non-.java paths give null here, while the IDE always gives a non-null file type.
   */
  val fileType get() = if (path.endsWith(".java")) JavaFileType.INSTANCE else null
}
