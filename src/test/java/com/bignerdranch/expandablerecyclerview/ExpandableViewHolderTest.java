/*
 * Builds an expandable adapter over two groups, the first expanded with children a and b, the
 * second collapsed with c, and checks how flat list positions map to parent and child positions
 * and that tapping a parent row toggles it. Group supplies children and the initial state; Adapter
 * binds plain TextViews and records each expand or collapse callback in events, so the order of
 * toggles can be asserted. TestBackend.layOut follows every change so holders exist for the new
 * positions.
 */
package com.bignerdranch.expandablerecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.zenletia.galtabex.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableViewHolderTest {
    /**
     * Minimal parent: children fixed at construction, and isInitiallyExpanded decides whether they
     * start as rows.
     */
    static class Group implements Parent<String> {
        final List<String> children;
        final boolean expanded;

        Group(boolean expanded, String... children) {
            this.children = Arrays.asList(children);
            this.expanded = expanded;
        }

        @Override
        public List<String> getChildList() {
            return children;
        }

        @Override
        public boolean isInitiallyExpanded() {
            return expanded;
        }
    }

    /**
     * Events are added in callback order, so the two taps below give "expanded 1" then "collapsed
     * 0".
     */
    static class Adapter extends ExpandableRecyclerAdapter<Group, String, ParentViewHolder<Group, String>, ChildViewHolder<String>> {
        final List<String> events = new ArrayList<>();

        Adapter(List<Group> groups) {
            super(groups);
            setExpandCollapseListener(new ExpandCollapseListener() {
                @Override
                public void onParentExpanded(int parentPosition) {
                    events.add("expanded " + parentPosition);
                }

                @Override
                public void onParentCollapsed(int parentPosition) {
                    events.add("collapsed " + parentPosition);
                }
            });
        }

        @Override
        public ParentViewHolder<Group, String> onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
            // Rows are bare TextViews, so the test can tap them and read their text without
            // layouts.
            return new ParentViewHolder<>(new TextView(parentViewGroup.getContext()));
        }

        @Override
        public ChildViewHolder<String> onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
            return new ChildViewHolder<>(new TextView(childViewGroup.getContext()));
        }

        @Override
        public void onBindParentViewHolder(ParentViewHolder<Group, String> holder, int parentPosition, Group parent) {
            ((TextView) holder.itemView).setText("group " + parentPosition);
        }

        @Override
        public void onBindChildViewHolder(ChildViewHolder<String> holder, int parentPosition, int childPosition, String child) {
            ((TextView) holder.itemView).setText(child);
        }
    }

    /**
     * Casts the holder at a flat adapter position; a row not laid out gives null, so call after
     * layOut.
     */
    private ExpandableViewHolder<?> holder(RecyclerView list, int position) {
        return (ExpandableViewHolder<?>) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowsMapToTheirParentAndChildAndAClickTogglesTheGroup() {
        Adapter adapter = new Adapter(Arrays.asList(new Group(true, "a", "b"), new Group(false, "c")));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        TestBackend.layOut(list);

        // group 0, a, b, group 1 (collapsed)
        assertEquals(4, adapter.getItemCount());
        // Rows are group 0, a, b, group 1, so row 2 is b, child index 1 of parent 0.
        assertEquals("b", holder(list, 2).getItem());
        assertEquals(0, holder(list, 2).getParentPosition());
        assertEquals(1, holder(list, 2).getChildPosition());
        assertEquals(1, holder(list, 3).getParentPosition());
        // A parent row has no child position.
        assertEquals(RecyclerView.NO_POSITION, holder(list, 3).getChildPosition());

        // Tapping collapsed group 1 adds c after it: 4 + 1 = 5 rows, c at row 4 as child 0.
        TestBackend.tapAsUser(holder(list, 3).itemView);
        TestBackend.layOut(list);
        assertEquals(5, adapter.getItemCount());
        assertEquals("c", holder(list, 4).getItem());
        assertEquals(0, holder(list, 4).getChildPosition());

        // Collapsing group 0 removes a and b: 5 − 2 = 3 rows, and group 1 moves up to row 1.
        TestBackend.tapAsUser(holder(list, 0).itemView);
        TestBackend.layOut(list);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, holder(list, 1).getParentPosition());
        assertEquals(Arrays.asList("expanded 1", "collapsed 0"), adapter.events);
    }
}
