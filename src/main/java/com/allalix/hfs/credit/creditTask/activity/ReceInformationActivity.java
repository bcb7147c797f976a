/*
 * Runs a form for entering or editing a recipient's name, phone, region and street address. When
 * the intent carries an Address under ADDRESS, the fields are prefilled and that object becomes
 * the baseline for change detection; otherwise the form starts empty. Tapping the location icon
 * asks the presenter for regions. Its callback, getRegionsSucc, flattens them into three parallel
 * lists and opens a cascading picker that sets province, city and county. The title bar action
 * validates the input and hands a filled Address to the presenter, and saveSucc returns it as the
 * activity result. Back, from the title bar or the key, goes through confirmExit, which prompts
 * only when isModified reports changes.
 */
package com.allalix.hfs.credit.creditTask.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.R2;
import com.allalix.hfs.credit.creditTask.contract.ReceInformationContract;
import com.allalix.hfs.credit.creditTask.presenter.ReceInformationPresenter;
import com.allalix.ui.LimitCharLengthFilter;
import com.allalix.ui.YxEditText;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.titlebarfactory.BTitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.utils.StringUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.regions.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class ReceInformationActivity extends BaseActivity implements ReceInformationContract.View {

    /**
     * Extra key used both for the incoming address to edit and for the saved address placed in the
     * result intent.
     */
    public static final String ADDRESS = "address";

    @BindView(R2.id.title)
    YxTitleContainer mTitle;
    @BindView(R2.id.et_user_name)
    YxEditText mEtUserName;
    @BindView(R2.id.et_user_phone)
    YxEditText mEtUserPhone;
    @BindView(R2.id.tv_user_provice)
    TextView mTvUserProvice;
    @BindView(R2.id.iv_get_address)
    ImageView mIvGetAddress;
    @BindView(R2.id.et_user_address)
    YxEditText mEtUserAddress;

    private ReceInformationPresenter presenter;
    /**
     * Rebuilt on every successful region load, so each tap of the location icon shows a fresh
     * picker.
     */
    private OptionsPickerView pickerView;

    private ArrayList<String> provinceList = new ArrayList<>();//省集合
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//市集合
    private ArrayList<ArrayList<ArrayList<String>>> countyList = new ArrayList<>();//县集合
    private Address originalAddress;
    /**
     * Seeded from the original address and overwritten by the picker, then copied into
     * editedAddress on save; for a new address they stay null until a region is picked.
     */
    String province;//选中的省级行政区
    String city;//选中的市级行政区
    String county;//选中的县级行政区
    /**
     * Region label built for the original address and kept so isModified can compare the current
     * label against it; null when no address was passed in.
     */
    private String regionText;
    /**
     * One instance reused across save attempts, so each attempt overwrites all six fields;
     * saveSucc returns this same object.
     */
    private Address editedAddress = new Address();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_information);
        ButterKnife.bind(this);
        initViews();
        setListeners();
        // The presenter is created after the listeners are set, which works because the icon
        // listener reads the field only when tapped.
        presenter = new ReceInformationPresenter(this);

    }

    private void initViews() {
        // Caps the name at 25 and the detail address at 100 via LimitCharLengthFilter; setFilters
        // replaces any filters the fields already had, and the phone field gets none here.
        LimitCharLengthFilter filter1 = new LimitCharLengthFilter(25);
        InputFilter[] filters1 = new InputFilter[]{filter1};
        mEtUserName.setFilters(filters1);
        LimitCharLengthFilter filter2 = new LimitCharLengthFilter(100);
        InputFilter[] filters2 = new InputFilter[]{filter2};
        mEtUserAddress.setFilters(filters2);
        originalAddress = (Address) getIntent().getSerializableExtra(ADDRESS);
        // The cast requires the title container to use a BTitleBarFactory; any other factory
        // throws ClassCastException here.
        BTitleBarFactory factory = (BTitleBarFactory) mTitle.getTitleBarFactory();
        factory.setActionText("保存");
        factory.setActionTextColor(getResources().getColor(R.color.r01));
        if (originalAddress == null) {
            mTitle.setTitle("填写收件信息");
        } else {

            mTitle.setTitle("修改收件信息");

            mEtUserName.setText(originalAddress.getReceiver());
            mEtUserPhone.setText(originalAddress.getPhone());
            province = originalAddress.getProvince();
            city = originalAddress.getCity();
            county = originalAddress.getCounty();
            // When province and city match, the province is dropped so the name appears once, e.g.
            // province "A", city "A", county "B" gives "AB". The picker uses the same rule, so an
            // unchanged selection yields identical text for isModified.
            if (TextUtils.equals(originalAddress.getProvince(), originalAddress.getCity())) {
                regionText = originalAddress.getCity() + originalAddress.getCounty();
            } else {
                regionText = originalAddress.getProvince() + originalAddress.getCity() + originalAddress.getCounty();
            }
            mTvUserProvice.setText(regionText);
            mEtUserAddress.setText(originalAddress.getAddress());
        }
    }

    private void setListeners() {
        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                confirmExit();
            }

            @Override
            public void onRight() {
                saveAddress();
            }
        });

        // Each tap triggers a new region load; the picker appears only after the presenter calls
        // getRegionsSucc.
        mIvGetAddress.setOnClickListener(v -> {
            presenter.loadRegions();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        // The back key is consumed here, so the activity closes only through confirmExit.
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // With no unsaved changes the screen closes at once; otherwise a dialog lets the user keep
        // editing or leave and discard.
        if (isModified()) {
            DialogUtil.createTitleDialog(this, "是否离开填写收件信息页面？\n离开后无法保存收件信息")
                    .setNegativeButton("继续填写", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("离开", (dialog, which) -> {
                        finish();
                    }).create().show();
        } else {
            finish();
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so the presenter is
     * called only when every check passes.
     */
    private void saveAddress() {
        String userName = mEtUserName.getText().toString().trim();
        String userPhone = mEtUserPhone.getText().toString().trim();
        String userProvianDistrict = mTvUserProvice.getText().toString().trim();
        String userAddress = mEtUserAddress.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(this, "请填写收件人");
            return;
        }
        if (!StringUtils.isValidName(userName)) {
            ToastUtils.show(this, "请输入正确的收件人");
            return;
        }
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.show(this, "请填写手机号码");
            return;
        } else if (!StringUtils.isValidPhone(userPhone)) {
            ToastUtils.show(this, "请填写正确的手机号码");
            return;
        }
        // The region check looks only at the label text, while the saved values come from the
        // province, city and county fields set by initViews or the picker.
        if (TextUtils.isEmpty(userProvianDistrict)) {
            ToastUtils.show(this, "请选择收件地址");
            return;
        }
        if (TextUtils.isEmpty(userAddress)) {
            ToastUtils.show(this, "请填写详细地址");
            return;
        }

        editedAddress.setReceiver(userName);
        editedAddress.setPhone(userPhone);
        editedAddress.setProvince(province);
        editedAddress.setCity(city);
        editedAddress.setCounty(county);
        editedAddress.setAddress(userAddress);

        presenter.saveAddress(editedAddress);

    }

    //与传入的地址比较，判断是否有未保存的修改
    private boolean isModified() {
        String userName = mEtUserName.getText().toString().trim();
        String userPhone = mEtUserPhone.getText().toString().trim();
        String userProvianDistrict = mTvUserProvice.getText().toString().trim();
        String userAddress = mEtUserAddress.getText().toString().trim();

        // For a new address, any non-empty field counts as a change.
        if (originalAddress == null) {
            return !TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userPhone) || !TextUtils.isEmpty(userProvianDistrict)
                    || !TextUtils.isEmpty(userAddress);
        }

        // An empty original value is compared only by emptiness; otherwise the trimmed field is
        // compared with the trimmed original, so surrounding spaces alone never count as a change.
        if (TextUtils.isEmpty(originalAddress.getReceiver())) {
            if (!TextUtils.isEmpty(userName)) {
                return true;
            }
        } else {
            if (!TextUtils.equals(userName, originalAddress.getReceiver().trim())) {
                return true;
            }
        }

        if (TextUtils.isEmpty(originalAddress.getPhone())) {
            if (!TextUtils.isEmpty(userPhone)) {
                return true;
            }
        } else {
            if (!TextUtils.equals(userPhone, originalAddress.getPhone().trim())) {
                return true;
            }
        }

        if (TextUtils.isEmpty(originalAddress.getAddress())) {
            if (!TextUtils.isEmpty(userAddress)) {
                return true;
            }
        } else {
            if (!TextUtils.equals(userAddress, originalAddress.getAddress().trim())) {
                return true;
            }
        }

        // The region is compared as display text against regionText, so choosing a different
        // county changes the label and counts, while reselecting the same three names gives the
        // same text and does not.
        if (TextUtils.isEmpty(originalAddress.getProvince()) && TextUtils.isEmpty(originalAddress.getCity())
                && TextUtils.isEmpty(originalAddress.getCounty())) {
            if (!TextUtils.isEmpty(userProvianDistrict)) {
                return true;
            }
        } else {
            if (!TextUtils.equals(regionText, userProvianDistrict)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getRegionsSucc(List<Province> list) {
        // A null list is ignored and no picker is shown.
        if (list != null) {
            fillRegionData(list);
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The indexes come from the picker and rely on the lists being parallel.
                    province = provinceList.get(options1);
                    city = cityList.get(options1).get(option2);
                    county = countyList.get(options1).get(option2).get(options3);
                    String originText = mTvUserProvice.getText().toString();
                    String destText;
                    if (TextUtils.equals(province, city)) {
                        destText = city + county;
                    } else {
                        destText = province + city + county;
                    }
                    // The label is rewritten only when the composed text differs from what is
                    // shown.
                    if (!TextUtils.equals(originText, destText)) {
                        mTvUserProvice.setText(destText);
                    }
                }
            })
                    .setTitleText("")
                    .setSubmitColor(Color.GRAY)
                    .setCancelColor(Color.GRAY)
                    .setTextColorCenter(Color.BLACK)
                    .setDividerColor(Color.BLACK)
                    .isCenterLabel(true)
                    .setContentTextSize(20)
                    .build();
            // Linking the three lists makes the second and third columns follow the selection in
            // the first.
            pickerView.setPicker(provinceList, cityList, countyList);
            pickerView.show();
        }
    }

    @Override
    public void saveSucc() {
        if (editedAddress == null) return;
        // Returns the saved address under ADDRESS with RESULT_OK so the caller can read it back,
        // then closes the screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ADDRESS, editedAddress);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds three parallel lists the picker indexes as provinceList[i], cityList[i][c],
     * countyList[i][c][a]. The lists are cleared first, so each successful load replaces the
     * previous data.
     */
    private void fillRegionData(List<Province> resultModel) {
        // Province names are collected separately and added to provinceList only after all cities
        // and counties are built.
        ArrayList<String> provinceTemps = new ArrayList<>();
        provinceList.clear();
        cityList.clear();
        countyList.clear();
        for (int i = 0; i < resultModel.size(); i++) {//遍历省
            provinceTemps.add(resultModel.get(i).getName());//省数据填充
            //每个省的无数个市
            ArrayList<String> cityTemp = new ArrayList<>();
            //每个省的无数个市的县区
            ArrayList<ArrayList<String>> countyTemps = new ArrayList<>();

            for (int c = 0; c < resultModel.get(i).getCities().size(); c++) {//遍历市
                String cityName = resultModel.get(i).getCities().get(c).getName();//市名字
                cityTemp.add(cityName);//市数据填充

                //县数据填充
                ArrayList<String> city_AreaTemp = new ArrayList<>();
                // A city with no counties, null or empty, gets one empty string so its third
                // column still has an entry; choosing it sets county to "", and the label becomes
                // province plus city alone.
                if (resultModel.get(i).getCities().get(c).getCounties() == null ||
                        resultModel.get(i).getCities().get(c).getCounties().size() == 0) {
                    city_AreaTemp.add("");
                } else {
                    for (int a = 0; a < resultModel.get(i).getCities().get(c).getCounties().size(); a++) {//遍历该市的所有县区
                        String areaName = resultModel.get(i).getCities().get(c).getCounties().get(a).getName();//区域的名字
                        city_AreaTemp.add(areaName);//区域数据的填充
                    }
                }
                countyTemps.add(city_AreaTemp);
            }

            cityList.add(cityTemp);
            countyList.add(countyTemps);
        }
        provinceList.addAll(provinceTemps);


    }
}
