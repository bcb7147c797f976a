/*
 * Shows a lesson's details by hosting a LessonDetailFragment in the container view. The lesson
 * arrives either as a full StudentHistoryLessonNew object or as a bare id string, both carried as
 * intent extras. start writes the extras, and onCreate reads them back and builds the fragment
 * from whichever one is present.
 */
package com.allalix.fudao.lesson.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity

/**
 * ARouter can open this screen by this path string as well as through start.
 */
@Route(path = "/fd_lesson/lessonDetailActivity")
class LessonDetailActivity : BaseActivity() {
    private var lessonInfo: StudentHistoryLessonNew? = null
    private var lessonId: String? = null
    lateinit var lessonType: LessonType
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_my_lessons)
        // The safe cast leaves the field null when the extra is absent or has another type, so a
        // missing extra adds no fragment.
        lessonInfo = intent.getSerializableExtra("lessonInfo") as? StudentHistoryLessonNew
        lessonId = intent.getSerializableExtra("lessonId") as? String
        // Added on first creation only; after recreation the restored fragment is kept.
        if (bundle == null) {
            lessonInfo?.run {
                addFragment(LessonDetailFragment.newInstance(this), R.id.container, "LessonDetailFragment")
            }
            // Each non-null extra adds its own fragment under the same tag, so callers normally
            // pass just one of the two.
            lessonId?.run {
                addFragment(LessonDetailFragment.newInstance(this), R.id.container, "LessonDetailFragment")
            }
        }
    }

    companion object {
        /**
         * Both arguments default to null, so callers name only the one they hold.
         */
        fun start(context: Context, lessonInfo: StudentHistoryLessonNew? = null, lessonId: String? = null) {
            val intent = Intent(context, LessonDetailActivity::class.java)
            intent.putExtra("lessonInfo", lessonInfo)
            intent.putExtra("lessonId", lessonId)
            context.startActivity(intent)
        }
    }
}
