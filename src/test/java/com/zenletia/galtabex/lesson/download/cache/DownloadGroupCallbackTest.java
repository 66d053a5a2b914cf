/*
 * Feeds DownloadGroupCallback a list of DownloadGroupBean chapters and reads the DataWrap it posts
 * to a SingleLiveEvent. The tests check which lessons survive into each QMUISection, how groups
 * are numbered, and the page state for empty or failed answers.
 */
package com.zenletia.galtabex.lesson.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galtabex.library.base.SingleLiveEvent;
import com.galtabex.library.base.common.DataWrap;
import com.galtabex.library.base.common.PageLiveData;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.zenletia.galtabex.lesson.download.model.DownloadGroupBean;
import com.zenletia.galtabex.lesson.download.model.IGroupBean;
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline-download group list: lessons without a play URL can't be cached, groups are numbered by position. */
@RunWith(RobolectricTestRunner.class)
public class DownloadGroupCallbackTest {
    /**
     * Both tests read the event's value right after calling the callback, so the value is set
     * synchronously.
     */
    private final SingleLiveEvent<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>> live =
            new SingleLiveEvent<>();

    private static LessonCacheDownload lesson(String id, String url) {
        // Only the id and play URL vary between lessons. Every other constructor argument is
        // fixed.
        return new LessonCacheDownload("103", id, "第" + id + "课", 1, "李老师", 1, url, 1024L, null, null, null, null, null, false, false);
    }

    @Test
    public void lessonsWithoutUrlAreDroppedAndTheRestBecomeSelectable() {
        LessonCacheDownload playable = lesson("1", "http://127.0.0.1/1.mp4");
        LessonCacheDownload noUrl = lesson("2", "");
        DownloadGroupBean first = new DownloadGroupBean(new ArrayList<>(Arrays.asList(playable, noUrl)), "第一章", "77");
        // A null URL is treated like the empty one in noUrl: the lesson is dropped.
        DownloadGroupBean second = new DownloadGroupBean(new ArrayList<>(Arrays.asList(lesson("3", null))), "第二章", "78");

        new DownloadGroupCallback(live).onSuccess(new ArrayList<>(Arrays.asList(first, second)));

        DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>> wrap = live.getValue();
        assertEquals(PageLiveData.NORMAL, wrap.getState());
        assertEquals(2, wrap.getData().size());
        QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload> section = wrap.getData().get(0);
        // The header's group id becomes the section's position as a string ("0", then "1"),
        // replacing "77" and "78".
        assertEquals("0", section.getHeader().getGroupId());
        // Only the playable lesson remains, and it can be selected. The dropped lesson reports
        // canSelect() false.
        assertEquals(1, section.getItemCount());
        assertTrue(section.getItemAt(0).canSelect());
        assertFalse(noUrl.canSelect());
        assertEquals("1", wrap.getData().get(1).getHeader().getGroupId());
        // A chapter with no cacheable lesson stays as an empty section rather than being removed.
        assertEquals(0, wrap.getData().get(1).getItemCount());
    }

    @Test
    public void emptyAnswerAndFailureGiveTheirPageStates() {
        // An empty answer gives EMPTY with null data. onFail gives ERROR, whatever code and
        // message it is passed.
        new DownloadGroupCallback(live).onSuccess(new ArrayList<>());
        assertEquals(PageLiveData.EMPTY, live.getValue().getState());
        assertNull(live.getValue().getData());
        new DownloadGroupCallback(live).onFail(500, "error");
        assertEquals(PageLiveData.ERROR, live.getValue().getState());
    }
}
