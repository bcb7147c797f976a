package com.allalix.fudao.homework.homework.question.photo

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import kotlin.reflect.KMutableProperty0

// Bound reference to the fragment's homeworkAnswer property
internal class HomeworkPhotoQuestionFragmentShowCompressResultClosure(fragment: HomeworkPhotoQuestionFragment) :
    KMutableProperty0<HomeworkAnswer> by fragment::homeworkAnswer
