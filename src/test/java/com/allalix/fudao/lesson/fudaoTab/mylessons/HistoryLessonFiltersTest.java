package com.allalix.fudao.lesson.fudaoTab.mylessons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tutoring tab's history lessons filtered by the subject and time pickers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HistoryLessonFiltersTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.isShown()) out.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Turns the picker's wheels to the texts, as a user scrolls them, and confirms. */
    private static void pick(MyLessons4HfsFragment tab, int label, String... texts) throws Exception {
        StartPath.tap(tab.getView().findViewById(label));
        View content = tab.requireActivity().findViewById(android.R.id.content);
        for (int i = 0; i < texts.length; i++) {
            NumberPicker wheel = wheels(content, new ArrayList<>()).get(i);
            int old = wheel.getValue();
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(texts[i]));
            if (shadowOf(wheel).getOnValueChangeListener() != null) shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
        }
        StartPath.tap(content.findViewById(R.id.okBtn));
    }

    @Test
    public void subjectAndMonthNarrowTheHistoryLessons() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        StartPath.idleUntil(() -> TutoringTab.lessons(tab).size() == 4);
        // once the subjects are in, the subject picker offers those the student has lessons in (the list it was given, shrunk
        // after the picker was built with all subjects)
        View content = tab.requireActivity().findViewById(android.R.id.content);
        String[] shown = {null};
        try {
            StartPath.idleUntil(() -> {
                StartPath.tap(tab.getView().findViewById(R.id.subjectPickTv));
                shown[0] = Arrays.toString(wheels(content, new ArrayList<>()).get(0).getDisplayedValues());
                StartPath.tap(content.findViewById(R.id.cancelBtn));
                return shown[0].equals("[全部, 数学, 英语]");
            });
        } catch (AssertionError e) {
            assertEquals("[全部, 数学, 英语]", shown[0]);
        }

        pick(tab, R.id.subjectPickTv, "英语");
        StartPath.idleUntil(() -> TutoringTab.lessons(tab).equals(Arrays.asList("现在完成时", "英语试听课")));
        pick(tab, R.id.timePickTv, "2023年", "10月");
        StartPath.idleUntil(() -> "2023年10月".contentEquals(((TextView) tab.getView().findViewById(R.id.timePickTv)).getText()));
        StartPath.awaitReplies(); // 10月's list, the same as the one shown: in before 9月's, which it would overwrite
        StartPath.idleUntil(() -> TutoringTab.lessons(tab).equals(Arrays.asList("现在完成时", "英语试听课")));
        pick(tab, R.id.timePickTv, "2023年", "9月");
        StartPath.idleUntil(() -> TutoringTab.lessons(tab).isEmpty());
        StartPath.idleUntil(() -> StartPath.visibleTexts(tab.getView(), new ArrayList<>()).contains("暂无课程"));
    }
}
