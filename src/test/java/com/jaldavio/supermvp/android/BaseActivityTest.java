/*
 * Runs a minimal BaseActivity subclass whose presenter logs each lifecycle callback it gets, along
 * with the activity's visibility at that moment, and can be told to block back. Setting the
 * activity up and tearing it down through Robolectric's controller then fixes the order of the
 * presenter calls and when visibility flips.
 */
package com.jaldavio.supermvp.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jaldavio.supermvp.core.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class Screen extends BaseActivity<Screen.Presenter> {
        static class Presenter extends BasePresenter<Screen, Model> {
            final List<String> calls = new ArrayList<>();
            /**
             * Read by isBackBlocked; the test sets it so that back is refused.
             */
            boolean blockBack;

            Presenter(Screen view) {
                super(view);
            }

            /**
             * The presenter uses no model here, so none is built.
             */
            @Override
            public Model createModel() {
                return null;
            }

            @Override
            public void onCreate(Bundle savedState) {
                calls.add("create");
            }

            @Override
            public void onResume() {
                // Visibility is logged at each call; the expected log has it true at resume and
                // false at pause, so the activity must set it before calling each one.
                calls.add("resume visible=" + getView().isVisible());
            }

            @Override
            public void onPause() {
                calls.add("pause visible=" + getView().isVisible());
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
            }

            @Override
            public boolean isBackBlocked() {
                return blockBack;
            }
        }

        @Override
        public Presenter createPresenter() {
            return new Presenter(this);
        }

        /**
         * Nothing is saved, so there is nothing to restore.
         */
        @Override
        public void restoreState(Bundle savedState) {
        }
    }

    @Test
    public void presenterFollowsTheActivityAndMayBlockBack() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Screen.Presenter presenter = screen.getPresenter();
        assertTrue(screen.isVisible());
        presenter.blockBack = true;
        // With back blocked, onKeyDown must report the key as not handled.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause().stop().destroy();
        // Only the four overridden callbacks log, so this list fixes their order over the full
        // setup and teardown.
        assertEquals("[create, resume visible=true, pause visible=false, destroy]", presenter.calls.toString());
    }
}
