/*
 * Hosts a load-more fragment in an AppCompatActivity and scrolls its list to the last row.
 * ListFragment fills the adapter with twenty rows and reports page 1 as loaded with more to come.
 * Its loadMoreCallBack counts each request and sets the page state to ERROR. The test then checks
 * a single request, a stopped load, no full-screen error button, a visible list and an item count
 * of rows plus footer.
 */
package com.galtabex.library.base.kc.loadmore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.library.base.adapter.CacheViewHolder;
import com.galtabex.library.base.common.PageLiveData;
import com.galtabex.library.base.kc.R;
import com.galtabex.library.base.kc.loadmore.entity.Page;
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter;
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment;
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel;
import com.galtabex.library.base.ui.fragment.FragmentViewModelsKt;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A load-more list: scrolling to the end asks for the next page; when that page fails the list
 * stays and the failure shows in its footer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreListScreenTest {

    /**
     * Every type argument is String: items, footer data and the third adapter type alike.
     */
    public static class ListFragment extends AbsLoadMoreFragment<String, String, String, LoadMoreViewModel> {
        /**
         * Incremented by each loadMoreCallBack call; the test expects exactly one after the
         * scroll.
         */
        int nextPageRequests = 0;

        @NonNull
        @Override
        public LoadMoreViewModel createViewModel() {
            return FragmentViewModelsKt.createFragmentViewModel(this, LoadMoreViewModel.class);
        }

        @Override
        public void initLoadMore() {
            // Twenty rows, positions 0 to 19; the test scrolls to position 19.
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                rows.add("row " + i);
            }
            getRecyclerAdapter().resetBindingDatas(rows);
            // Gson builds the Page from JSON with pageNum 1 and hasNext true, so the view model
            // holds that a next page exists.
            getViewModel().onRequestSuccess(new Gson().fromJson("{\"pageNum\":1,\"hasNext\":true}", Page.class), 1);
            // NORMAL marks the first page as shown before any scrolling.
            getViewModel().getPageLiveData().setValue(PageLiveData.NORMAL);
        }

        @Override
        public void loadMoreCallBack() {
            nextPageRequests++;
            // ERROR is set while rows are already shown; the test expects the list to stay visible
            // and no bank_error_btn to appear.
            getViewModel().getPageLiveData().setValue(PageLiveData.ERROR);
        }

        @NonNull
        @Override
        public String getDefaultFooterData() {
            // The footer row's data, counted in the adapter's item total.
            return "footer";
        }

        @NonNull
        @Override
        public AbsLoadMoreAdapter<String, String, String> createRecyclerAdapter() {
            // The load-more action is a Kotlin function, so the lambda must return Unit.INSTANCE
            // after calling loadMoreCallBack.
            return new AbsLoadMoreAdapter<String, String, String>(getRecyclerView(), android.R.layout.simple_list_item_1,
                    getViewModel(), () -> { loadMoreCallBack(); return Unit.INSTANCE; }) {
                @Override
                public void onBindItemEvent(@NonNull CacheViewHolder holder, @NonNull View view, String data, int position) {
                    ((TextView) view).setText(data);
                }
            };
        }
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageAndAFailureStaysInTheFooter() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        // commitNow attaches the fragment at once; the idle call then runs the work it posted to
        // the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();

        RecyclerView list = fragment.getRecyclerView();
        list.scrollToPosition(19);
        // The list is measured and laid out by hand at 480x800, so that it binds rows around
        // position 19.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Runs main-looper work posted with up to 600 ms of delay, which lets the end-of-list
        // check reach loadMoreCallBack.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(1, fragment.nextPageRequests);
        assertFalse(fragment.getViewModel().isLoadingMoreData());
        assertNull(activity.findViewById(R.id.bank_error_btn));
        assertEquals(View.VISIBLE, list.getVisibility());
        // 21 is the twenty rows plus the footer.
        assertEquals(21, fragment.getRecyclerAdapter().getItemCount());
    }
}
