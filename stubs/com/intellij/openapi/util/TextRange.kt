// Stand-ins for the IDE host's classes.
package com.intellij.openapi.util

class TextRange(val startOffset: Int, val endOffset: Int)
