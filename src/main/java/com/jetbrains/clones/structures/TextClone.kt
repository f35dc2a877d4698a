package com.jetbrains.clones.structures

import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile

/**
 * The range is end exclusive: the test builds it as start plus length.
 */
data class TextFragment(val file: VirtualFile, val range: TextRange)

/**
 * A main fragment and the fragments that repeat it.
 */
data class TextClone(val main: TextFragment, val duplicates: List<TextFragment>)
