package com.galtabex.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.model.bean.KLesson;
import com.galtabex.classroom.model.bean.VideoType;
import com.galtabex.discuss.common.bean.LiveType;
import com.zenletia.galtabex.calendar.netstate.ClassroomHost;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ClassroomManagerTest {

    @Test
    public void startClassroomOpensClassroomScreenWithTheBean() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClassroomBean bean = new ClassroomBean("7", "nick", "lesson", "teacher", null, "s", 1L, 1,
                "room", null, "l1", "c1", 0, null, true, null, null, null, null,
                Collections.emptyList(), VideoType.VIDEO_RECORD, null, null, LiveType.RECORD_ONLINE);
        KLesson lesson = new KLesson();
        lesson.setLessonId("l1");

        ClassroomManager.INSTANCE.init(activity.getApplication(), ClassroomHost.INSTANCE, ClassroomHost.INSTANCE,
                ClassroomHost.INSTANCE);
        ClassroomManager.INSTANCE.startClassroom(activity, bean, lesson);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galtabex.classroom.view.ClassroomActivity", started.getComponent().getClassName());
        assertEquals(bean, started.getSerializableExtra("extras_classroom"));
        assertSame(lesson, ClassroomManager.INSTANCE.currentLesson());
    }
}
