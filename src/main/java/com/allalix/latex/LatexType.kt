/*
 * The kinds a Latex piece can be: text, latex, image or table.
 */
package com.allalix.latex

enum class LatexType { TEXT, LATEX, IMAGE, TABLE }
