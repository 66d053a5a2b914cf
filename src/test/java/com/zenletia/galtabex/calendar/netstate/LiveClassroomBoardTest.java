package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.calendar.netstate.LiveClassroomTest.settle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.live.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.zenletia.galtabex.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's board: the PPT page the access point names is loaded from the stand-in (its PDF, checked by its
 * md5) and shown on its page, and the line the room drew shows in its colour. (A class of its own: the downloader
 * keeps its service for the process.)
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassroomBoardTest {

    @Test
    public void pptPageAndDrawnLineShow() throws Exception {
        TestBackend.bindDownloader();
        ClassroomActivity room = LiveClassroomTest.joinRoom(TestBackend.start(), false).get();

        // The room is on page 2 of 3.
        PDFView pdf = room.findViewById(R.id.pdf_view);
        settle(() -> pdf.getCurrentPage() == 1);

        View board = room.findViewById(R.id.draw_view);
        settle(() -> {
            Bitmap shot = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
            board.draw(new Canvas(shot));
            int[] pixels = new int[shot.getWidth() * shot.getHeight()];
            shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
            shot.recycle();
            for (int pixel : pixels) {
                if (pixel == Color.rgb(30, 90, 220)) {
                    return true;
                }
            }
            return false;
        });
    }
}
