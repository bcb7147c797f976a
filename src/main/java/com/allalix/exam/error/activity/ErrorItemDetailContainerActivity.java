/*
 * Hosts one detail fragment for a wrong question, chosen by client type. The parent client gets a
 * parent fragment; otherwise a student fragment is used, and it also receives the mode extra. The
 * subject name and question id come from intent extras. After a ReChargeEvent of type "vip" the
 * fragment reloads through loadFromNetwork2Cache, and the activity listens on EventBus from
 * onCreate until onDestroy.
 */
package com.allalix.exam.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.allalix.exam.R;
import com.allalix.exam.error.fragment.ErrorItemDetailBaseFragment;
import com.allalix.exam.error.fragment.ErrorItemDetailParentFragment;
import com.allalix.exam.error.fragment.ErrorItemDetailStudentFragment;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.ReChargeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorItemDetailContainerActivity extends BaseActivity {
    public static final String EXTRA_SUBJECT_NAME_KEY = "extra_subject_name_key";
    public static final String EXTRA_MODE_KEY = "extra_mode_key";
    public static final String EXTRA_QUESTION_ID_KEY = "extra_question_id_key";


    private ErrorItemDetailBaseFragment detailFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_item_detail_container);

        initFragment();
        // Registered after initFragment, so detailFragment is already set when the first event can
        // arrive.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        if (TextUtils.equals(event.getType(), "vip")) {
            if (detailFragment != null)
                detailFragment.loadFromNetwork2Cache();
        }
    }

    private void initFragment() {
        Intent intent = getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment is reused rather than replaced, which keeps a
        // single fragment in the container.
        if (fragmentManager.findFragmentById(R.id.fragment_container_fl) instanceof ErrorItemDetailBaseFragment) {
            detailFragment = (ErrorItemDetailBaseFragment) fragmentManager.findFragmentById(R.id.fragment_container_fl);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        String subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME_KEY);
        String questionId = intent.getStringExtra(EXTRA_QUESTION_ID_KEY);

        if (HfsApp.getInstance().isParentClient()) {
            detailFragment = ErrorItemDetailParentFragment.getInstance(subjectName, questionId);
        } else {
            // A missing mode extra is passed as -1.
            detailFragment = ErrorItemDetailStudentFragment.getInstance(subjectName, questionId, intent.getIntExtra(EXTRA_MODE_KEY, -1));
        }

        // This is added only when no fragment was restored into the container.
        transaction.add(R.id.fragment_container_fl, detailFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
