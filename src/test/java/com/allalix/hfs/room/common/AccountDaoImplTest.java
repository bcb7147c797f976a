/*
 * Checks, on a bare Application under Robolectric, that the account store treats the most recently
 * saved account as the login one and that HfsApp's login flag follows it. The flag is off before
 * any save, on after a save, and off again after setIsLogin(false), while both saved rows stay
 * stored.
 */
package com.allalix.hfs.room.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.room.RoomDataModule;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDaoImplTest {

    /** On the main thread, as the splash asks: the latest saved account is the login one, and logging out clears its flag. */
    @Test
    public void latestAccountIsTheLogin() {
        // Installs the Room module on the test application first, since every DAO call below reads
        // or writes through it.
        RoomDataModule.install(RuntimeEnvironment.getApplication());
        assertFalse(HfsApp.isUserLogin());
        AccountDaoImpl.INSTANCE.saveAccount(new AccountDb("13800000001", "pw", 1L, true, 1, null, "u1"));
        // This is saved after u1, so it is the latest, and u2 rather than u1 is the expected login
        // account.
        AccountDaoImpl.INSTANCE.saveAccount(new AccountDb("13800000002", "pw", 2L, true, 1, null, "u2"));
        assertEquals("u2", AccountDaoImpl.INSTANCE.getLoginAccount().getUserId());
        assertTrue(HfsApp.isUserLogin());
        // Clearing the flag removes no row, so getAllAccounts still returns both accounts.
        HfsApp.setIsLogin(false);
        assertFalse(HfsApp.isUserLogin());
        assertEquals(2, AccountDaoImpl.INSTANCE.getAllAccounts().size());
    }
}
