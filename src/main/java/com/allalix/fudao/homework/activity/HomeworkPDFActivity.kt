/*
 * Shows a PreviewModel in a pager below a title bar. start puts the model into the Intent as a
 * Serializable extra, pdfModel reads it back on first use, and onCreate sets the bar title from it
 * and attaches a PreviewPagerFragment. When the activity is recreated, the fragment that the
 * fragment manager restored is reused, so no second pager is added.
 */
package com.allalix.fudao.homework.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.FrameLayout
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewPagerFragment
import com.allalix.ui2.YxTitleBarA1
import org.jetbrains.anko.dip

class HomeworkPDFActivity:BaseActivity(){

    companion object {
        fun start(context: Context,pdfModel: PreviewModel){
            val intent = Intent(context,HomeworkPDFActivity::class.java)
            intent.putExtra(KEY_PDF_MODEL,pdfModel)
            context.startActivity(intent)
        }

        private const val KEY_PDF_MODEL = "KEY_PDF_MODEL"
    }

    /**
     * Lazy, so the extra is read and cast on first access in onCreate, after the Intent is set; an
     * absent extra makes the cast throw.
     */
    private val pdfModel :PreviewModel by lazy {
        intent.getSerializableExtra(KEY_PDF_MODEL)as PreviewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_with_title_bar)
        val container = findViewById<FrameLayout>(R.id.fragmentContainer)
        val titleBar = findViewById<YxTitleBarA1>(R.id.afdTitleBar)

        val titleView = titleBar.titleView
        titleView.text = pdfModel.title
        titleView.ellipsize = TextUtils.TruncateAt.END
        // A single line with END truncation and these side insets (50dp left, 44dp right) cuts
        // long titles off with an ellipsis instead of wrapping them.
        titleView.setPadding(titleView.context.dip(50),0,titleView.context.dip(44),0)
        titleView.setSingleLine()

        container.setBackgroundColor(ContextCompat.getColor(this, R.color.main_bg))

        val containerId = R.id.fragmentContainer
        // Only a recreated activity can already hold a restored fragment in the container, so on
        // first creation the lookup is skipped.
        var fragment: PreviewPagerFragment? = if (savedInstanceState != null) {
            supportFragmentManager.findFragmentById(containerId) as PreviewPagerFragment?
        } else {
            null
        }
        // If it were added without this check, a second pager would sit on top of the restored
        // one.
        if (fragment == null) {
            fragment = PreviewPagerFragment.newInstance(pdfModel)
            addFragment(fragment, containerId)
        }
    }
}
