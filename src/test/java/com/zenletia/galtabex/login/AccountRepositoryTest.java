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
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity;
import com.zenletia.galtabex.EnvSwitcher;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * Login and the home feed against the backend stand-in, through the app's own clients: AccountRepository as the
 * login screen's view model calls it, and ApiService.HomeApi on RequestHelper's Retrofit as the home tab repository
 * builds it. Those classes come into the build with the AppPrefs/RequestHelper/DownloadFileUtils cycle; they are
 * reached by name, and the tests are skipped until then.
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
        type("com.zenletia.galtabex.login.AccountRepository");
        call(type("com.zenletia.galtabex.util.AppPrefs"), "init", RuntimeEnvironment.getApplication());
    }

    @Test
    public void knownUserLogsInAndIsStored() throws Exception {
        DataWrap<?> result = login("study123");
        assertNull(result.getData());
        assertNotEquals("", prefs().getString("login_token", ""));
        assertEquals("13800000001", call(type("com.zenletia.galtabex.util.AppPrefs"), "getLoginPhone"));
    }

    @Test
    public void wrongPasswordReachesTheCallerAndNothingIsStored() throws Exception {
        DataWrap<?> result = login("wrong-password");
        assertEquals("账号或密码错误", result.getData());
        assertEquals("", prefs().getString("login_token", ""));
    }

    @Test
    public void homeTabsAndTwoPagesOfATabsCourses() throws Exception {
        Retrofit retrofit = (Retrofit) call(type("com.zenletia.galtabex.common.oss.RequestHelper"), "getRetrofit");
        Object home = retrofit.create(type("com.zenletia.galtabex.common.network.base.ApiService$HomeApi"));
        List<?> tabs = ((CommonListEntity<?>) first(call(home, "getTabs")).getData()).getList();
        Object tab = tabs.stream().filter(t -> "考研".equals(call(t, "getTitle"))).findFirst().get();
        int wsType = (Integer) call(tab, "getWsType");
        Object page1 = first(call(home, "getCourseListByTab", wsType, null, 1, 2)).getData();
        Object page2 = first(call(home, "getCourseListByTab", wsType, null, 2, 2)).getData();
        List<?> courses1 = (List<?>) call(page1, "getList");
        List<?> courses2 = (List<?>) call(page2, "getList");
        assertEquals(2, courses1.size());
        assertEquals(2, courses2.size());
        assertFalse(courses1.stream().map(c -> call(c, "getCourseId")).anyMatch(id -> courses2.stream().anyMatch(c -> call(c, "getCourseId").equals(id))));
    }

    private DataWrap<?> login(String password) throws Exception {
        Object repository = type("com.zenletia.galtabex.login.AccountRepository").getConstructor().newInstance();
        LiveData<?> data = (LiveData<?>) call(repository, "loginByPassword", "13800000001", password, null);
        data.observeForever(value -> { });
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return (DataWrap<?>) data.getValue();
    }

    private static BaseApi<?> first(Object observable) {
        return (BaseApi<?>) ((Observable<?>) observable).blockingFirst();
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.zenletia.galtabex", Context.MODE_PRIVATE);
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    /** Calls the public method of that name and argument count, on an instance or (given a Class) a static one. */
    private static Object call(Object target, String name, Object... args) {
        Class<?> owner = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : owner.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target instanceof Class ? null : target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no " + name);
    }
}
