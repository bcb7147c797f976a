/*
 * Builds the error screen directly from an explicit intent, with no server started, and checks two
 * things about it. The back key is consumed and leaves the screen open, and the refresh button
 * finishes it with RESULT_OK.
 */
package com.allalix.user.error;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blocking error screen, which the main screen opens for a result when the set-up failed. */
@RunWith(RobolectricTestRunner.class)
public class SetErrorActivityTest {

    @Test
    public void backIsSwallowedAndRefreshReturnsOk() {
        // setup() takes the screen through create, start and resume, so the key event and the tap
        // reach a live screen.
        SetErrorActivity activity = Robolectric.buildActivity(SetErrorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetErrorActivity.class)).setup().get();
        // onKeyDown returning true means the back key was handled here. Together with the next
        // check, this shows back does not close the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        StartPath.tap(activity.findViewById(R.id.refresh));
        assertTrue(activity.isFinishing());
        // The shadow's result code is what the screen that opened this one would receive.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
