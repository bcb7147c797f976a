/*
 * Builds lists of login accounts, each an account string and a password, for a test environment
 * and a release environment, choosing the student or the parent set by how the app is running. The
 * constructor fills four fixed arrays, reads the package's version name and code, sets the type,
 * and then copies the two arrays for that type into the test and release lists. getInstance
 * creates one shared instance on first use, and createAccounts hands back one of the two lists. If
 * the package lookup fails, the message is logged and both lists stay null.
 */
package com.allalix.user.start.test;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allalix.hfs.HfsApp;
import com.allalix.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Must be Serializable because Account is a non-static inner class. Serializing an Account also
 * writes its enclosing factory, with all four arrays and both lists.
 */
public class AccountFactory implements Serializable {
    /**
     * Values stored in mType; the constructor sets STU_TYPE when HfsApp reports a student client
     * and PARENT_TYPE otherwise.
     */
    public static final int STU_TYPE = 1;
    public static final int PARENT_TYPE = 2;
    /**
     * Shared instance, null until getInstance or setmInstance sets it. As a static field it is not
     * part of the serialized form.
     */
    private static AccountFactory mInstance;
    /**
     * Only the two arrays matching mType are copied into lists; the other pair is kept but never
     * read by the code here.
     */
    Account[] parentTestArray;
    Account[] parentReleaseArray;
    Account[] stuTestArray;
    Account[] stuReleaseArray;
    /**
     * The version fields are left null, and mType is left 0, if getPackageInfo throws.
     */
    private String mVersionName;
    private String mVersionCode;
    private int mType;

    /**
     * Order matters: the arrays are built first because the copy loops below read them.
     */
    public AccountFactory() {
        parentTestArray = new Account[]{
                new com.allalix.user.start.test.AccountFactory.Account("10000000001", "<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("15120000002", "<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("11000000002","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("15130000002","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("15130000061","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("15130000016","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("15130000091","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("15130000092","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("10000000002","<password>"),
        };
        parentReleaseArray = new Account[]{
                new com.allalix.user.start.test.AccountFactory.Account("12100000003","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("11000000008","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("11000000006","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("11000000007","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("12100000004","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("10000000003","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("demojz001","<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("10000000004","<password>"),

                new Account("demojz002", "<password>"),
                new Account("demojz003", "<password>"),
                new Account("demojz004", "<password>"),

                new Account("12100000114", "<password>"),
                new Account("12100000115", "<password>"),
                new Account("12100000116", "<password>"),


        };
        stuTestArray = new Account[]{
                new com.allalix.user.start.test.AccountFactory.Account("15130000091", "<password>"),
                new Account("15130000092", "<password>"),
                new Account("15120000003", "<password>"),
                new Account("10000000005", "<password>"),
                new Account("10000000001", "<password>"),
                new Account("15130000062", "<password>"),
                new Account("10000000006", "<password>"),
                new Account("11000000002", "<password>"),


        };
        // Entries are copied as written with no de-duplication, so an account listed twice here
        // also appears twice in the list and on screen.
        stuReleaseArray = new Account[]{
                new com.allalix.user.start.test.AccountFactory.Account("12100000113", "<password>"),
                new Account("12100000111", "<password>"),
                new Account("12100000112", "<password>"),
                new com.allalix.user.start.test.AccountFactory.Account("sampleuser001","<password>"),
                new Account("demoxs009", "<password>"),
                new Account("demoxs008", "<password>"),
                new Account("demoxs009", "<password>"),
                new Account("demoxs004", "<password>"),
                new Account("demoxs002", "<password>"),
                new Account("demoxs003", "<password>"),

                new Account("11000000002", "<password>"),
                new Account("11000000003", "<password>"),

                new Account("11000000004", "<password>"),
                new Account("12100000001", "<password>"),
                new Account("12100000002", "<password>"),
                new Account("11000000001", "<password>"),
                new Account("demoxs001", "<password>"),


        };

        // Version data comes from this app's own package (flags 0), so NameNotFoundException is
        // the only failure handled.
        PackageManager packageManager = HfsApp.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(HfsApp.getInstance()
                                                                          .getPackageName(), 0);
            mVersionName = packageInfo.versionName;
            // The int version code becomes its decimal string, e.g. 42 gives "42".
            mVersionCode = packageInfo.versionCode + "";
            if (HfsApp.getInstance().isStudentClient()) {
                mType = STU_TYPE;
            } else {
                mType = PARENT_TYPE;
            }

            // Picks the array pair by type: STU_TYPE copies stuTestArray and stuReleaseArray,
            // anything else copies the parent arrays.
            if (mType == STU_TYPE) {
                // These fields have no initializer, so in the constructor the null checks always
                // pass and each list is built fresh from its array.
                if (mTestAccountList == null) {
                    mTestAccountList = new ArrayList<>();
                    for (Account account : stuTestArray) {
                        mTestAccountList.add(account);
                    }
                }

                if (mReleaseAccountList == null) {
                    mReleaseAccountList = new ArrayList<>();
                    for (Account account : stuReleaseArray) {
                        mReleaseAccountList.add(account);
                    }
                }

            } else {
                mType = PARENT_TYPE;
                if (mTestAccountList == null) {
                    mTestAccountList = new ArrayList<>();
                    for (Account account : parentTestArray) {
                        mTestAccountList.add(account);
                    }
                }
                if (mReleaseAccountList == null) {
                    mReleaseAccountList = new ArrayList<>();
                    for (Account account : parentReleaseArray) {
                        mReleaseAccountList.add(account);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // After this, both lists are null, so createAccounts and the list getters return null.
            LogUtils.log("AccountFactory", e.getMessage());
        }

    }

    /**
     * Built by the constructor from the arrays; the setters below can replace them.
     */
    private List<Account> mTestAccountList;
    private List<Account> mReleaseAccountList;

    /**
     * Returns null if getInstance has never run and nothing was set, unlike getInstance, which
     * creates one.
     */
    public static AccountFactory getmInstance() {
        return mInstance;
    }

    /**
     * Replaces the shared instance that later getInstance calls return; passing null makes the
     * next getInstance build a new one.
     */
    public static void setmInstance(AccountFactory mInstance) {
        AccountFactory.mInstance = mInstance;
    }

    public List<Account> getmTestAccountList() {
        return mTestAccountList;
    }

    public void setmTestAccountList(List<Account> mTestAccountList) {
        this.mTestAccountList = mTestAccountList;
    }

    public List<Account> getmReleaseAccountList() {
        return mReleaseAccountList;
    }

    public void setmReleaseAccountList(List<Account> mReleaseAccountList) {
        this.mReleaseAccountList = mReleaseAccountList;
    }

    public String getmVersionName() {
        return mVersionName;
    }

    public void setmVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public String getmVersionCode() {
        return mVersionCode;
    }

    public void setmVersionCode(String mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * @param isRelease true:创建正式环境账号，false：创建测试环境账号
     */
    public List<Account> createAccounts(boolean isRelease) {

        // Returns the stored list object itself, not a copy, so a caller that changes it changes
        // what later callers get.
        return isRelease ? mReleaseAccountList : mTestAccountList;
    }

    /**
     * Builds the factory on the first call; every later call returns that same object until
     * setmInstance replaces it.
     */
    public static AccountFactory getInstance() {

        if (mInstance == null) {
            mInstance = new AccountFactory();
            return mInstance;
        }
        return mInstance;
    }

    /**
     * Plain holder for one account string and its password; the constructor stores both values as
     * given.
     */
    public class Account implements Serializable {
        private String account;
        private String pwd;

        public Account(String account, String pwd) {
            this.account = account;
            this.pwd = pwd;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
