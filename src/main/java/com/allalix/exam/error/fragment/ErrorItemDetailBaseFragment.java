/*
 * Base for fragments that page through a list of WrongDetail items in a ViewPager, with previous
 * and next buttons and an "n/total" counter. The root view is inflated once and kept. initViews
 * finds the shared views and then calls the subclass hooks initTitleBar and initPager, after which
 * initContent loads the data, so all three hooks may use the protected views. wrongDetails and
 * position are shared with subclasses, which keep them in step with the pager and call
 * updateControls to refresh the counter and buttons.
 */
package com.allalix.exam.error.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import java.util.ArrayList;
import java.util.List;

public abstract class ErrorItemDetailBaseFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView pageNumberView;
    private TextView lastButton;
    private TextView nextButton;
    protected ViewPager viewPager;
    protected TextView choiceTypeView;
    protected YxTitleContainer titleContainer;
    protected ImageView helpIcon;
    protected List<WrongDetail> wrongDetails = new ArrayList<>();
    protected int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view is returned without running the init hooks again, so its
        // listeners and pager setup are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_error_item_detail_base, container, false);
            initViews();
            initContent();
        }
        return rootView;
    }

    private void initViews() {
        titleContainer = (YxTitleContainer) rootView.findViewById(R.id.title);
        choiceTypeView = (TextView) rootView.findViewById(R.id.tv_choice_type);
        helpIcon = (ImageView) rootView.findViewById(R.id.help_iv);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pageNumberView = (TextView) rootView.findViewById(R.id.page_number);
        lastButton = (TextView) rootView.findViewById(R.id.last);
        lastButton.setOnClickListener(this);
        nextButton = (TextView) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // These hooks run only after every view above has been found.
        initTitleBar();
        initPager();
    }

    /**
     * With position 2 of 10 items the counter reads 3/10 and both buttons are enabled; previous is
     * disabled at index 0 and next at the last index.
     */
    protected void updateControls() {
        pageNumberView.setText((position + 1) + "/" + wrongDetails.size());
        lastButton.setEnabled(position != 0);
        nextButton.setEnabled(position != wrongDetails.size() - 1);
    }

    @Override
    public void onClick(View v) {
        // The buttons only call the subclass hooks; moving the pager and updating position are
        // left to them.
        int id = v.getId();
        if (id == R.id.next) {
            showNext();
        } else if (id == R.id.last) {
            showPrevious();
        }
    }

    protected abstract void initTitleBar();

    protected abstract void initContent();

    /**
     * 从网络加载数据到缓存
     */
    public abstract void loadFromNetwork2Cache();

    protected abstract void initPager();

    protected abstract void showPrevious();

    protected abstract void showNext();

    public List<WrongDetail> getWrongDetailList() {
        return wrongDetails;
    }

    /**
     * Replaces the list reference and refreshes the counter, but leaves the pager adapter and
     * position alone, so the caller must keep position inside the new list. The views must already
     * exist, since updateControls writes to them.
     */
    public void setWrongDetailList(List<WrongDetail> wrongDetails, boolean refresh) {

        this.wrongDetails = wrongDetails;


        updateControls();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index; it neither moves the pager nor updates the controls.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
