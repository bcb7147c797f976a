/*
 * Drives the note screen the way a caller expecting a result would: the first grid cell opens a
 * dialog whose album button starts the multi-picture picker for a result, the picked path is fed
 * back in, and the title bar's right container finishes the screen with the typed text and that
 * picture as result extras.
 */
package com.allalix.hfs.photo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.photo.Constants;
import com.allalix.photo.activity.MultiPictureSelectActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The note screen, opened for a result as the paper analysis does: its add cell offers the albums,
 * whose picked picture joins the note, and the note goes back with its text and picture. */
@RunWith(RobolectricTestRunner.class)
public class SendNoteActivityTest {

    @Test
    public void noteTakesAnAlbumPictureAndGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        SendNoteActivity note = Robolectric.buildActivity(SendNoteActivity.class, new Intent(app, SendNoteActivity.class)).setup().get();
        GridView grid = note.findViewById(R.id.gridview);
        StartPath.tapItem(grid, 0); // the add cell
        shadowOf(Looper.getMainLooper()).idle(); // the picker fragment attaches
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_2)); // 从相册选择
        Intent pick = shadowOf(note).getNextStartedActivityForResult().intent;
        assertEquals(MultiPictureSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A default of 0 makes a missing max extra fail here, so this checks that the picker is
        // started with a cap of 2 pictures.
        assertEquals(2, pick.getIntExtra(Constants.IMAGE_LIST_MAX_EXTRA, 0));
        // This hands the picture array to the note as the picker's OK result would.
        shadowOf(note).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(Constants.IMAGE_LIST_EXTRA, new String[]{"/sdcard/DCIM/p1.jpg"}));

        ((EditText) note.findViewById(R.id.content)).setText("第12题：求根公式记错了");
        StartPath.tap(note.findViewById(R.id.rightContainer)); // 完成
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        Intent result = shadowOf(note).getResultIntent();
        assertEquals("第12题：求根公式记错了", result.getStringExtra(SendNoteActivity.EXTRA_CONTENT));
        // The String array handed in comes back as a serializable List holding the one path.
        assertEquals(Collections.singletonList("/sdcard/DCIM/p1.jpg"), result.getSerializableExtra(SendNoteActivity.EXTRA_PICS));
    }
}
