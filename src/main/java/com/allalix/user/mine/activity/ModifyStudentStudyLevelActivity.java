/*
 * Lists every study level with a check beside the stored one; clicking a different level sends a
 * profile update that carries only that level. When the presenter reports success,
 * onUpdateCustomProfile saves the level locally, posts a ReBindStudentInfoEvent for "studyLevel"
 * and closes the screen.
 */
package com.allalix.user.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.haofenshu.mine.presenter.UpdateCustomProfilePresenter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReBindStudentInfoEvent;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.user.R;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick a study level; picking a new one saves it and closes the screen.
 */
public class ModifyStudentStudyLevelActivity extends BaseActivity implements UserCenterContract.UpdateCustomProfileView {
    private final UpdateCustomProfilePresenter presenter = new UpdateCustomProfilePresenter(this);
    /**
     * Row i shows levels[i], so the list follows the enum's declared order.
     */
    private final Student.StudyLevel[] levels = Student.StudyLevel.values();
    /**
     * Kept at click time because the success callback carries no value; after two clicks before a
     * reply it holds the later one.
     */
    private int selectedLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifystudent_grade);
        // Read once; the check marks keep showing this level until the screen closes, even after a
        // click.
        int current = HfsCommonPref.getStudyLevel();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_studysection, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Example: if the stored level equals the value of levels[2], only row 2 is
                // checked, and a click on row 0 or 1 sends that row's value.
                int value = levels[position].getValue();
                ((TextView) holder.itemView.findViewById(R.id.tv_item_learning_level)).setText(Student.StudyLevel.getStudyLevelName(value));
                ((CheckBox) holder.itemView.findViewById(R.id.cb_item_learning_level)).setChecked(value == current);
                holder.itemView.setOnClickListener(v -> {
                    // The level already stored sends no request.
                    if (value != current) {
                        selectedLevel = value;
                        CustomProfileReq req = new CustomProfileReq();
                        req.setStudyLevel(value);
                        presenter.updateCustomProfile(req);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return levels.length;
            }
        });
    }

    @Override
    public void onUpdateCustomProfile() {
        // Saved only after the server update succeeds; the event is posted to subscribers
        // afterwards.
        HfsCommonPref.setStudyLevel(selectedLevel);
        EventBus.getDefault().post(new ReBindStudentInfoEvent("studyLevel"));
        finish();
    }
}
