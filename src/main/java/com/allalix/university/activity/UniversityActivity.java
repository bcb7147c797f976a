/*
 * Shows the student's scored exams one at a time, a short list of target colleges for the saved
 * region, and entry points to score forecasts. The presenter loads both data sets and calls back
 * onGetExamList and onCollegeTarget. Arrow clicks move examIndex, and setScoreText redraws from
 * it. The region lives in PrefUtil: the region dialog writes it, and getUniversity reads it to
 * reload colleges, as does a UniversityChangeEvent from the event bus. Forecast requests open web
 * pages whose URLs are built from the score, exam type, region and exam id.
 */
package com.allalix.university.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.UniversityChangeEvent;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.RecyclerViewUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.ui.FullyLinearLayoutManager;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.university.R;
import com.allalix.university.adapter.RegionSelectAdapter;
import com.allalix.university.contract.UniversityContract;
import com.allalix.university.presenter.TargetUniversityPresenter;
import com.allalix.university.utils.PrefUtil;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.college.entity.CollegeTargetInfo;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/university/activity/UniversityActivity")
public class UniversityActivity extends BaseActivity implements View.OnClickListener,
        UniversityContract.TargetUniversityView {
    private RecyclerView recyclerView;
    private UniversityAdapter adapter;
    private TextView examDateText;
    private TextView forecastScoreText;
    private View rightArrow;
    private View leftArrow;
    /**
     * Scored exams sorted oldest first, set in onGetExamList; the arrow and forecast-button
     * handlers and setScoreText index into it with examIndex.
     */
    private List<HistoryExam.ListBean> examList;
    /**
     * -1 means no exam chosen yet; onGetExamList replaces any out-of-range value with the last,
     * newest index.
     */
    private int examIndex = -1;
    private View noScoreLayout;
    private View scoreLayout;
    private TextView noScoreText;
    private TextView areaNameText;
    private TextView forecastLabel;
    private FrameLayout areaSelectView;
    private View forecastButton;
    private TargetUniversityPresenter presenter;
    /**
     * Read once when the activity is created; it decides in onCreate whether exams are loaded at
     * all.
     */
    private SchoolConfig schoolConfig = HfsCommonPref.getSchoolConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university);
        setEventId("wd_mbdx_self_in");
        initViews();
        presenter = new TargetUniversityPresenter(this);
        // When score checking is off, the exam list is never requested and the message stays
        // visible; target colleges are loaded in both cases.
        if (!schoolConfig.isScoreCheck()){
            noScoreLayout.setVisibility(View.VISIBLE);
            noScoreText.setText(getResources().getString(R.string.school_can_not_score_show));
        }else{
            noScoreLayout.setVisibility(View.GONE);
            presenter.loadExamList();
        }
        getUniversity();
        // Registered here and unregistered in onDestroy, so a UniversityChangeEvent reloads the
        // college list for the current region only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        areaSelectView = findViewById(R.id.area_select);
        areaSelectView.setOnClickListener(this);
        areaNameText = findViewById(R.id.area_name);
        // The label is filled from the saved region at startup and rewritten only when the region
        // dialog changes it.
        String region = PrefUtil.getRegion();
        areaNameText.setText("地域：" + region);
        forecastLabel = findViewById(R.id.forecast);
        forecastLabel.setOnClickListener(this);
        this.noScoreText = findViewById(R.id.tv_no_score);
        noScoreLayout = findViewById(R.id.ll_university_forecast_no_score);
        scoreLayout = findViewById(R.id.ll_university_forecast_score);
        examDateText = findViewById(R.id.tv_score_examdate);
        leftArrow = findViewById(R.id.iv_score_left_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow = findViewById(R.id.iv_score_right_arrow);
        rightArrow.setOnClickListener(this);
        forecastScoreText = findViewById(R.id.tv_university_forecast_score);
        forecastButton = findViewById(R.id.tv_university_forecast_btn);
        forecastButton.setOnClickListener(this);
        findViewById(R.id.rl_university_seeall).setOnClickListener(this);

        recyclerView = findViewById(R.id.list_university);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new UniversityAdapter(this);
        recyclerView.setAdapter(adapter);
        // Positions holding a target college open its web detail page, with the college id
        // appended to the university URL and its name as the title; the filler rows open the full
        // college list.
        adapter.setOnItemClickListener((view, position) -> {
            if (adapter.getItemViewType(position) == UniversityAdapter.TYPE_TARGET) {
                Intent detailIntent = new Intent(this, WebViewActivity.class);
                detailIntent.putExtra("url", Constants.buildWebUrl("#/university/") +
                        ((CollegeTargetInfo) adapter.getItemAt(position)).getCollegeId());
                detailIntent.putExtra("title", ((CollegeTargetInfo) adapter.getItemAt(position)).getName());
                detailIntent.putExtra("mPageType", 1);
                startActivity(detailIntent);
            } else {
                startActivity(new Intent(this, UniversityListActivity.class));
            }
        });
    }

    private void showForecastInputDialog() {
        DialogUtil.createInputDialog(this, "请输入0-750中间的整数",
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every edit copies the whole field text into targetScore, which the
                        // positive button reads; it is never cleared, so it keeps the last typed
                        // value between dialog openings.
                        targetScore = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                })
                .setPositiveButton(R.string.begin_forecast, (dialog, which) -> {
                    // Text that does not parse becomes 0, and only 1 to 750 is accepted. Example:
                    // 680 opens the forecast for score 680 with exam type 0 and the saved region,
                    // while 0 or 751 shows the toast instead. dismiss is called only on the
                    // accepted path.
                    int score = CommonUtils.parseInt(targetScore, 0);
                    if (score <= 750 && score > 0) {
                        Intent intent = new Intent(this, UniversityForecastActivity.class);
                        String region = PrefUtil.getRegion();
                        // The typed text, not the parsed number, is placed in the URL.
                        intent.putExtra("url", Constants.buildWebUrl("#/university/forecast/") +
                                targetScore + "/" + 0 + "/" + region);
                        startActivity(intent);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this, "请输入0-750中间的整数", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.close, null)
                .setOnCancelListener(dialogInterface -> {

                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(true).create().show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        if (id == R.id.tv_university_forecast_btn) {
            intent.setClass(this, UniversityForecastActivity.class);
            // trim removes surrounding whitespace from the displayed score before it goes into the
            // URL.
            String text = forecastScoreText.getText().toString().trim();
            String region = PrefUtil.getRegion();
            // Uses the score shown on screen plus the type and id of the exam selected by
            // examIndex, so the URL matches what the score panel displays.
            intent.putExtra("url",
                    Constants.buildWebUrl("#/university/forecast/") +
                            text + "/" + examList.get(examIndex).getType() + "/" + region +
                            "/" + examList.get(examIndex).getExamId());
            startActivity(intent);
        } else if (id == R.id.rl_university_seeall) {
            intent.setClass(this, UniversityListActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_score_left_arrow) {
            // Both arrows stop at the ends instead of wrapping. Example: with 3 exams at index 2,
            // the right arrow does nothing.
            if (examIndex > 0){
                examIndex--;
                setScoreText();
            }
        } else if (id == R.id.iv_score_right_arrow) {
            if (examIndex < examList.size() - 1){
                examIndex++;
                setScoreText();
            }
        } else if (id == R.id.forecast) {
            showForecastInputDialog();
        } else if (id == R.id.area_select) {
            showRegionDialog();
        }
    }

    private void updateArrows() {
        // Both are enabled first and then disabled at the ends; with one exam, index 0 is also the
        // last, so both end up disabled.
        rightArrow.setEnabled(true);
        leftArrow.setEnabled(true);
        if (examIndex == examList.size() - 1) {
            rightArrow.setEnabled(false);
        }
        if (examIndex == 0) {
            leftArrow.setEnabled(false);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniversityChangeEvent(UniversityChangeEvent event) {
        getUniversity();
    }

    /**
     * Always uses the region saved in PrefUtil at call time, so callers must store a new region
     * before calling.
     */
    public void getUniversity() {
        String region = PrefUtil.getRegion();
        presenter.loadTargetColleges(region);
    }

    /**
     * Requires examList to be non-empty and examIndex within it; the label joins the exam type's
     * name with the formatted exam date.
     */
    public void setScoreText() {
        updateArrows();
        forecastScoreText.setText(CommonUtils.formatScore(examList.get(examIndex).getScore()));
        examDateText.setText(ExamType.getEnum(examList.get(examIndex).getType()).getName() +
                DateUtils.formatDate(examList.get(examIndex).getTime()));
    }

    @Override
    public void onCollegeTarget(YxHttpResult<List<CollegeTargetInfo>> resultData) {
        List<CollegeTargetInfo> data = resultData.getData();
        // A null payload leaves the previously shown colleges in place.
        if (data != null) {
            adapter.setItems(data);
        }
    }

    @Override
    public void onGetExamList(List<HistoryExam.ListBean> data) {
        // Three outcomes: no exams at all, exams but none scored, or at least one scored exam,
        // each showing a different message or the score panel.
        if (ListUtils.isEmpty(data)) {
            noScoreLayout.setVisibility(View.VISIBLE);
            noScoreText.setText(getResources().getString(R.string.release_score_can_be_use_forecast));
            scoreLayout.setVisibility(View.GONE);
        } else {
            examList = filterScoredExams(data);
            if (examList != null && examList.size() > 0) {
                // Ascending by time, so the last index is the newest exam.
                Collections.sort(examList, (o1, o2) -> Long.valueOf(o1.getTime()).compareTo(o2.getTime()));
                noScoreLayout.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.VISIBLE);
                // A still-valid index is kept across reloads. Example: a first load with 4 exams
                // turns -1 into 3; a later load with 2 exams while at 3 resets it to 1.
                if (examIndex < 0 || examList.size() <= examIndex) {
                    examIndex = examList.size() - 1;
                }
                setScoreText();
            } else {
                noScoreLayout.setVisibility(View.VISIBLE);
                noScoreText.setText(getResources().getString(R.string.school_can_not_score_show));
                scoreLayout.setVisibility(View.GONE);
            }
        }
    }

    private List<HistoryExam.ListBean> filterScoredExams(List<HistoryExam.ListBean> data) {
        List<HistoryExam.ListBean> temp = new ArrayList<>();
        for (HistoryExam.ListBean bean : data) {
            // Re-reads the school config on each call and keeps the input order, so sorting
            // happens afterwards in onGetExamList.
            if (HfsCommonPref.getSchoolConfig().isScore(bean.getExamId())) {
                temp.add(bean);
            }
        }
        return temp;
    }

    private void showRegionDialog() {
        YxBottomDialog.Builder builder = new YxBottomDialog.Builder(this);
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_dialog_bottom_list, null);

        // The choices come from a JSON string array in the asset file and are parsed into a list
        // of names; the adapter starts with the saved region selected.
        String regions = ByteUtil.readAssetText(this, "province_university");
        List<String> regionList;
        regionList = (List<String>) JsonUtils.fromJson(regions, new TypeToken<List<String>>() {
        }.getType());
        RecyclerView regionRv = inflate.findViewById(R.id.recycle_dialog_bottom);
        regionRv.setLayoutManager(new LinearLayoutManager(this));
        String region = PrefUtil.getRegion();
        RegionSelectAdapter adapter = new RegionSelectAdapter(this, (ArrayList<String>)
                regionList, region);
        regionRv.setAdapter(adapter);
        RecyclerViewUtils.setRecyclerViewHeight(regionRv, adapter, 7);
        builder.setCustomView(inflate).setTitle(R.string.region)
                .setCanceledOnTouchOutside(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // adapter here is the local region adapter, which shadows the college list
                        // field.
                        String selectedRegion = adapter.getSelectedRegion();
                        // Picking the saved region again returns without saving or reloading;
                        // otherwise the region is stored, the label updated and the colleges
                        // reloaded for it.
                        if (TextUtils.equals(PrefUtil.getRegion(), selectedRegion)) {
                            return;
                        }
                        PrefUtil.setRegion(selectedRegion);
                        areaNameText.setText("地域：" + selectedRegion);
                        getUniversity();
                    }
                });
        builder.create().show();
    }

    private String targetScore;

    /**
     * Shows target colleges followed by add rows, backed by the base adapter's items list.
     */
    private class UniversityAdapter extends BaseRecyclerAdapter {
        public static final int TYPE_TARGET = 1;
        public static final int TYPE_ADD = 2;

        public UniversityAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = null;
            // getItemViewType only returns these two types, so each row it describes gets a
            // holder.
            switch (viewType) {
                case TYPE_TARGET:
                    viewHolder = new ViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.list_item_university_target, parent, false), viewType);
                    break;
                case TYPE_ADD:
                    viewHolder = new ViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.list_item_university_add, parent, false), viewType);
                    break;
                default:
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the number of loaded colleges are college rows, and the rest of the
            // fixed count are add rows. Example: with 1 college, position 0 is a college and
            // positions 1 and 2 are add rows; with 3 or more, all three are colleges.
            if (items != null && items.size() > position) {
                return TYPE_TARGET;
            } else {
                return TYPE_ADD;
            }
        }

        public void bindItem(ViewHolder holder, int position) {
            // The base adapter's bind runs first for every row, before the college fields are
            // filled in.
            super.onBindViewHolder(holder, position);

            if (getItemViewType(position) == TYPE_TARGET) {
                holder.nameText.setText(((CollegeTargetInfo) items.get(position)).getName());
                GlideUtil.loadWithPlaceholder(UniversityActivity.this,
                        ((CollegeTargetInfo) items.get(position)).getBadge(), R.drawable.bitmap_badge,
                        holder.badgeImage);
                String percent = ((CollegeTargetInfo) items.get(position)).getPercent();
                // An empty percentage or the literal text null is shown as 0%.
                if (TextUtils.isEmpty(percent) || percent.equals("null"))
                    percent = "0";
                holder.percentText.setText(percent + "%");
            }

            // The divider is hidden only on the last row.
            holder.divider
                    .setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView badgeImage;
            TextView nameText;
            TextView percentText;
            View divider;

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == TYPE_TARGET) {
                    badgeImage = itemView.findViewById(R.id.iv_university_icon);
                    nameText = itemView.findViewById(R.id.tv_university_name);
                    percentText = itemView.findViewById(R.id.tv_university_percent);
                }
                // Looked up for both row types because bindItem sets its visibility on every row,
                // so both layouts need this id.
                divider = itemView.findViewById(R.id.line_inner_bottom);

            }
        }

        @Override
        public int getItemCount() {
            // The list always has three rows: loaded colleges first, then add rows to fill the
            // rest; colleges past the third are not shown.
            return 2 + 1;
        }
    }
}
