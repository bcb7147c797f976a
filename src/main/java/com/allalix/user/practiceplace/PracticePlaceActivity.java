/*
 * Builds a list of practice entry rows from a fixed array of functions, leaving rows out by client
 * type and by whether English PK data exists. For a student, onCreate asks the presenter to fetch
 * English PK data, and the presenter's callback (refreshView or removeEnglishView) stores the
 * result and rebuilds the rows. A parent gets its rows at once with no request. Each row's click
 * goes to PracticePlaceHelper along with the current englishPk.
 */
package com.allalix.user.practiceplace;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.user.R;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

@Route(path = "/user/PracticePlaceActivity")
public class PracticePlaceActivity extends BaseActivity implements PracticePlaceContract.View {

    private SchoolConfig schoolConfig;
    private LinearLayout contentLayout;
    private PracticePlacePresenter presenter;
    private ScoreEnglishReadPK englishPk;

    /**
     * Sets the display order of the rows; each populate method walks this array and skips entries
     * but never reorders them.
     */
    private FunctionEnum[] functions = {
            FunctionEnum.ZNLX, FunctionEnum.TBX, FunctionEnum.HOMEWORK,
            FunctionEnum.KNOWLEDGE, FunctionEnum.ENGLISH_PK,};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pracitce_place);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        presenter = new PracticePlacePresenter(this);
        // A student sees no rows until the presenter's callback arrives, because only
        // populateStudentFunctions fills the layout on that path.
        if (HfsApp.getInstance().isStudentClient()) {
            presenter.loadEnglishPk();
        } else {
            populateParentFunctions();
        }
    }


    private void addFunctionView(FunctionEnum function) {
        View rowView = LayoutInflater.from(this).inflate(R.layout.item_practice_place, null);
        ImageView iconView = (ImageView) rowView.findViewById(R.id.iv_icon);
        TextView titleView = (TextView) rowView.findViewById(R.id.tv_faction_name);
        TextView tipView = (TextView) rowView.findViewById(R.id.tv_des);
        titleView.setText(function.getFunctionName());
        tipView.setText(getString(function.getDesId()));
        iconView.setImageDrawable(ContextCompat.getDrawable(context(), function.getIconResId()));
        // The lambda reads the englishPk field when the row is tapped, not when it is built, so it
        // sees the latest fetch result.
        rowView.setOnClickListener((v) -> {
            PracticePlaceHelper.handleFunctionClick(PracticePlaceActivity.this, function, englishPk);
        });
        contentLayout.addView(rowView);
    }


    private void populateStudentFunctions() {
        // Clearing first stops a second callback from stacking a duplicate set of rows under the
        // first.
        contentLayout.removeAllViews();
        for (int i = 0; i < functions.length; i++) {
            schoolConfig = StudentInfoSPCache.getSchoolConfig();
            // 作业大师
            if (!schoolConfig.isHomeworkMaster() && functions[i] == FunctionEnum.HOMEWORK) {
                continue;
            }
            // The PK row needs fetched data: after removeEnglishView the list holds at most ZNLX,
            // TBX, HOMEWORK and KNOWLEDGE.
            if (functions[i] == FunctionEnum.ENGLISH_PK && englishPk == null) {
                continue;
            }
            addFunctionView(functions[i]);
        }
    }

    private void populateParentFunctions() {
        contentLayout.removeAllViews();
        for (int i = 0; i < functions.length; i++) {
            schoolConfig = StudentInfoSPCache.getSchoolConfig();
            // 作业大师
            if (functions[i] == FunctionEnum.HOMEWORK) {
                continue;
            }
            if (functions[i] == FunctionEnum.ENGLISH_PK) {
                continue;
            }
            addFunctionView(functions[i]);
        }
    }

    @Override
    public void refreshView(ScoreEnglishReadPK englishPk) {
        // result.getData() can be null even when the code is 0, and then the PK row is skipped
        // just as on failure.
        this.englishPk = englishPk;
        populateStudentFunctions();
    }

    @Override
    public void removeEnglishView() {
        englishPk = null;
        populateStudentFunctions();
    }
}
