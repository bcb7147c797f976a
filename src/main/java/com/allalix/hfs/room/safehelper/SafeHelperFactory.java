package com.allalix.hfs.room.safehelper;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for the common database's encrypting open-helper factory: the cipher library behind the
 * passphrase (SQLCipher) ships only Android's native libraries, which don't load on this host, so
 * the file is opened with the framework SQLite helper, unencrypted, and the passphrase is unused.
 */
public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public SafeHelperFactory(char[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
