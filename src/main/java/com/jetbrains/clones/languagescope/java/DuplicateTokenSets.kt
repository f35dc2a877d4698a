/*
 * Groups Java lexer token types and syntax tree element types into named TokenSet constants, built
 * once on first access of the object and shared by every caller. The sets overlap, so a type found
 * in one may also be in others.
 */
package com.jetbrains.clones.languagescope.java

import com.intellij.psi.JavaTokenType
import com.intellij.psi.impl.source.tree.JavaDocElementType
import com.intellij.psi.impl.source.tree.JavaElementType
import com.intellij.psi.tree.TokenSet

internal object DuplicateTokenSets {
  /**
   * Besides the ||, &&, + and * operators, this holds both comment kinds and whitespace. PLUS is
   * also in trivialTokens, and the comments and whitespace also appear in commonNoiseElements.
   */
  val edgeNoise: TokenSet = TokenSet.create(JavaTokenType.OROR, JavaTokenType.ANDAND, JavaTokenType.PLUS, JavaTokenType.ASTERISK,
                                            JavaTokenType.END_OF_LINE_COMMENT, JavaTokenType.C_STYLE_COMMENT,
                                            JavaTokenType.WHITE_SPACE)

  /**
   * Mixes leaf tokens with the Javadoc comment element type, so a check against this set can match
   * whole doc comment nodes as well as single tokens.
   */
  val commonNoiseElements: TokenSet = TokenSet.create(JavaTokenType.END_OF_LINE_COMMENT, JavaTokenType.SEMICOLON,
                                                      JavaTokenType.WHITE_SPACE, JavaDocElementType.DOC_COMMENT,
                                                      JavaTokenType.C_STYLE_COMMENT, JavaTokenType.LBRACE, JavaTokenType.RBRACE)
  val trivialTokens: TokenSet = TokenSet.create(JavaTokenType.LPARENTH, JavaTokenType.RPARENTH,
                                                JavaTokenType.DOT, JavaTokenType.COMMA, JavaTokenType.LBRACKET,
                                                JavaTokenType.RBRACKET, JavaTokenType.PLUS, JavaTokenType.EQ)
  /**
   * Holds composite container node types rather than leaf tokens: argument and parameter lists,
   * blocks, switch labels, type parameter lists and record headers.
   */
  val ignoredNodes: TokenSet = TokenSet.create(JavaElementType.EXPRESSION_LIST, JavaElementType.BLOCK_STATEMENT,
                                               JavaElementType.PARAMETER_LIST, JavaElementType.SWITCH_LABEL_STATEMENT,
                                               JavaElementType.CODE_BLOCK, JavaElementType.TYPE_PARAMETER_LIST,
                                               JavaElementType.RECORD_HEADER)

  /**
   * Holds the composite element types for references and for this and super expressions, not lexer
   * tokens.
   */
  val tokensWithDot: TokenSet = TokenSet.create(JavaElementType.JAVA_CODE_REFERENCE, JavaElementType.REFERENCE_EXPRESSION,
                                                JavaElementType.THIS_EXPRESSION, JavaElementType.SUPER_EXPRESSION)
}
