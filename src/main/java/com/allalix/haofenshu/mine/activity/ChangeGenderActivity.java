/*
 * Lets the user pick one of two gender codes from a list and saves the choice to the server.
 * GenderAdapter holds the codes 1 and 2 and starts with the gender cached in HfsCommonPref
 * checked. selectAt reports whether a tap changed the selection, and only a change triggers
 * saveGender, which records the value and sends it through UpdateCustomProfilePresenter. When the
 * update succeeds, onUpdateCustomProfile caches that value, posts a ReBindStudentInfoEvent tagged
 * "gender" and closes the screen.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.entity.IdNameInfo;
import com.allalix.haofenshu.mine.presenter.UpdateCustomProfilePresenter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.ReBindStudentInfoEvent;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChangeGenderActivity extends BaseActivity implements UserCenterContract.UpdateCustomProfileView {
    private RecyclerView recyclerView;
    private GenderAdapter adapter;
    /**
     * Holds the code sent by the latest saveGender call, so that onUpdateCustomProfile can cache
     * exactly what the server accepted.
     */
    private int gender;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_topmargin);
        setEventId("wd_xb_self_in");
        initViews();
    }

    private void initViews() {
        YxTitleBar1b titleBar = (YxTitleBar1b) findViewById(R.id.title);
        titleBar.getTitleView().setText(R.string.change_gender);
        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GenderAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // selectAt returns false when the tapped code is already checked, so tapping the
                // current choice sends no request.
                if(adapter.selectAt(position)){
                    // The adapter's items are the gender codes themselves, so position 0 yields 1
                    // and position 1 yields 2.
                    int gender=(int)adapter.getItemAt(position);
                    saveGender(gender);
                }
            }
        });
    }

    /**
     * Pairs id 1 with the localized man string and id 2 with the woman string, the same codes the
     * adapter uses.
     */
    private ArrayList<IdNameInfo> buildGenderList() {
        ArrayList<IdNameInfo> list = new ArrayList<>();
        IdNameInfo male = new IdNameInfo();
        male.setId(1);
        male.setName(getString(R.string.man));
        IdNameInfo female = new IdNameInfo();
        female.setId(2);
        female.setName(getString(R.string.woman));
        list.add(male);
        list.add(female);
        return list;
    }

    /**
     * The progress shown here is dismissed in onUpdateCustomProfile, which is where the presenter
     * delivers the result.
     */
    private void saveGender(int g) {
        this.gender=g;
        showProgress("正在更新性别...");
        CustomProfileReq req = new CustomProfileReq();
        req.setGender(g);
        UpdateCustomProfilePresenter presenter = new UpdateCustomProfilePresenter(this);
        presenter.updateCustomProfile(req);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdateCustomProfile() {
        // The saved gender is written with setGender, the same value GenderAdapter reads
        // back as its initial selection.
        HfsCommonPref.setGender(gender);
        // Posted before finishing so listeners see the change as the screen closes.
        EventBus.getDefault().post(new ReBindStudentInfoEvent("gender"));
        finish();
        dismissProgress();
    }


    /**
     * Items are plain Integer codes, and selectedGender is the single checked code. If the cached
     * gender is neither 1 nor 2, no row starts checked.
     */
    public class GenderAdapter extends BaseRecyclerAdapter<Integer, GenderAdapter.ViewHolder> {
        private int selectedGender;
        public GenderAdapter(Context context) {
            super(context);
            items = new ArrayList<Integer>();
            items.add(1);
            items.add(2);
            selectedGender = HfsCommonPref.getGender();
        }

        public boolean selectAt(int position) {
            int gender = items.get(position);
            return setSelectedGender(gender);
        }

        /**
         * Returns true only when the selection actually changes. For example, if 1 is selected,
         * passing 2 sets it and returns true, and passing 2 again returns false.
         * notifyDataSetChanged redraws every row so the old checkbox clears.
         */
        public boolean setSelectedGender(int grade) {
            if (selectedGender == grade) {
                return false;
            }
            selectedGender = grade;
            notifyDataSetChanged();
            return true;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the list_item_studysection row layout, whose label and checkbox ids the
            // ViewHolder looks up.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_studysection, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Code 1 shows "男" and any other code shows "女".
            holder.genderLabel.setText(items.get(position) == 1 ? "男" : "女");
            // items.get returns an Integer that is unboxed for this comparison, so it compares by
            // value.
            if (this.selectedGender == items.get(position)) {
                holder.genderCheck.setChecked(true);
            } else {
                holder.genderCheck.setChecked(false);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView genderLabel;
            private CheckBox genderCheck;

            public ViewHolder(View itemView) {
                super(itemView);
                genderLabel = (TextView) itemView.findViewById(R.id.tv_item_learning_level);
                genderCheck = (CheckBox) itemView.findViewById(R.id.cb_item_learning_level);
            }
        }
    }
}
