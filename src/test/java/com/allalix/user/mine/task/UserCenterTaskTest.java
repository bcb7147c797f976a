package com.allalix.user.mine.task;

import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.mine.activity.ChangeNameActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.user.R;
import com.allalix.user.bind.activity.BindUserNameActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserCenterTaskTest extends Screens {

    /** A new nickname from its screen is stored and comes back in the user snapshot of the mine tab. */
    @Test
    public void nicknameChangeShowsInSnapshot() throws Exception {
        ChangeNameActivity screen = Robolectric.buildActivity(ChangeNameActivity.class).setup().get(); // personal info's nickname row
        ((EditText) screen.findViewById(R.id.et_change_nick_name)).setText("小雨");
        StartPath.tap(screen.findViewById(R.id.btn_changename_confirm));
        StartPath.idleUntil(screen::isFinishing);
        assertEquals("小雨", await(new UserCenterTask().getUserSnapshot()).getData().getNickName());
    }

    /** A nickname being typed stays when its screen goes out of sight a moment (another app) and shows again; 确定 then
     * stores it. */
    @Test
    public void typedNicknameStaysWhenTheScreenShowsAgain() throws Exception {
        ChangeNameActivity screen = StartPath.open(new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class));
        EditText name = screen.findViewById(R.id.et_change_nick_name);
        name.setText("小雨同学");
        StartPath.backTo(screen);
        assertEquals("小雨同学", name.getText().toString());
        StartPath.tap(screen.findViewById(R.id.btn_changename_confirm));
        StartPath.idleUntil(screen::isFinishing);
        assertEquals("小雨同学", await(new UserCenterTask().getUserSnapshot()).getData().getNickName());
    }

    /** The user name can be set once: a name another account holds is refused, and so is a second change. */
    @Test
    public void userNameIsSetOnce() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000002", "hfs654321", 1)).blockingFirst();
        // the user-name screen (account and safety's user-name row): a taken name is refused, a free one is set
        BindUserNameActivity screen = Robolectric.buildActivity(BindUserNameActivity.class).setup().get();
        for (String name : new String[]{"lin_xiaoyu", "zhouhao09"}) {
            ((EditText) screen.findViewById(R.id.et_username)).setText(name);
            StartPath.tap(screen.findViewById(R.id.btn_bind));
            StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok));
            StartPath.awaitReplies(); // its progress shows until the server answers
        }
        StartPath.idleUntil(screen::isFinishing);
        assertEquals("账号已经被使用", ShadowToast.getTextOfLatestToast()); // the app's text for the taken-name code
        UserCenterTask task = new UserCenterTask();
        assertFalse(await(task.addUserName("zhouhao10")).isSuccess());
        assertEquals("zhouhao09", await(task.getUserSnapshot()).getData().getUsername());
    }
}
