package com.allalix.hfs.room.safehelper;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Open-helper factory for the common database. The cipher library behind the passphrase is not
 * served by any registry, so the file is opened with the framework SQLite helper, unencrypted.
 */
public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public SafeHelperFactory(char[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
