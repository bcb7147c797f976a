/*
 * Filter screen that ErrorItemListActivity opens for a result, offering three choices for one
 * subject: everything, a single exam or a single semester. The exam and semester entries are built
 * from the subject's WrongSubject record in the local store, into one results list that the
 * adapter also uses. Choosing everything, or tapping an exam or semester entry, sets an OK result
 * carrying the type and position, plus EXTRA_FROM and a key for an entry, then finishes. The
 * incoming type and position restore the last choice: the matching radio button is checked, and so
 * is the chosen entry.
 */
package com.allalix.exam.error.activity;

import static com.allalix.exam.error.activity.ErrorItemListActivity.EXTRA_FROM;
import static com.allalix.exam.error.activity.ErrorItemListActivity.EXTRA_KEY;
import static com.allalix.exam.error.activity.ErrorItemListActivity.EXTRA_POSITION;
import static com.allalix.exam.error.activity.ErrorItemListActivity.EXTRA_SUBJECT_NAME;
import static com.allalix.exam.error.activity.ErrorItemListActivity.EXTRA_TYPE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.adapter.ErrorSearchResultAdapter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.room.student.impl.WrongSubjectImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.wrongItems.entity.ErrorSearchResultEntity;
import com.allalix.yxrequest.wrongItems.entity.WrongSemester;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 各科错题中的筛选页面
 */
public class ErrorSearchActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton selectAllRb, selectExamRb, selectSemesterRb;
    private RelativeLayout resultTitleLayout;
    private TextView resultTitleTv;
    private RecyclerView resultRecyclerView;
    private View dividerTop, dividerBottom;

    private ErrorSearchResultAdapter resultAdapter;
    private WrongSubject wrongSubject;
    private String subjectName;

    /**
     * Backs the result adapter. An item click's position indexes this list, so it has to match
     * what the adapter shows.
     */
    private List<ErrorSearchResultEntity> results;

    private YxTitleBar titleBar;
    /**
     * Previous choice from the caller: type 103, 101 or 102, and the chosen entry's index, with -1
     * for none.
     */
    private int filterType, filterPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_search);
        Intent it = getIntent();
        subjectName = it.getStringExtra(EXTRA_SUBJECT_NAME);
        filterPosition = it.getIntExtra(EXTRA_POSITION, -1);
        // These defaults match ErrorItemListActivity's: type 103 and position -1.
        filterType = it.getIntExtra(EXTRA_TYPE, 103);
        initViews();
        initData();
        setEventId(ErrorLogServerManager.getSelfCtbSxEvent(Subject.getSubjectValue(subjectName)));
    }

    private void initViews() {
        initTitleBar();
        selectAllRb = (RadioButton) findViewById(R.id.select_all_rb);
        selectExamRb = (RadioButton) findViewById(R.id.select_exam_rb);
        selectSemesterRb = (RadioButton) findViewById(R.id.select_semester_rb);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);

        resultTitleLayout = (RelativeLayout) findViewById(R.id.result_title_rl);
        resultTitleTv = (TextView) findViewById(R.id.result_title_tv);

        resultRecyclerView = (RecyclerView) findViewById(R.id.result_recycler_view);
        resultRecyclerView.setNestedScrollingEnabled(false);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new ErrorSearchResultAdapter(this);
        resultRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new ErrorSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The result carries the entry's index, its type and EXTRA_FROM set to true. The
                // key is the exam id for type 101 and the semester name for 102, and
                // ErrorItemListActivity queries its store with exactly that key.
                resultAdapter.setCheckedPosition(position);
                Intent it = new Intent();
                ErrorSearchResultEntity entity = results.get(position);
                it.putExtra(EXTRA_POSITION, position);
                it.putExtra(EXTRA_TYPE, entity.getType());
                it.putExtra(EXTRA_FROM, true);
                if (entity.getType() == 101) {
                    it.putExtra(EXTRA_KEY, entity.getExamId());
                } else if (entity.getType() == 102) {
                    it.putExtra(EXTRA_KEY, entity.getName());
                }
                setResult(RESULT_OK, it);
                finish();
            }
        });
        // These are click listeners, not check listeners, so the setChecked calls made in code by
        // initData never fire onClick.
        selectAllRb.setOnClickListener(this);
        selectExamRb.setOnClickListener(this);
        selectSemesterRb.setOnClickListener(this);
    }
    
    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                new YxTitleBar.OnLeftButtonClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }
                });
    }

    private void initData() {
        // When the subject record is null, both build methods return early, so no exam or semester
        // entries appear.
        wrongSubject = WrongSubjectImpl.INSTANCE.getWrongSubject(subjectName);
        results = new ArrayList<>();
        // Restores the caller's choice. Because setChecked does not trigger onClick, restoring the
        // whole-subject option here only hides the result list; it does not return a result or
        // finish. Any other type checks no button.
        if (filterType == 103) {
            selectAllRb.setChecked(true);
            selectFilter(R.id.select_all_rb);
        } else if (filterType == 101) {
            selectExamRb.setChecked(true);
            selectFilter(R.id.select_exam_rb);
        } else if (filterType == 102) {
            selectSemesterRb.setChecked(true);
            selectFilter(R.id.select_semester_rb);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The whole-subject choice returns at once with type 103, position -1 and no EXTRA_FROM,
        // which ErrorItemListActivity reads as false.
        if (id == R.id.select_all_rb) {
            UmengEvent.onEvent(this, "exam_xkctb_sx_Bqb");
            selectFilter(R.id.select_all_rb);
            Intent it = new Intent();
            it.putExtra(EXTRA_POSITION, -1);
            it.putExtra(EXTRA_TYPE, 103);
            setResult(RESULT_OK, it);
            finish();
        } else if (id == R.id.select_exam_rb) {
            UmengEvent.onEvent(this, "exam_xkctb_sx_Bks");
            selectFilter(R.id.select_exam_rb);
        } else if (id == R.id.select_semester_rb) {
            UmengEvent.onEvent(this, "exam_xkctb_sx_Bxq");
            selectFilter(R.id.select_semester_rb);
        }
    }

    /**
     * Shared by initData and onClick. The whole-subject branch empties the list and hides the
     * title and dividers. The other two branches show them, rebuild results and pass the results
     * to the adapter.
     */
    private void selectFilter(int id) {
        if (id == R.id.select_all_rb) {
            results.clear();
            resultTitleLayout.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            resultAdapter.setEntitiesWithChecked(results, -1);
        } else if (id == R.id.select_exam_rb) {
            resultTitleLayout.setVisibility(View.VISIBLE);
            resultTitleTv.setText("\u8bf7\u9009\u62e9\u8003\u8bd5");
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
            buildExamResults();
            // The saved position is checked only when the caller's filter was also exam-based;
            // otherwise the new entries, all built unchecked, go through replaceEntities. Example:
            // type 101 with position 2 checks the third exam, while type 102 with position 2
            // checks no exam.
            if (filterType == 101) {
                resultAdapter.setEntitiesWithChecked(results, filterPosition);
            } else {
                resultAdapter.replaceEntities(results);
            }
        } else if (id == R.id.select_semester_rb) {
            resultTitleLayout.setVisibility(View.VISIBLE);
            resultTitleTv.setText("\u8bf7\u9009\u62e9\u5b66\u671f");
            dividerTop.setVisibility(View.VISIBLE);
            this.dividerBottom.setVisibility(View.VISIBLE);
            buildSemesterResults();
            if (filterType == 102) {
                resultAdapter.setEntitiesWithChecked(results, filterPosition);
            } else {
                resultAdapter.replaceEntities(results);
            }
        }
    }

    /**
     * Adds one entry per non-null semester, in getSemesterList order. Each is named after the
     * semester, typed 102 and unchecked.
     */
    private void buildSemesterResults() {
        if (wrongSubject == null) {
            return;
        }
        results.clear();
        List<WrongSemester> list = wrongSubject.getSemesterList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            WrongSemester li = list.get(i);
            if (li == null) {
                continue;
            }
            ErrorSearchResultEntity entity = new ErrorSearchResultEntity();
            entity.setName(li.getName());
            entity.setSubject(subjectName);
            entity.setType(102);
            entity.setChecked(false);
            results.add(entity);
        }
    }

    /**
     * Adds one entry per exam, in getExamList order, each typed 101, keyed by its exam id and
     * unchecked. The display name is the exam type's name joined to the formatted exam time.
     */
    private void buildExamResults(){

        if (wrongSubject == null){
            return ;
        }
        results.clear();
        List<WrongSubject.WrongExam> list = wrongSubject.getExamList();
        if( list == null || list.size() == 0){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            WrongSubject.WrongExam li = list.get(i);
            ErrorSearchResultEntity entity = new ErrorSearchResultEntity();
            entity.setSubject(subjectName);
            entity.setExamId(li.getExamId());
            String name = ExamType.getEnum(li.getExamType()).getName() + DateUtils.formatDate(li.getExamTime());
            entity.setName(name);
            entity.setType(101);
            entity.setChecked(false);
            results.add(entity);
        }
    }
}
