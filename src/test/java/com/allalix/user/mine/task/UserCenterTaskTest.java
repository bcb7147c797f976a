package com.allalix.user.mine.task;

import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindUserNameActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserCenterTaskTest extends Screens {

    /** A new nickname is stored and comes back in the user snapshot of the mine tab. */
    @Test
    public void nicknameChangeShowsInSnapshot() throws Exception {
        UserCenterTask task = new UserCenterTask();
        assertTrue(await(task.updateUserInfo("nickName", "小雨")).isSuccess());
        assertEquals("小雨", await(task.getUserSnapshot()).getData().getNickName());
    }

    /** The user name can be set once (issue 5 job 6): a name another account holds is refused, and so is a second change. */
    @Test
    public void userNameIsSetOnce() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000002", "hfs654321", 1)).blockingFirst();
        // the user-name screen (account and safety's user-name row): a taken name is refused, a free one is set
        BindUserNameActivity screen = Robolectric.buildActivity(BindUserNameActivity.class).setup().get();
        for (String name : new String[]{"lin_xiaoyu", "zhouhao09"}) {
            ((EditText) screen.findViewById(R.id.et_username)).setText(name);
            screen.findViewById(R.id.btn_bind).performClick();
            StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok));
        }
        StartPath.idleUntil(screen::isFinishing);
        assertEquals("账号已经被使用", ShadowToast.getTextOfLatestToast()); // the app's text for the taken-name code
        UserCenterTask task = new UserCenterTask();
        assertFalse(await(task.addUserName("zhouhao10")).isSuccess());
        assertEquals("zhouhao09", await(task.getUserSnapshot()).getData().getUsername());
    }
}
