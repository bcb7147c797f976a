package com.allalix.haofenshu.fudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.hfs.HfsDataProvider;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;

import stub.server.StubServer;

/** The tutoring module fetches the app's data provider by its type, as FudaoUserApi does. */
public class HfsDataProviderImplTest extends Screens {

    /** Signed in, it hands over a tutoring token; once the server has ended the session, the app signs in again with the
     * account and password its sign-in saved (ReLoginAction, on the server's 3001) and hands over a fresh one, which tutoring signs in by. */
    @Test
    public void providerHandsOverTheSignedInToken() throws Exception {
        HfsDataProvider provider = ARouter.getInstance().navigation(HfsDataProvider.class);
        String first = await(provider.getToken());
        assertFalse(first.isEmpty());
        StubServer.reset();
        String fresh = await(provider.getToken());
        assertNotEquals(first, fresh);
        assertEquals(true, await(FudaoUserApi.INSTANCE.loginByToken(fresh)));
    }
}
