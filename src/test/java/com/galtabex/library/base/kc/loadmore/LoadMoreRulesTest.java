/*
 * ListViewModel stands in for a repository, answering each parameter change with the next queued
 * DataWrap. transformMultipleParamAndSplitLiveData turns each answer into the page state and, on
 * success, into a value of list. The success hook passes the entity's page to onRequestSuccess,
 * which moves the next page number on. load writes pageNum and pageSize into params, and each test
 * then reads the page state and the page counters.
 */
package com.galtabex.library.base.kc.loadmore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galtabex.library.base.color.ViewExtKtKt;
import com.galtabex.library.base.common.DataWrap;
import com.galtabex.library.base.common.PageLiveData;
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity;
import com.galtabex.library.base.kc.loadmore.entity.Page;
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A paged list screen's view model: the answer of each page request becomes the page state, and a
 * successful page moves the page number on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRulesTest {

    /** Answers each request with the next queued DataWrap, like a repository would. */
    static class ListViewModel extends LoadMoreViewModel {
        /**
         * Setting a value here is what triggers a request.
         */
        final MutableLiveData<Map<String, String>> params = new MutableLiveData<>();
        final LiveData<CommonListEntity<String>> list;

        @SafeVarargs
        ListViewModel(DataWrap<CommonListEntity<String>>... answers) {
            // Answers are used in the given order; removeFirst throws NoSuchElementException if
            // there are more loads than answers.
            ArrayDeque<DataWrap<CommonListEntity<String>>> queue = new ArrayDeque<>(Arrays.asList(answers));
            // params is passed as a raw LiveData to fit the helper's parameter type.
            list = ViewExtKtKt.transformMultipleParamAndSplitLiveData(this, (LiveData) params, getPageLiveData(),
                    p -> new MutableLiveData<>(queue.removeFirst()),
                    entity -> {
                        // The page number comes from the loaded entity itself, not from the
                        // requested parameter.
                        onRequestSuccess(entity.getPage(), entity.getPage().getPageNum());
                        return Unit.INSTANCE;
                    });
            // The empty observer keeps list active; LiveData chained on other sources passes
            // values on only while it is observed.
            list.observeForever(entity -> { });
        }

        void load(int pageNumber) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", String.valueOf(pageNumber));
            // The page size is the view model's own, not taken from the loaded pages.
            map.put("pageSize", String.valueOf(getPageSize()));
            params.setValue(map);
        }
    }

    private static CommonListEntity<String> page(String json) {
        // Every page holds the same two items, a Page parsed from JSON and 0L as its last value.
        return new CommonListEntity<>(new ArrayList<>(Arrays.asList("a", "b")), new Gson().fromJson(json, Page.class), 0L);
    }

    @Test
    public void failedFirstPageShowsErrorAndStaysOnFirstPage() {
        ListViewModel vm = new ListViewModel(DataWrap.error(null, null, new RuntimeException("offline")));
        // The next page number is 1 before anything loads, and the error leaves it at 1.
        vm.load(vm.getNextPageNumber());

        assertEquals(PageLiveData.ERROR, vm.getPageLiveData().getValue());
        // An error sets only the page state; list never gets a value.
        assertNull(vm.list.getValue());
        assertEquals(1, vm.getNextPageNumber());
        assertFalse(vm.isLoadComplete());
    }

    @Test
    public void emptyAnswerShowsEmptyPage() {
        ListViewModel vm = new ListViewModel(DataWrap.empty(null));
        // An empty answer still counts as the first page.
        vm.load(1);

        assertEquals(PageLiveData.EMPTY, vm.getPageLiveData().getValue());
        assertTrue(vm.isFirstPage());
    }

    @Test
    public void nextPageFollowsTheLoadedOneUntilTheServerHasNoMore() {
        ListViewModel vm = new ListViewModel(
                DataWrap.success(page("{\"pageNum\":1,\"pageSize\":2,\"hasNext\":true}")),
                DataWrap.success(page("{\"pageNum\":2,\"pageSize\":2,\"hasNext\":false}")));
        vm.load(vm.getNextPageNumber());
        assertEquals(PageLiveData.NORMAL, vm.getPageLiveData().getValue());
        assertTrue(vm.isFirstPage());
        // Page 1 with hasNext true makes the next page 2.
        assertEquals(2, vm.getNextPageNumber());
        assertFalse(vm.isLoadComplete());

        // Marks a load-more as running; the successful page 2 clears it again, as checked below.
        vm.setLoadingMoreData(true);
        vm.load(vm.getNextPageNumber());
        assertEquals(2, vm.list.getValue().getPage().getPageNum());
        assertFalse(vm.isFirstPage());
        assertFalse(vm.isLoadingMoreData());
        // Page 2 with hasNext false ends the list.
        assertTrue(vm.isLoadComplete());

        // Pull to refresh starts over from the first page.
        vm.resetLoadMoreData();
        // The reset puts the next page back to 1 and clears the complete flag.
        assertEquals(1, vm.getNextPageNumber());
        assertFalse(vm.isLoadComplete());
    }
}
