package com.allalix.user.mine.task;

import com.allalix.hfs.credit.Screens;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Test;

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

    /** The user name can be set once; a name another account holds is refused, and so is a second change. */
    @Test
    public void userNameIsSetOnce() throws Exception {
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000002", "hfs654321", 1)).blockingFirst();
        UserCenterTask task = new UserCenterTask();
        assertFalse(await(task.addUserName("lin_xiaoyu")).isSuccess());
        assertTrue(await(task.addUserName("zhouhao09")).isSuccess());
        assertFalse(await(task.addUserName("zhouhao10")).isSuccess());
        assertEquals("zhouhao09", await(task.getUserSnapshot()).getData().getUsername());
    }
}
