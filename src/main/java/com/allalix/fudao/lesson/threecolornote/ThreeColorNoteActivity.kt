/*
 * Shows a list of ThreeColorNote items handed over by the companion start method, or an empty
 * placeholder when there are none. The list travels as a Serializable intent extra. onCreate reads
 * it back, attaches a ThreeColorNoteAdapter and a vertical LinearLayoutManager to the
 * RecyclerView, and then calls showNotes, which switches between the list and the placeholder.
 */
package com.allalix.fudao.lesson.threecolornote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.widget.SimpleDefaultView
import kotlinx.android.synthetic.main.activity_three_color_note.*
import java.io.Serializable

class ThreeColorNoteActivity : YxBaseActivity() {

    companion object {
        /**
         * Key shared by start and onCreate, so both must use this same constant.
         */
        private const val NOTE_LIST_EXTRA = "noteList"

        fun start(notesList: List<ThreeColorNote>, context: Context) {
            val intent = Intent(context, ThreeColorNoteActivity::class.java)
            // The cast requires the caller's list implementation to be Serializable at runtime;
            // otherwise it throws ClassCastException.
            intent.putExtra(NOTE_LIST_EXTRA, notesList as Serializable)
            context.startActivity(intent)
        }
    }

    private var notes: List<ThreeColorNote> = emptyList()
    private lateinit var adapter: ThreeColorNoteAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_color_note)
        // Reads back exactly what start stored under the same key.
        notes = intent.getSerializableExtra(NOTE_LIST_EXTRA) as List<ThreeColorNote>
        adapter = ThreeColorNoteAdapter()
        emptytView.showEmptyView()
        noteRv.adapter = adapter
        noteRv.layoutManager = LinearLayoutManager(this)
        showNotes(notes)
    }

    /**
     * With an empty list, the adapter is never given data, so it keeps whatever it already held
     * while the RecyclerView is hidden.
     */
    private fun showNotes(notes: List<ThreeColorNote>) {
        if (notes.isEmpty()) {
            noteRv.visibility = View.GONE
            emptytView.visibility = View.VISIBLE
            emptytView.showEmptyView()
        } else {
            adapter.setNewData(notes)
            noteRv.visibility = View.VISIBLE
            emptytView.hideDefaultView()
        }
    }
}
