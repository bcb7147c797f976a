/*
 * Shows the accounts for one environment, chosen by the IS_RELEASE boolean extra (test when
 * absent), taking them from the shared AccountFactory. Typing in the search box filters the list
 * by account substring. Tapping a row returns that Account to the caller as a Serializable extra
 * under CUR_ACCOUNT with RESULT_OK and closes the screen.
 */
package com.allalix.user.start.test;

import android.app.Activity;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.ui.YxTitleBar;
import com.allalix.user.R;

import java.util.ArrayList;
import java.util.List;

public class TestAccountActivity extends BaseActivity {

    /**
     * Intent extra keys: CUR_ACCOUNT carries the chosen account back in the result, and IS_RELEASE
     * is read from the starting intent.
     */
    public static final String CUR_ACCOUNT = "curAccount";
    public static final String IS_RELEASE = "isRelease";
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private AccountAdapter adapter;
    private boolean releaseEnv;
    /**
     * Reused by every search: it is cleared and refilled, and the adapter is given this same list
     * object.
     */
    private List<AccountFactory.Account> filteredAccounts = new ArrayList<>();
    private List<AccountFactory.Account> accountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_account);
        initViews();
        // The position indexes the adapter's current items, which after a search are the filtered
        // list, not the full one.
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (v, position) -> {
            AccountFactory.Account account = (AccountFactory.Account) adapter.getItemAt
                    (position);
            Intent intent = new Intent();
            // Put as Serializable. Because Account is an inner class, its enclosing AccountFactory
            // is serialized along with it.
            intent.putExtra(CUR_ACCOUNT, account);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void initViews() {
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setOnLeftButtonClickListener(v -> finish());
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        searchEdit = (EditText) findViewById(R.id.et_search);
        adapter = new AccountAdapter(context());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A missing extra counts as false, so the test accounts are shown.
        releaseEnv = getIntent().getBooleanExtra(IS_RELEASE, false);
        if(releaseEnv) {
           // The two branches reach the same data: createAccounts(true) returns the release list,
           // and the test branch reads the list that createAccounts(false) would return.
           accountList = AccountFactory.getInstance().createAccounts(releaseEnv);
           titleBar.setTitle("正式环境账号");
        } else {
           accountList = AccountFactory.getInstance().getmTestAccountList();
           titleBar.setTitle("测试环境账号");
        }
        // The adapter is given the factory's own list object, not a copy.
        adapter.setItems(accountList);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, which restores the full
                // list.
                String searchText = s.toString().trim();
                if(TextUtils.isEmpty(searchText)) {
                    adapter.setItems(accountList);
                } else {
                    filteredAccounts.clear();
                    for (AccountFactory.Account account : accountList) {
                        // A case-sensitive substring match on the account string only, e.g. "xs00"
                        // matches every "demoxs..." entry, but "XS00" matches none.
                        if(account.getAccount().contains(searchText)) {
                            filteredAccounts.add(account);
                        }

                    }
                    adapter.setItems(filteredAccounts);
                }

            }
        });

    }

    /**
     * Creates an AccountViewHolder for every row and binds it by casting the base adapter's items
     * to Account.
     */
    class AccountAdapter extends BaseRecyclerAdapter {

        public AccountAdapter(Context context) {
            super(context);
        }

        public AccountViewHolder createAccountHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.list_item_test_account, parent, false);
            return new AccountViewHolder(view);
        }


        public void bindAccountHolder(AccountViewHolder holder, int position) {
            // The base class's binding runs first, then the row text is set.
            super.onBindViewHolder(holder, position);
            // Shows a label and the account, five tab characters, then a label and the password,
            // reading the same item twice.
            holder.accountText.setText("账号："+ ((AccountFactory.Account) items.get(position)).getAccount()+"\t\t\t\t\t密码："+((AccountFactory.Account) items.get(position)).getPwd());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always creates an AccountViewHolder.
            bindAccountHolder((AccountViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAccountHolder(parent, viewType);
        }

        /**
         * Keeps the row's TextView, found once by id, so binding does not search the view again.
         */
        class AccountViewHolder extends RecyclerView.ViewHolder {

            private TextView accountText;

            public AccountViewHolder(View view) {
                super(view);
                accountText = (TextView) view.findViewById(R.id.tv);
            }
        }
    }

}
