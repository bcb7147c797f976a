package com.allalix.haofenshu.fudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.HfsDataProvider;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;

import stub.server.StubServer;

/** Issue 4 job 11: the tutoring module fetches the app's data provider by its type, as FudaoUserApi does. */
public class HfsDataProviderImplTest extends Screens {

    /** Signed in, it hands over a tutoring token; once the server has ended the session, an empty one. */
    @Test
    public void providerHandsOverTheSignedInToken() throws Exception {
        HfsDataProvider provider = ARouter.getInstance().navigation(HfsDataProvider.class);
        assertFalse(await(provider.getToken()).isEmpty());
        StubServer.reset();
        assertEquals("", await(provider.getToken()));
    }
}
