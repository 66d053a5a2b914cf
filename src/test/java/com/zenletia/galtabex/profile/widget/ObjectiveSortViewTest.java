/*
 * Exercises ObjectiveSortView in a plain FragmentActivity with objective_activity as its layout,
 * so no backend is involved. The first test checks the cap of three objectives, the order they are
 * added in, and the remove callback. The second drags the last one to the top and checks that the
 * new order holds after a removal. The main looper is idled after adds and removes so that work
 * the view posts runs before its state is read.
 */
package com.zenletia.galtabex.profile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectiveSortViewTest {

    @Test
    public void keepsAtMostThreeObjectivesInOrderAndReportsARemoval() {
        // A bare FragmentActivity is enough to host the view, and setContentView inflates it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.objective_activity);
        ObjectiveSortView sort = activity.findViewById(R.id.objectiveSortView);
        List<String> removed = new ArrayList<>();
        // setOnRemove takes a Kotlin function, so the lambda has to return Unit.INSTANCE.
        sort.setOnRemove(o -> {
            removed.add(o);
            return Unit.INSTANCE;
        });
        // The fourth objective, "公考", is dropped because the view keeps at most three.
        for (String s : new String[]{"考研", "四六级", "雅思", "公考"}) sort.addObjective(s);
        // The added views are set up by posted work, which runs only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("考研", "四六级", "雅思"), sort.getSortedObjectives());
        assertFalse(sort.canAddNewView());

        // Child 1 is "四六级", the second objective added, so the callback must report it.
        TestBackend.tapAsUser(sort.getChildAt(1).findViewById(R.id.removeImageView));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("四六级"), removed);
        // Removing the middle objective leaves the other two in their order.
        assertEquals(Arrays.asList("考研", "雅思"), sort.getSortedObjectives());
    }

    @Test
    public void aDragSortedOrderSurvivesARemoval() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.objective_activity);
        ObjectiveSortView sort = activity.findViewById(R.id.objectiveSortView);
        for (String s : new String[]{"考研", "四六级", "雅思"}) sort.addObjective(s);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag distance uses child tops, which are only set after layout.
        TestBackend.layOut(sort);
        // The bottom objective is dragged to the top: it and the top one change places.
        TestBackend.dragAsUser(sort.getChildAt(2), -sort.getChildAt(2).getTop());
        assertEquals(Arrays.asList("雅思", "四六级", "考研"), sort.getSortedObjectives());

        TestBackend.tapAsUser(sort.getChildAt(1).findViewById(R.id.removeImageView));
        shadowOf(Looper.getMainLooper()).idle();
        // The children are laid out again after the removal so that the order is read from current
        // positions.
        TestBackend.layOut(sort);
        assertEquals(Arrays.asList("雅思", "考研"), sort.getSortedObjectives());
    }
}
