/*
 * Checks YxHttpResult's status rules: which codes count as success, when data counts as present,
 * which text getMessage picks and what showMessage toasts, on results the helper builds through
 * the setters.
 */
package com.allalix.networkmodule.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allalix.networkmodule.utils.CodeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YxHttpResultTest {

    private static <T> YxHttpResult<T> result(int code, String msg, T data) {
        YxHttpResult<T> r = new YxHttpResult<>();
        r.setCode(code);
        r.setMsg(msg);
        r.setData(data);
        return r;
    }

    @Test
    public void codesZeroAndOneAreSuccessAndDataNeedsSuccess() {
        assertTrue(result(0, "", "x").haveData());
        assertTrue(result(1, "", null).isSuccess());
        // Code 1 with null data, and 3001 with data, both report no data, so in these cases
        // haveData takes a success code and a non-null value together.
        assertFalse(result(1, "", null).haveData());
        assertFalse(result(3001, "", "x").haveData());
        assertFalse(YxHttpResult.defaultResult().isSuccess());
    }

    @Test
    public void messageTakesTipThenMessageThenServerText() {
        // For these CodeMessage codes a fixed text replaces the server msg; 4211 has none, so msg
        // comes back unchanged.
        assertEquals("请绑定手机激活账号", result(CodeMessage.NEED_ACTIVATION, "server", null).getMessage());
        assertEquals("没有数据", result(CodeMessage.NO_DATA, "server", null).getMessage());
        assertEquals("server", result(4211, "server", null).getMessage());
    }

    @Test
    public void toastShowsUnknownCodesWithTheCodeAndSkipsSilentOnes() {
        result(4211, "超时", null).showMessage(RuntimeEnvironment.getApplication());
        // The code follows the msg after a space: 超时 with 4211 gives 超时 4211.
        assertEquals("超时 4211", ShadowToast.getTextOfLatestToast());
        // Clears the last toast so the null check below sees only what the next call shows.
        ShadowToast.reset();
        result(CodeMessage.NEED_BIND_STUDENT, "x", null).showMessage(RuntimeEnvironment.getApplication());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
