/*
 * Full-screen image preview that reads image URLs and a starting index from the launching intent.
 * It hosts them in an ImagesPreviewFragment placed in R.id.container.
 */
package com.allalix.fudao.lessonplan

import android.os.Bundle
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.preview.previewpager2.ImagesPreviewFragment

class PreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        val urls = intent.getStringArrayListExtra("urls")
        // Starts at the first image when the caller passes no index.
        val index = intent.getIntExtra("index",0)


        // The preview fragment is added on first creation only; after rotation it is restored.
        if (savedInstanceState == null) {
            // The tag lets the fragment be found again after restoration.
            addFragment(
                    ImagesPreviewFragment.newInstance(urls,index),
                    R.id.container,
                    "ImagesPreviewFragment"
            )
        }
    }
}
