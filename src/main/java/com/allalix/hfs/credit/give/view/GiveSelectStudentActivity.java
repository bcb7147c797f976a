/*
 * Lets the user pick one classmate to receive a virtual good, then opens GiveAndWishGiftActivity
 * with that choice. onCreate reads the good's code from the intent and builds the contact list,
 * whose click listener keeps the latest pick in selected. It then starts a presenter that loads
 * the class contacts and the sold tickets for that code. Answers come back through the
 * SelectClassContactView callbacks, and the contacts fill the adapter.
 */
package com.allalix.hfs.credit.give.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.give.contract.GiveConstract;
import com.allalix.hfs.credit.give.presenter.GiveSelectClassContactPresenter;
import com.allalix.hfs.credit.give.view.adapter.SelectStudentAdapter;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.ContactInfo;

import java.util.List;
import java.util.Map;

/**
 * Pick the classmate who receives the gift ("virtual_good_code", "virtual_good_name"), then go on to
 * GiveAndWishGiftActivity.
 */
@Route(path = "/credit/GiveSelectStudentActivity")
public class GiveSelectStudentActivity extends BaseActivity implements GiveConstract.SelectClassContactView {

    private SelectStudentAdapter adapter;
    /**
     * The contact clicked last in the list. It stays null until a click, and while it is null the
     * next button only shows a toast.
     */
    private ContactInfo selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_select_student);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Falls back to 0 when the extra is absent. The same value goes to the presenter's ticket
        // load and to the next screen.
        int code = getIntent().getIntExtra("virtual_good_code", 0);
        ((TextView) findViewById(R.id.giftNameTv)).setText(getIntent().getStringExtra("virtual_good_name"));
        RecyclerView list = findViewById(R.id.studentRv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectStudentAdapter(this);
        // Each click replaces the previous pick, so only the most recent contact is passed on.
        adapter.setItemClickListener(contacts -> selected = contacts);
        list.setAdapter(adapter);
        findViewById(R.id.nextBtn).setOnClickListener(v -> {
            if (selected == null) {
                showToast("请选择赠送对象");
                return;
            }
            // The next screen gets the source flag FROM_ZL, the good's code and the chosen
            // contact, each under one of GiveAndWishGiftActivity's own keys.
            Intent intent = new Intent(this, GiveAndWishGiftActivity.class);
            intent.putExtra(GiveAndWishGiftActivity.FROM_KEY, GiveAndWishGiftActivity.FROM_ZL);
            intent.putExtra(GiveAndWishGiftActivity.VIRTUAL_GOOD_CODE, code);
            intent.putExtra(GiveAndWishGiftActivity.STUDENT_INFO, selected);
            startActivity(intent);
        });
        // The adapter exists before either load starts, so onGetClassConstact can fill it whenever
        // the contacts arrive.
        GiveSelectClassContactPresenter presenter = new GiveSelectClassContactPresenter(this);
        presenter.loadClassContacts();
        presenter.loadSoldGoodTickets(code);
    }

    @Override
    public void onGetClassConstact(List<ContactInfo> contactInfos) {
        adapter.setItems(contactInfos);
    }

    @Override
    public void onGetSoldGoodTickets(Map<VirtualGoodCode, CreditTickets> ticketsMap) {
    }
}
