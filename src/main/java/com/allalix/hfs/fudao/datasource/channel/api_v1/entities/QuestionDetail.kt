package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 题目详情的信息
 */
data class QuestionDetail(val id: String = "",
                          var questionPic: String = "",
                          val type: QuestionSource = QuestionSource.KB,
                          val difficulty: Int = 1,
                          val teachingTip: String = "",
                          val categoryId: String? = null,
                          var category: String = "",
                          val knowledgeNames: List<String> = emptyList(),
                          val answerAnalysisPic: String? = "",
                          val analysis:String? = "",
                          val style: QuestionStyle? = null,
                          val question: KbQuestion? = null,
                          val customQuestion: CustomQuestion? = null,
                          val hfsQuestion: HFSQuestion? = null,
                          /**
                           * 名校方法相关
                           */
                          var examMethodKnowledgeName: String = "",
                          var examMethodKnowledgeContent: String = "",
                          var examMethodKnowledgeImage: String = "") : Serializable {
    /**
     * 题目在列表中的index
     */
    var index: Int = 0

    /**
     * 题目所在列表的index
     */
    var listIndex: Int = 0

    /**
     * 题目的qid
     */
    var qid: Int = 0

    /**
     * 题目类型：教学点、例题或练习
     */
    var practice: QuestionDetailType = QuestionDetailType.EXAMPLE

}
