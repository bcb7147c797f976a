/*
 * Converts a KbLatex list into Latex wrappers, returning an empty list for empty input.
 */
package com.allalix.hfs.utils.extensions

import com.allalix.latex.Latex
import com.allalix.yxrequest.raise.entity.latex.KbLatex

object LatexUtil{
    fun toLatexList(list :List<KbLatex>):List<Latex>{
        return if(list.isEmpty()){
            emptyList()
        }else{
            list.map {
                it.toLatex()
            }
        }
    }
}
