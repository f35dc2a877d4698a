// Stand-ins for IDE host classes
package com.intellij.openapi.util

/**
 * There is no check that start is not after end, unlike the IDE's TextRange, which asserts it.
 */
class TextRange(val startOffset: Int, val endOffset: Int)
