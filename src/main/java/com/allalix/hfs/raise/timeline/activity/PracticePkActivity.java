/*
 * Hosts two fragments in one container as tabs for a practice PK page, both built from the subject
 * and knowledge point passed in the intent. onCreate binds the views, sets the title, attaches the
 * fragments and then wires the tab clicks, in that order, because each step uses fields set by the
 * steps before it. Switching tabs only shows one fragment and hides the other, so a tab change
 * never rebuilds either fragment.
 */
package com.allalix.hfs.raise.timeline.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.fragment.PracticePkListFragment;
import com.allalix.hfs.raise.timeline.fragment.PracticePkOtherFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTitleBar;

public class PracticePkActivity extends BaseActivity {

    public static final String SUBJECT = "subject";
    public static final String KNOWLEDGE_ID = "knowledge_id";
    public static final String KNOWLEDGE_NAME = "knowledge_name";

    YxTitleBar titleBar;

    TextView otherTextView;
    View otherLine;
    RelativeLayout otherLayout;

    TextView listTextView;
    View listLine;
    RelativeLayout listLayout;

    FrameLayout contentFrame;

    PracticePkOtherFragment otherFragment;
    PracticePkListFragment listFragment;

    private int subject;
    private long knowledgeId;
    private String knowledgeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_pk);

        // Missing extras fall back to -1 for subject and knowledge id and to null for the name;
        // the fragments receive these values unchanged.
        subject = getIntent().getIntExtra(SUBJECT, -1);
        knowledgeId = getIntent().getLongExtra(KNOWLEDGE_ID, -1);
        knowledgeName = getIntent().getStringExtra(KNOWLEDGE_NAME);

        bindViews();
        initTitleBar();
        initFragments();
        setupListeners();
    }

    private void bindViews() {
        titleBar=findViewById(R.id.title_pk);
        otherTextView=findViewById(R.id.pk_other_tv);
        otherLine=findViewById(R.id.pk_other_line);
        otherLayout=findViewById(R.id.rl_pk_other);
        listTextView=findViewById(R.id.pk_list_tv);
        listLine=findViewById(R.id.pk_list_line);
        listLayout=findViewById(R.id.rl_pk_list);
        contentFrame=findViewById(R.id.contentFl);
    }

    private void initTitleBar() {
        titleBar.setTitle("练习PK");
        titleBar.setOnLeftButtonClickListener(v -> finish());
    }

    private void initFragments() {
        // Fragments restored after recreation are found by their tags and kept, not added again.
        otherFragment = (PracticePkOtherFragment) getSupportFragmentManager().findFragmentByTag("otherFragment");
        listFragment = (PracticePkListFragment) getSupportFragmentManager().findFragmentByTag("listFragment");
        // If either tag is missing, both fragments are built again and added together in one
        // transaction, each under its tag.
        if (otherFragment == null || listFragment == null) {
            otherFragment = PracticePkOtherFragment.getInstance(subject, knowledgeId, knowledgeName);
            listFragment = PracticePkListFragment.getInstance(subject, knowledgeId);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.contentFl, otherFragment, "otherFragment")
                    .add(R.id.contentFl, listFragment, "listFragment")
                    .commit();
        }

        // The other fragment starts visible and the list fragment hidden. Tab underline and
        // colours are not set here, so they stay as the layout defines them until a tab is tapped.
        switchFragment(listFragment, otherFragment);
    }

    private void setupListeners() {
        // Each tab logs its own event, shows its fragment while hiding the other, and restyles
        // both tab headers.
        otherLayout.setOnClickListener(v -> {
            UmengEvent.onEvent(this, "kb_lxpk_Bwypk");
            switchFragment(listFragment, otherFragment);
            setCurrentViewLine(otherFragment);
        });

        listLayout.setOnClickListener(v -> {
            UmengEvent.onEvent(this, "kb_lxpk_Bpklb");
            switchFragment(otherFragment, listFragment);
            setCurrentViewLine(listFragment);
        });
    }


    /**
     * Shows one fragment and hides the other in a single transaction; does nothing unless both
     * fragments exist.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (otherFragment == null || listFragment == null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .show(to)
                .hide(from)
                .commit();
    }

    /**
     * 显示选择的View的下划线
     */
    public void setCurrentViewLine(Fragment fragment) {
        // The chosen tab gets its underline and colour r01, and the other tab loses its underline
        // and gets r11. Any other fragment type leaves the headers unchanged.
        if (fragment instanceof PracticePkOtherFragment) {
            otherLine.setVisibility(View.VISIBLE);
            listLine.setVisibility(View.GONE);
            otherTextView.setTextColor(getResources().getColor(R.color.r01));
            listTextView.setTextColor(getResources().getColor(R.color.r11));
        } else if (fragment instanceof PracticePkListFragment) {
            otherLine.setVisibility(View.GONE);
            listLine.setVisibility(View.VISIBLE);
            listTextView.setTextColor(getResources().getColor(R.color.r01));
            otherTextView.setTextColor(getResources().getColor(R.color.r11));
        }
    }

}
