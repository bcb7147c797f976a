/*
 * Shows a subject's exam-paper list under three drop-down filters (exam type, region, year) and
 * passes every filter choice to the embedded ExamPaperListFragment. At creation it reads the
 * stored grade into period and grade and asks ExamPaperFilterPresenter for filters. The results
 * come back through the ExamPaperFilterView callbacks, which fill the popup lists and can replace
 * period and grade from the user's config. Each item handler keeps a query value in a selected
 * field, shows the display name in the filter label and sends all four selected values to the
 * fragment.
 */
package com.allalix.hfs.knowledge.exampaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperListContract;
import com.allalix.hfs.knowledge.exampaper.fragment.ExamPaperListFragment;
import com.allalix.hfs.knowledge.exampaper.presenter.ExamPaperFilterPresenter;
import com.allalix.hfs.knowledge.task.KnowledgeLogServerManager;
import com.allalix.hfs.knowledge.view.MoreLevelPopListView;
import com.allalix.hfs.knowledge.view.PopListView;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperCityFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperListFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so it can be opened by path; the caller passes the
 * subject name in the key_subject_name extra.
 */
@Route(path = "/knowledge/ExamPaperListActivity")
public class ExamPaperListActivity extends BaseActivity implements View.OnClickListener, ExamPaperListContract
        .ExamPaperFilterView {
    /**
     * Display text for the first entry of each list. A pick equal to one of these becomes a query
     * value meaning no restriction: null for exam type and region, "-1" for year.
     */
    public static final String ALL_CITY = "全部地区";
    public static final String ALL_EXAM_TPE = "全部试卷";
    public static final String ALL_YEAR = "全部年份";
    /**
     * Request code for the settings screen; onActivityResult reloads filters only for this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 1001;
    private ExamPaperFilterPresenter presenter;
    private String subjectName;
    /**
     * period and grade start from the stored grade in loadGradeInfo and are replaced by the user
     * config in onGetExamPaperConfig; both go with each filter request.
     */
    private String period;
    private String grade;
    /**
     * Latest config from the presenter, possibly null; sent to the settings screen only when
     * present.
     */
    private ExamPaperUserConfig userConfig;
    private YxTitleBar titleBar;
    private LinearLayout filterContentLayout;
    private LinearLayout examTypeLayout;
    private LinearLayout provinceLayout;
    private LinearLayout yearLayout;
    private TextView examTypeText;
    private TextView yearText;
    private TextView provinceText;
    private ImageView examTypeArrow;
    private ImageView yearArrow;
    private ImageView provinceArrow;
    private PopListView examTypePopList;
    private MoreLevelPopListView provincePopList;
    private PopListView yearPopList;
    private MoreLevelPopListView cityPopList;
    /**
     * provinceNames and cityNames carry one extra "all" entry at the front, so index i in them
     * maps to index i - 1 in provinces or in that province's city list.
     */
    private List<String> examTypes;
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> years;
    /**
     * Raw province entries from onGetCityInfo; loadCities looks up a province's cities here.
     */
    private List<ExamPaperCityFilter.Province> provinces;
    /**
     * Overlay shown while a filter list is open and hidden again by each list's dismiss listener.
     */
    private View layerView;
    private ExamPaperListFragment listFragment;
    /**
     * Position picked in the province list, where 0 is ALL_CITY; cityIndex is the position in the
     * city list, where 0 is the whole-province entry.
     */
    private int provinceIndex;
    private int cityIndex;
    /**
     * Query values sent to the fragment, not display text; the item handlers store null or "-1"
     * for the "all" entries.
     */
    private String selectedExamType;
    private String selectedProvince;
    private String selectedCity;
    private String selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_list);
        // The subject name drives the title, the entry log, the fragment and every presenter
        // request.
        subjectName = getIntent().getStringExtra("key_subject_name");
        presenter = new ExamPaperFilterPresenter();
        // Bound before loadFilters so the presenter has a view to report its results to.
        presenter.setView(this);
        // initViews must run before loadFilters because the callbacks fill the popups and labels
        // created there.
        initViews();
        loadFilters();
        logSubject(subjectName);
    }

    private void logSubject(String subjectName) {
        KnowledgeLogServerManager.logPaperEntry(subjectName);
    }

    private void initViews() {
        initTitleBar();
        filterContentLayout = (LinearLayout) findViewById(R.id.filter_content_ll);
        examTypeLayout = (LinearLayout) findViewById(R.id.exam_type_ll);
        provinceLayout = (LinearLayout) findViewById(R.id.province_ll);
        yearLayout = (LinearLayout) findViewById(R.id.year_ll);
        examTypeLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        examTypeText = (TextView) findViewById(R.id.exam_type_tv);
        yearText = (TextView) findViewById(R.id.year_tv);
        provinceText = (TextView) findViewById(R.id.province_tv);
        examTypeArrow = (ImageView) findViewById(R.id.exam_type_iv);
        yearArrow = (ImageView) findViewById(R.id.year_iv);
        provinceArrow = (ImageView) findViewById(R.id.province_iv);

        // The popups start empty; the presenter callbacks set their items later.
        initExamTypePopup();
        initProvincePopup();
        initYearPopup();

        layerView = findViewById(R.id.layer_view);
        // The fragment is added before any filter data arrives; every later filter change is
        // pushed into it through setExamPaperListFilter. It replaces any one restored after
        // recreation, which has lost its subject, so the container holds one.
        listFragment = ExamPaperListFragment.getInstance();
        listFragment.setSubject(subjectName);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_container_ll, listFragment);
        transaction.commit();
    }

    private void initYearPopup() {
        yearPopList = new PopListView(this);
        // Shows the picked name, maps ALL_YEAR to "-1", then sends all four filters and closes the
        // popup. E.g. picking the ALL_YEAR entry sends year "-1", while any other entry sends its
        // own text.
        yearPopList.setOnItemClickListener((location, name) -> {
            yearText.setText(name);
            selectedYear = name;
            yearPopList.setSelectedPosition(location);
            if (TextUtils.equals(selectedYear, ALL_YEAR)) {
                selectedYear = "-1";
            }
            listFragment.setExamPaperListFilter(selectedExamType, selectedProvince, selectedCity, selectedYear);
            dismissYearPopup();
        });
        // Runs however the popup closes and restores the collapsed look: overlay hidden, arrow
        // pointing down, label colour r22.
        yearPopList.setOnPopDismissListener(() -> {
            layerView.setVisibility(View.GONE);
            yearArrow.setImageResource(R.drawable.filter_drop_down);
            yearText.setTextColor(getResources().getColor(R.color.r22));
        });
    }

    private void initProvincePopup() {
        provincePopList = new MoreLevelPopListView(this);
        // Stores the position and resets cityIndex to 0 so the city list opens on the
        // whole-province entry. Picking ALL_CITY clears both province and city. The filter is
        // applied later, in loadCities for position 0 or in the city list handler.
        provincePopList.setOnItemClickListener((location, name) -> {
            provinceIndex = location;
            provinceText.setText(name);
            provincePopList.setSelectedPosition(location);
            cityIndex = 0;
            selectedProvince = name;
            if (TextUtils.equals(selectedProvince, ALL_CITY)) {
                selectedProvince = null;
                selectedCity = null;
            }
            loadCities(location, name);

        });
        provincePopList.setOnPopDismissListener(() -> {
            layerView.setVisibility(View.GONE);
            provinceArrow.setImageResource(R.drawable.filter_drop_down);
            provinceText.setTextColor(getResources().getColor(R.color.r22));
        });
    }

    private void initExamTypePopup() {
        examTypePopList = new PopListView(this);
        // ALL_EXAM_TPE becomes null, meaning no type restriction; other names are sent as they
        // are.
        examTypePopList.setOnItemClickListener((location, name) -> {
            examTypeText.setText(name);
            selectedExamType = name;
            examTypePopList.setSelectedPosition(location);
            if (TextUtils.equals(selectedExamType, ALL_EXAM_TPE)) {
                selectedExamType = null;
            }
            listFragment.setExamPaperListFilter(selectedExamType, selectedProvince, selectedCity, selectedYear);
            dismissExamTypePopup();
        });

        examTypePopList.setOnPopDismissListener(() -> {
            layerView.setVisibility(View.GONE);
            examTypeArrow.setImageResource(R.drawable.filter_drop_down);
            examTypeText.setTextColor(getResources().getColor(R.color.r22));
        });
    }

    /**
     * Position 0 is the ALL_CITY entry: it closes the lists and applies the filter at once, with
     * province and city already cleared. Any other position opens that province's city list and
     * applies no filter yet.
     */
    private void loadCities(int location, String name) {
        if (location == 0) {
            dismissProvincePopup();
            listFragment.setExamPaperListFilter(selectedExamType, selectedProvince, selectedCity, selectedYear);
            return;
        }
        // Skips the leading ALL_CITY entry: with provinceNames [ALL_CITY, P1, P2], position 2
        // reads provinces.get(1), which is P2.
        int actualLocation = location - 1;
        // The city popup is created on the first pick of a province that is not ALL_CITY.
        if (cityPopList == null) {
            initCityPopup();
        }
        List<ExamPaperCityFilter.City> cities = provinces.get(actualLocation).getChildren();
        if (cities != null && cities.size() > 0) {
            if (cityNames == null) {
                cityNames = new ArrayList<>();
            } else {
                cityNames.clear();
            }
            // Whole-province entry at the front, so city position 0 keeps the province-wide filter
            // and position k is cities.get(k - 1).
            cityNames.add(name + "全部");
            for (int i = 0; i < cities.size(); i++) {
                cityNames.add(cities.get(i).getName());
            }
        }
        cityPopList.setItems(cityNames);
        // When reopened from showProvincePopup this highlights the earlier city choice; after a
        // new province pick cityIndex is 0.
        cityPopList.setSelectedPosition(cityIndex);
        cityPopList.showHalfWidth(filterContentLayout);
    }

    private void initCityPopup() {
        cityPopList = new MoreLevelPopListView(this);
        cityPopList.setHighlightMode(true);
        // Position 0 keeps the province-wide filter: it clears the city and puts the province name
        // back in the region label. Other positions show and send the city name. Both paths
        // dismiss this popup, and its dismiss listener then closes the province list too.
        cityPopList.setOnItemClickListener((location, name) -> {
            cityIndex = location;
            cityPopList.setSelectedPosition(location);
            if (location == 0) {
                selectedCity = null;
                provinceText.setText(selectedProvince);
                listFragment.setExamPaperListFilter(selectedExamType, selectedProvince, selectedCity, selectedYear);
                cityPopList.dismiss();
                return;
            }
            provinceText.setText(name);
            selectedCity = name;
            listFragment.setExamPaperListFilter(selectedExamType, selectedProvince, selectedCity, selectedYear);
            cityPopList.dismiss();
        });
        // Closing the city list also closes the province list, so the two levels close together.
        cityPopList.setOnPopDismissListener(this::dismissProvincePopup);
    }

    /**
     * The null and isShowing checks let dismissProvincePopup call this before the city popup
     * exists or after it is already closed.
     */
    private void hideCityPopup() {
        if (cityPopList != null && cityPopList.isShowing()) {
            cityPopList.dismiss();
        }
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> finish());
        titleBar.setTitle(subjectName);
        titleBar.setRightText("设置教材");
        // Closes any open list before leaving for the settings screen.
        titleBar.setOnRightButtonClickListener(view -> {
            dismissAllPopups();
            openConfigSettings();
        });
    }

    /**
     * Period and grade are read from preferences first because the request sends them.
     */
    private void loadFilters() {
        loadGradeInfo();
        presenter.loadExamPaperFilter(period, grade, subjectName);

    }

    private void toggleExamTypePopup() {
        // The analytics event is logged on every tap, even when the popup is missing.
        UmengEvent.onEvent(this, "kb_sjk_Bsxsjlx");
        if (examTypePopList == null) {
            return;
        }
        if (examTypePopList.isShowing()) {
            dismissExamTypePopup();
        } else {
            // The other lists close before this one shows, so a single filter list is open at a
            // time.
            dismissAllPopups();
            showExamTypePopup();
        }
    }

    private void dismissExamTypePopup() {
        examTypePopList.dismiss();
    }

    private void showExamTypePopup() {
        examTypePopList.showFullWidth(examTypeLayout);
        layerView.setVisibility(View.VISIBLE);
        examTypeArrow.setImageResource(R.drawable.filter_drop_up);
        examTypeText.setTextColor(getResources().getColor(R.color.r01));
    }

    private void toggleProvincePopup() {
        UmengEvent.onEvent(this, "kb_sjk_Bxzdq");
        if (provincePopList == null) {
            return;
        }
        if (provincePopList.isShowing()) {
            dismissProvincePopup();
        } else {
            dismissAllPopups();
            showProvincePopup();
        }
    }

    private void dismissProvincePopup() {
        provincePopList.dismiss();
        hideCityPopup();
    }

    private void showProvincePopup() {
        provincePopList.showFullWidth(provinceLayout);
        layerView.setVisibility(View.VISIBLE);
        provinceArrow.setImageResource(R.drawable.filter_drop_up);
        provinceText.setTextColor(getResources().getColor(R.color.r01));
        // If a province was picked before, its city list reopens with cityIndex highlighted; for
        // ALL_CITY only the province list shows.
        if (provinceIndex != 0) {
            loadCities(provinceIndex, selectedProvince);
        }
    }

    private void toggleYearPopup() {
        UmengEvent.onEvent(this, "kb_sjk_Bxznf");
        if (yearPopList == null) {
            return;
        }
        if (yearPopList.isShowing()) {
            dismissYearPopup();
        } else {
            dismissAllPopups();
            showYearPopup();
        }
    }

    private void dismissYearPopup() {
        yearPopList.dismiss();
    }

    private void showYearPopup() {
        yearPopList.showFullWidth(yearLayout);
        layerView.setVisibility(View.VISIBLE);
        yearArrow.setImageResource(R.drawable.filter_drop_up);
        yearText.setTextColor(getResources().getColor(R.color.r01));
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.exam_type_ll) {
            toggleExamTypePopup();
        } else if (vId == R.id.province_ll) {
            toggleProvincePopup();
        } else if (vId == R.id.year_ll) {
            toggleYearPopup();
        } else if (vId == R.id.layer_view) {
            onLayerClick();
        }
    }

    private void onLayerClick() {
        dismissAllPopups();
    }

    private void dismissAllPopups() {
        // 保证各入口隐藏 popup 及切换图标的逻辑
        if (examTypePopList != null && examTypePopList.isShowing()) {
            dismissExamTypePopup();
        }
        // dismissProvincePopup also closes the city list.
        if (provincePopList != null && provincePopList.isShowing()) {
            dismissProvincePopup();
        }
        if (yearPopList != null && yearPopList.isShowing()) {
            dismissYearPopup();
        }
    }

    private void loadGradeInfo() {
        // Turns the stored grade into the period and grade strings the filter request needs;
        // onGetExamPaperConfig may replace both later.
        int storedGrade = KnowledgePref.getGrade();
        period = Student.Grade.getKnowledgePeriod(storedGrade);
        grade = Student.Grade.getKnowledgeGrade(storedGrade);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from settings reloads filters, using the current period and
        // grade; any other result changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    presenter.loadExamPaperFilter(period, grade, subjectName);
                    break;
            }
        }
    }

    private void openConfigSettings() {
        UmengEvent.onEvent(this, "kb_sjk_Bszjc");
        Intent intent = new Intent(this, ExamPaperConfigSettingActivity.class);
        intent.putExtra("key_subject_name", subjectName);
        intent.putExtra("key_period", period);
        // The config extra is left out until a config has arrived, so the settings screen may get
        // none.
        if (userConfig != null) {
            intent.putExtra("key_config", userConfig);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetExamPaperFilter(ExamPaperListFilter filters) {
        // Both lists are rebuilt on each result. Exam types come only from the first grade entry
        // equal to the current grade; if none matches, the popup keeps its old items. E.g. a
        // matching entry with types [A, B] gives [ALL_EXAM_TPE, A, B]. A null result empties both
        // lists without touching either popup.
        examTypes = new ArrayList<>();
        years = new ArrayList<>();
        if (filters != null) {
            List<ExamPaperListFilter.GradeFilter> gradeFilters = filters.getGrades();
            if (gradeFilters != null && gradeFilters.size() > 0) {
                for (int i = 0; i < gradeFilters.size(); i++) {
                    ExamPaperListFilter.GradeFilter gradeFilter = gradeFilters.get(i);

                    if (TextUtils.equals(grade, gradeFilter.getGrade())) {
                        examTypes.add(ALL_EXAM_TPE);
                        List<String> types = gradeFilter.getType();
                        examTypes.addAll(types);
                        examTypePopList.setItems(examTypes);
                        break;
                    }
                }
            }
            // ALL_YEAR goes first, so year position 0 means no year restriction.
            years.add(ALL_YEAR);
            List<String> year = filters.getYear();
            years.addAll(year);
            yearPopList.setItems(years);

        }

    }

    @Override
    public void onGetCityInfo(ExamPaperCityFilter cityFilter) {
        // provinces is replaced whenever a region is present, but the popup gets new items only
        // when that region has at least one province; otherwise it keeps its earlier items.
        if (cityFilter != null) {
            ExamPaperCityFilter.Region region = cityFilter.getRegion();
            if (region != null) {
                provinces = region.getChildren();
                if (provinces != null && provinces.size() > 0) {
                    provinceNames = new ArrayList<>();
                    // ALL_CITY leads the list, which is why loadCities subtracts one from the
                    // position.
                    provinceNames.add(ALL_CITY);
                    for (int i = 0; i < provinces.size(); i++) {
                        ExamPaperCityFilter.Province province = provinces.get(i);
                        provinceNames.add(province.getName());
                    }
                    provincePopList.setItems(provinceNames);
                }
            }
        }
    }

    @Override
    public void onGetExamPaperConfig(ExamPaperUserConfig config) {
        // A null config is stored and changes nothing else. Otherwise period and grade switch to
        // the config's values, and the settings button shows the press version followed by the
        // grade. Requests for config-based data and cities then start, the labels go back to their
        // "all" text, and the config goes to the fragment.
        userConfig = config;
        if (userConfig != null) {
            period = userConfig.getPeriod();
            grade = userConfig.getGrade();
            titleBar.setRightText(userConfig.getPressVersion() + userConfig.getGrade());
            presenter.loadExamPaperConfig(period);
            presenter.loadCityInfo();
            provinceText.setText(ALL_CITY);
            examTypeText.setText(ALL_EXAM_TPE);
            yearText.setText(ALL_YEAR);
            listFragment.setExamPaperConfig(userConfig);
        }
    }

    @Override
    public void startExamPaperConfig(String period, String grade) {
        openConfigSettings();
    }

    @Override
    public void onGetExamPaperConfigError(YxHttpResult error) {
        // Each error callback shows a short toast with the server code and message; a null error
        // shows nothing.
        if (error != null) {
            Toast.makeText(this, "获取配置信息错误 code == " + error.getCode() + ",msg == " + error.getMessage(), Toast
                    .LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetExamPaperFilterError(YxHttpResult error) {
        if (error != null) {
            Toast.makeText(this, "获取筛选条件错误 code == " + error.getCode() + ",msg == " + error.getMessage(), Toast
                    .LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetCityInfoError(YxHttpResult error) {
        if (error != null) {
            Toast.makeText(this, "获取城市信息错误 code == " + error.getCode() + ",msg == " + error.getMessage(), Toast
                    .LENGTH_SHORT).show();
        }
    }
}
