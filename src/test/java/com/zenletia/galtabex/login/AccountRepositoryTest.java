/*
 * Logs in through AccountRepository and calls the home feed through a HomeApi built on
 * RequestHelper's Retrofit, all against the StubServer started once for the class. Login results
 * arrive as LiveData, polled by idling the main looper, while feed calls return RxJava Observables
 * read with blockingFirst. The stored login token is read directly from the app's
 * SharedPreferences file, and AppPrefs is initialised before each test so its getters can read.
 */
package com.zenletia.galtabex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.galtabex.library.base.common.DataWrap;
import com.zenletia.galtabex.EnvSwitcher;
import com.zenletia.galtabex.common.network.base.ApiService;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.home.HomeTab;
import com.zenletia.galtabex.mall.model.Course;
import com.zenletia.galtabex.mall.model.HomeCourseListEntity;
import com.zenletia.galtabex.util.AppPrefs;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * Login and the home feed against the backend stand-in, through the app's own clients: AccountRepository as the
 * login screen's view model calls it, and ApiService.HomeApi on RequestHelper's Retrofit as the home tab repository
 * builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }


    @Before
    public void setUp() throws Exception {
        // AppPrefs needs the application before getLoginPhone reads from it, and this runs before
        // every test.
        AppPrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void knownUserLogsInAndIsStored() throws Exception {
        DataWrap<?> result = login("study123");
        // A successful login yields a DataWrap with null data and writes both the token and the
        // phone number to preferences.
        assertNull(result.getData());
        assertNotEquals("", prefs().getString("login_token", ""));
        assertEquals("13800000001", AppPrefs.getLoginPhone());
    }

    @Test
    public void wrongPasswordReachesTheCallerAndNothingIsStored() throws Exception {
        DataWrap<?> result = login("wrong-password");
        // On failure, the server's message reaches the caller as the DataWrap's data and no
        // login_token is written.
        assertEquals("账号或密码错误", result.getData());
        assertEquals("", prefs().getString("login_token", ""));
    }

    @Test
    public void homeTabsAndTwoPagesOfATabsCourses() throws Exception {
        Retrofit retrofit = RequestHelper.getRetrofit();
        ApiService.HomeApi home = retrofit.create(ApiService.HomeApi.class);
        List<HomeTab> tabs = first(home.getTabs()).getData().getList();
        // findFirst().get() throws NoSuchElementException when no tab is titled 考研, which fails
        // the test at this line.
        HomeTab tab = tabs.stream().filter(t -> "考研".equals(t.getTitle())).findFirst().get();
        int wsType = tab.getWsType();
        // The two requests differ only in their third argument, 1 and then 2, with 2 as the fourth
        // argument each time; each must return two courses.
        HomeCourseListEntity page1 = first(home.getCourseListByTab(wsType, null, 1, 2)).getData();
        HomeCourseListEntity page2 = first(home.getCourseListByTab(wsType, null, 2, 2)).getData();
        List<Course> courses1 = page1.getList();
        List<Course> courses2 = page2.getList();
        assertEquals(2, courses1.size());
        assertEquals(2, courses2.size());
        // No course id from the first page may appear in the second, so the two pages must not
        // overlap.
        assertFalse(courses1.stream().map(Course::getCourseId).anyMatch(id -> courses2.stream().anyMatch(c -> id.equals(c.getCourseId()))));
    }

    /**
     * Logs in one fixed account with the given password and returns whatever value its LiveData
     * holds.
     */
    private DataWrap<?> login(String password) throws Exception {
        LiveData<DataWrap<String>> data = new AccountRepository().loginByPassword("13800000001", password, null);
        data.observeForever(value -> { });
        // This runs at most 200 rounds of idling the main looper and sleeping 20 ms, about four
        // seconds of sleep in total; if no value arrives, the method returns null.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return data.getValue();
    }

    private static <D> BaseApi<D> first(Observable<BaseApi<D>> observable) {
        // blockingFirst waits for the first emitted item and rethrows any error the Observable
        // signals.
        return observable.blockingFirst();
    }

    private static android.content.SharedPreferences prefs() {
        // The file name passed here must match the one the app writes login_token to; otherwise
        // the token checks read an empty file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.zenletia.galtabex", Context.MODE_PRIVATE);
    }
}
