package com.allalix.latex

/** Joins the latex lists of several blocks into one, in order. */
fun List<List<Latex>>.toLatexList(): List<Latex> = flatten()

fun List<List<Latex>>.toLatexs(): List<Latex> = flatten()
