/*
 * Launches LessonVideoListActivity directly with the intent extras against a stub server that is
 * started once for the class. It then reads each rendered row's name and duration text. One test
 * passes video ids, so the list has to be fetched from the server, and the test idles until the
 * rows arrive. The other passes RecordVideo objects, and its rows are checked straight after
 * setup.
 */
package com.allalix.fudao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A package's recorded lesson videos, opened as LessonApiImpl.startLibVideoListActivity opens them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LessonVideoListActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // The id-based list requests its lessons from this server, so it must be running before
        // any activity is built.
        StartPath.startServer();
    }

    private static LessonVideoListActivity open(ArrayList<String> ids, ArrayList<RecordVideo> videos) {
        // Callers pass either ids or videos and leave the other null, which selects the source the
        // list is built from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonVideoListActivity.class)
                .putExtra("lesson_video_title", "函数专题").putExtra("lesson_video_ids", ids)
                .putExtra("lesson_video_videos", videos).putExtra("lesson_video_subject", 2)
                .putExtra("lesson_page_title", "精彩录播");
        // setup() runs the create, start and resume steps, so the RecyclerView is laid out and has
        // children to read.
        return Robolectric.buildActivity(LessonVideoListActivity.class, intent).setup().get();
    }

    private static List<String> rows(LessonVideoListActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Only children that are currently attached are read, so rows scrolled out of view would
        // be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a videoNameTv, such as other row types, are skipped.
            if (row.findViewById(R.id.videoNameTv) != null)
                out.add(((TextView) row.findViewById(R.id.videoNameTv)).getText() + " " + ((TextView) row.findViewById(R.id.videoDuration)).getText());
        }
        return out;
    }

    @Test
    public void listsTheAskedClassesOfTheSubjectWithTheirLengths() throws Exception {
        LessonVideoListActivity a = open(new ArrayList<>(Arrays.asList("mc02", "mc03", "mc01")), null);
        // Three ids are asked for but two rows are expected, so the list drops one of them. Idling
        // waits for the server reply.
        StartPath.idleUntil(() -> rows(a).size() == 2);
        // Durations drop zero units: one row reads 1小时2分5秒, while another with no hours reads
        // 12分5秒.
        assertEquals("[二次函数的顶点 视频时长：1小时2分5秒, 一次函数的图像 视频时长：12分5秒]", rows(a).toString());
        assertEquals("共2节课", ((TextView) a.findViewById(R.id.totalSizeTv)).getText().toString());
    }

    @Test
    public void recordedVideosShowWithoutARequest() throws Exception {
        // A duration of 5000 shows as 5秒 below, so this field is taken in milliseconds.
        RecordVideo v = new RecordVideo("rv1", "https://www.tutoring.example/video/rv1.mp4", "课前导学", 0, 5000, "");
        LessonVideoListActivity a = open(null, new ArrayList<>(Arrays.asList(v)));
        // No request is made here, so the rows already exist right after setup and no idling is
        // needed.
        assertEquals("[课前导学 视频时长：5秒]", rows(a).toString());
    }
}
