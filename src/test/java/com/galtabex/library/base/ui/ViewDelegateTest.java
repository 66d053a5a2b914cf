/*
 * Builds a FrameLayout with a visible TextView and a GONE view, and wraps it in ViewDelegate. It
 * then shows a loading view, an error view and the content again. At each step it checks the
 * original children's visibility and which state view is attached to the root.
 */
package com.galtabex.library.base.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * A page's root switches between its content and one state view (loading, empty, error).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewDelegateTest {

    @Test
    public void stateViewsReplaceContentAndContentComesBackAsItWas() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        TextView content = new TextView(context);
        View hiddenPart = new View(context);
        // Starts as GONE so the test can show that showContent restores each child's own
        // visibility instead of making them all visible.
        hiddenPart.setVisibility(View.GONE);
        root.addView(content);
        root.addView(hiddenPart);
        ViewDelegate delegate = new ViewDelegate(root);
        View loading = new View(context);
        View error = new View(context);

        delegate.showLoading(loading);
        // Showing the error while loading is up detaches the loading view, so one state view at
        // most is attached.
        delegate.showError(error);
        // Content is made INVISIBLE rather than GONE while a state view shows.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertNull(loading.getParent());
        assertSame(root, error.getParent());

        delegate.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, hiddenPart.getVisibility());
        assertNull(error.getParent());
        // Two children means both state views have been removed and only the original views
        // remain.
        assertEquals(2, root.getChildCount());
    }
}
