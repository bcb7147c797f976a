/*
 * Lets the user pick one school from the schools of a province, city and country passed in as
 * intent extras, and returns the choice to the calling activity. onCreate reads the extras, wires
 * the cancel button, search box and list, then asks the presenter to load the schools. The
 * presenter answers through getSchoolListSuccess, which stores the full list in schoolList and
 * shows it. Each edit of the search box then filters that stored list into the adapter. A tap on a
 * row finishes with RESULT_OK and the school, while cancel finishes with RESULT_CANCELED and no
 * data.
 */
package com.allalix.user.bind.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.base.BaseRecyclerAdapter
import com.allalix.user.R
import com.allalix.user.UserTask
import com.allalix.user.bind.adapter.SearchSchoolAdapter
import com.allalix.user.bind.presenter.SearchSchoolContract
import com.allalix.user.bind.presenter.SearchSchoolPresenter
import com.allalix.utils.extensions.onClick
import com.allalix.yxrequest.regions.entity.School
import kotlinx.android.synthetic.main.activity_bind_choice_school.*

class BindChoiceSchoolActivity : BaseActivity(), SearchSchoolContract.View {

    private val schoolAdapter by lazy { SearchSchoolAdapter(this) }
    private val presenter by lazy { SearchSchoolPresenter(this, UserTask()) }

    // Unfiltered source list for searching. It stays empty until getSchoolListSuccess replaces it,
    // so a query typed before loading ends matches nothing.
    private var schoolList: List<School> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_choice_school)
        val province = intent.getStringExtra(KEY_PROVINCE)
        val city = intent.getStringExtra(KEY_CITY)
        val country = intent.getStringExtra(KEY_COUNTRY)
        cancelTv.onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        searchSchoolEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty query shows the whole stored list again instead of going through
                // filterSchools.
                if (s.isNullOrEmpty()) {
                    schoolAdapter.setItems(schoolList)
                } else {
                    val searchResultList = presenter.filterSchools(schoolList, s.toString())
                    schoolAdapter.setItems(searchResultList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The search key only hides the keyboard, because afterTextChanged has already filtered on
        // each edit. Returning true consumes the search action, and false leaves other actions to
        // default handling.
        searchSchoolEt.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //搜索,关闭键盘
                    val imm = v.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(
                                v.applicationWindowToken, 0
                        )
                    }
                    true
                }
                else -> false
            }
        }
        schoolAdapter.setEmptyView(emptyTv)
        schoolRv.layoutManager = LinearLayoutManager(this)
        schoolRv.adapter = schoolAdapter
        schoolAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes the adapter's current items, which may be a filtered
                // subset, so it is not looked up in schoolList.
                val school = schoolAdapter.getItemAt(position)
                val intent = Intent()
                // The caller reads the chosen school back under KEY_SCHOOL.
                intent.putExtra(KEY_SCHOOL, school)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        // Loading starts only after the adapter and listeners are in place, so the result callback
        // always finds a ready list.
        presenter.loadSchools(province, city, country)

    }

    // Replaces the stored list and shows all of it. Any text already in the search box is not
    // applied again here.
    override fun getSchoolListSuccess(schoolList: List<School>) {
        this.schoolList = schoolList
        schoolAdapter.setItems(schoolList)
    }

    // These keys are shared by the incoming extras and the result intent, so callers must use the
    // same constants.
    companion object {
        const val KEY_PROVINCE = "province"
        const val KEY_CITY = "city"
        const val KEY_COUNTRY = "country"
        const val KEY_SCHOOL = "school"
    }

}
