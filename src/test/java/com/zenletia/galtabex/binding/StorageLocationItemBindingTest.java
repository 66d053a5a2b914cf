/*
 * Binds a StorageLocation to the storage row by building the generated binding directly on an
 * inflated root, then reads child views by index. Sizes are in bytes: 4L << 30 is 4 GiB, shown as
 * Total 4G, and the second size, 1L << 30, is shown as Free 1G, with Used as the difference, 4 − 1
 * = 3G. Marking the location selected must change child 3's background after the main looper runs.
 */
package com.zenletia.galtabex.binding;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.setting.model.bean.StorageLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** A storage row shows the location's name and sizes, and follows the location when it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class StorageLocationItemBindingTest {

    @Test
    public void rowShowsSizesAndRebindsWhenSelected() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.acty_storage_location_item, null);
        // The binding is built on the already inflated root, with null passed as its component.
        StorageLocationItemBindingImpl binding = new StorageLocationItemBindingImpl(null, root);
        StorageLocation location = new StorageLocation("Phone storage", "/sdcard", 4L << 30, 1L << 30, true);
        binding.setStorageLocation(location);
        binding.executePendingBindings();

        assertEquals("Phone storage", text(root, 0));
        assertEquals("Total 4G", text(root, 1));
        assertEquals("Used 3G", text(root, 4));
        assertEquals("Free 1G", text(root, 5));
        // The background drawable is kept so it can be compared by identity after selection.
        Drawable unselected = root.getChildAt(3).getBackground();

        // Setting the flag on the bound location schedules a rebind, which idling runs;
        // assertNotSame checks for a different drawable object, not a different look.
        location.setSelectedLocation(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(unselected, root.getChildAt(3).getBackground());
    }

    /**
     * The child at the given index is cast to TextView; any other kind of child throws
     * ClassCastException.
     */
    private static String text(ViewGroup root, int index) {
        return ((TextView) root.getChildAt(index)).getText().toString();
    }
}
