/*
 * Inflates the common confirm-dialog layout through DataBindingUtil, sets a title and forces
 * binding, then checks the title is shown. It then sets an empty title and lets the main looper
 * run the rebind, expecting both the title and message views to be gone.
 */
package com.zenletia.galtabex.binding;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenletia.galtabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The confirm dialog's layout, inflated through DataBindingUtil, shows its title and rebinds when it changes. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogBindingTest {

    @Test
    public void inflatedBindingShowsTitleAndRebindsOnChange() {
        ConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.dialog_common_confirm_layout, null, false);
        binding.setTitle("Delete this lesson?");
        // executePendingBindings applies the title at once instead of waiting for the scheduled
        // rebind.
        binding.executePendingBindings();
        assertEquals("Delete this lesson?", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());

        binding.setTitle("");
        // This change is left to the binding's own scheduled rebind, which idling the main looper
        // runs, so the automatic path is checked as well.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertEquals(View.GONE, binding.messageText.getVisibility());
    }
}
