package com.zenletia.galtabex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenletia.galtabex.common.dialog.KcUserPrivateInfoDialog;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.main.view.MainActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import androidx.work.Configuration;
import com.zenletia.stubserver.StubServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * One backend stand-in for all test classes of a JVM: the app builds its network clients once a process, on the
 * debug host it reads first, so every class must talk to the same server. Also logs in its first user the way the
 * login screen does, and waits for the app's answers.
 */
public final class TestBackend {
    private static StubServer server;
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    private TestBackend() {
    }

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("galtabex.debug.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Logs in the stand-in's first user through the login screen's repository and waits until the app has it. */
    public static void logIn() {
        logIn("13800000001", "study123", 10001);
    }

    /** Logs in a user of the stand-in through the login screen's repository and waits until the app has that user. */
    public static void logIn(String phone, String password, long uid) {
        new AccountRepository().loginByPassword(phone, password, null).observeForever(r -> { });
        waitFor(() -> LoginManager.getInstance().isLoggedIn() && UserSession.getUid() == uid);
    }

    /** Opens the app's deep link (action json) in MainActivity, as a push or a web page does; gives the screen it starts. */
    public static Intent openLink(String action) {
        MainActivity main = openMain(MainActivity.buildIntent(RuntimeEnvironment.getApplication(), action));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts MainActivity as the launcher (intent null) or a link does; closeScreens ends it. */
    public static MainActivity openMain(Intent intent) {
        return openMain(intent, true).get();
    }

    /** Starts MainActivity as openMain does, leaving the home's pop-up ad open unless closeAd; gives its controller. */
    public static ActivityController<MainActivity> openMain(Intent intent, boolean closeAd) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(main);
        answerStartDialogs(main.get(), closeAd);
        return main;
    }

    /**
     * What a user meets over the main screen before anything else, answered as a user does: a first start's privacy
     * guide (its box ticked, then 我同意), then, once the home tab's feed has come, its pop-up ad (closed if closeAd).
     */
    private static void answerStartDialogs(MainActivity main, boolean closeAd) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide instanceof KcUserPrivateInfoDialog && guide.isShowing()) {
            tapAsUser(guide.findViewById(R.id.login_secret_rule_cb));
            tapAsUser(guide.findViewById(R.id.bt_confirm));
        }
        if (((RadioGroup) main.findViewById(R.id.navigationBarLayout)).getCheckedRadioButtonId() == R.id.mallTab) {
            waitFor(() -> hasShownRows(main.getWindow().getDecorView()));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            if (closeAd && ad != null && ad.isShowing() && ad.findViewById(R.id.adClose) != null) {
                tapAsUser(ad.findViewById(R.id.adClose));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Whether a shown list under the view has rows (the home tab's feed has come). */
    public static boolean hasShownRows(View v) {
        if (v instanceof RecyclerView) {
            return v.isShown() && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasShownRows(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the main screens the test opened. An answer that comes after the test would otherwise reach their home feed
     * while Robolectric sets up the next test, which then binds the feed's banner with no application to load it.
     */
    public static void closeScreens() {
        mains.forEach(ActivityController::close);
        mains.clear();
    }

    /** Opens a lesson's openPlayer link (course 103) and gives the screen it starts once it has started one. */
    public static Intent openLesson(String lessonId, String title, long playTime, long finish) {
        MainActivity main = openMain(MainActivity.buildIntent(
                RuntimeEnvironment.getApplication(), "{\"action\":\"openPlayer\",\"response\":\"\",\"extra\":{\"lessonId\":\""
                        + lessonId + "\",\"courseId\":\"103\",\"title\":\"" + title + "\",\"playTime\":" + playTime
                        + ",\"finish\":" + finish + "}}"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The device the player and the classroom check for: storage granted, on Wi-Fi. */
    public static void onWifiWithStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * A device starts the file downloader's service (a room's PPT files, recordings) for its bind; Robolectric hands
     * on only a binder set here. The downloader keeps its service for the process.
     */
    public static void bindDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(null));
    }

    /**
     * A device starts the manifest's WorkManager initializer with the process, Robolectric only when asked; the
     * player's first resume of a logged-in user starts the download queue through WorkManager. It runs with the
     * initializer's default configuration (a pool of workers), as on a device.
     */
    public static void startWorkManager() {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException e) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    /** Counts the loud 16-bit samples (above 1000) that any AudioTrack of the app plays from now on. */
    public static AtomicInteger countLoudSamples() {
        AtomicInteger loud = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> {
            for (int i = 0; i + 1 < pcm.length; i += 2) {
                if (Math.abs((short) ((pcm[i] & 0xff) | pcm[i + 1] << 8)) > 1000) {
                    loud.incrementAndGet();
                }
            }
        });
        return loud;
    }

    /** Runs the main looper and gives the network threads time until done holds, for at most 60 s (a loaded machine). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view as a user can: in its window laid out as a 1080x1920 screen, it is shown, has a size, lies
     * wholly inside each of its parents, carries a word (text or hint) or art, and a finger put down at its centre
     * reaches it: the top-most view that takes that touch is the view, a child or a parent of it, and no dialog of its
     * screen lies over its window. A row of a list or grid goes to the list's item listener, as a tap does.
     */
    public static void tapAsUser(View v) {
        View root = layOut(v);
        assertTrue("not shown", v.isShown());
        assertTrue("no word or art", carries(v));
        Rect r = reached(v, root);
        View above = windowAbove(root);
        assertTrue("under another window of its screen: " + above + " " + (above == null ? "" : words(above)),
                above == null);
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            // A list or grid takes the tap on its row and hands it to its item listener.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.isClickable() && !hasTouchListener(v) && !declares(v.getClass(), "onTouchEvent", MotionEvent.class)) {
            v.performClick();
        } else {
            // A view that acts on the touch itself (a drawn switch, a row that opens when the finger lifts) gets it,
            // through the window as a device hands it on: a touch no view takes goes to the screen (its gestures).
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0);
                root.dispatchTouchEvent(e);
                e.recycle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Taps the screen's view once it is built and shown: a page shows its loading view over its content until its data
     * come.
     */
    public static void tapWhenShown(Activity screen, int id) {
        waitFor(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        tapAsUser(screen.findViewById(id));
    }

    /**
     * Drags the view as a finger does (a wheel turned): it is shown, sized, inside its window and reached at its
     * centre, where the finger goes down, moves dy pixels down (up when negative) and lifts.
     */
    public static void dragAsUser(View v, float dy) {
        View root = layOut(v);
        assertTrue("not shown", v.isShown());
        Rect r = reached(v, root);
        long now = SystemClock.uptimeMillis();
        for (MotionEvent e : new MotionEvent[] {
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0),
                MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, r.exactCenterX(), r.exactCenterY() + dy, 0),
                MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY() + dy, 0)}) {
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The view's place in its window, once it has a size, lies wholly inside each of its parents and is where a finger
     * put down at its centre lands: the top-most view taking that touch is the view, a child or a parent of it.
     */
    private static Rect reached(View v, View root) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        assertTrue("no size", !r.isEmpty());
        for (View c = v; c != root; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            r.offset(c.getLeft() - p.getScrollX(), c.getTop() - p.getScrollY());
            assertTrue("outside the window at " + r, new Rect(0, 0, p.getWidth(), p.getHeight()).contains(r));
        }
        View hit = touchTaker(root, r.exactCenterX(), r.exactCenterY());
        assertTrue("under another view at " + r + ": " + hit, within(hit, v) || within(v, hit));
        return r;
    }

    private static boolean hasTouchListener(View v) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            if (listeners == null) {
                return false;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A shown window of the same screen that lies over the view's window and takes every touch (a dialog), or null: a
     * finger can't reach a screen under its dialog. A screen's own window lies under all its dialogs, whenever they
     * came; dialogs lie in the order they came.
     */
    @SuppressWarnings("unchecked")
    private static View windowAbove(View root) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            Field params = global.getClass().getDeclaredField("mParams");
            views.setAccessible(true);
            params.setAccessible(true);
            List<View> windows = (List<View>) views.get(global);
            List<WindowManager.LayoutParams> attrs = (List<WindowManager.LayoutParams>) params.get(global);
            int own = windows.indexOf(root);
            Activity screen = screenOf(root);
            for (int i = 0; own >= 0 && screen != null && i < windows.size(); i++) {
                WindowManager.LayoutParams a = attrs.get(i);
                boolean over = i != own && a.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                        && (i > own || attrs.get(own).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
                if (over && windows.get(i).isShown() && screenOf(windows.get(i)) == screen
                        && (a.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                    return windows.get(i);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The words a window shows, for a failure's message. */
    private static String words(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? "'" + ((TextView) v).getText() + "' " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(words(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The activity a window's root belongs to: its own, or the one its dialog was opened from; null if none. */
    private static Activity screenOf(View root) throws ReflectiveOperationException {
        Context c = root.getContext();
        try {
            Field window = root.getClass().getDeclaredField("mWindow");
            window.setAccessible(true);
            c = ((Window) window.get(root)).getContext();
        } catch (NoSuchFieldException e) {
            // Not a decor (a popup's root): its own context.
        }
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Puts a finger down at x, y of the window's root, as the window hands a touch on to its views, and takes it
     * away again (a cancel): the deepest view that took the touch, or the root when no view did (the touch goes to
     * the screen itself).
     */
    private static View touchTaker(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        try {
            // A window's decor hands touches to its activity or dialog first; its super dispatch goes to the views only.
            Method dispatch;
            try {
                dispatch = root.getClass().getMethod("superDispatchTouchEvent", MotionEvent.class);
            } catch (NoSuchMethodException e) {
                dispatch = View.class.getMethod("dispatchTouchEvent", MotionEvent.class);
            }
            boolean taken = (Boolean) dispatch.invoke(root, down);
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View hit = root;
            for (Object target; hit instanceof ViewGroup && (target = first.get(hit)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                hit = (View) child.get(target);
            }
            dispatch.invoke(root, cancel);
            return taken ? hit : root;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            down.recycle();
            cancel.recycle();
        }
    }

    /** Whether inner is outer or lies inside it. */
    private static boolean within(View inner, View outer) {
        for (Object p = inner; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** Lays the window of the view out as a 1080x1920 screen, so that lists make their rows; its root view. */
    public static View layOut(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static boolean carries(View v) {
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null
                && ((TextView) v).getHint().length() > 0 || Arrays.stream(((TextView) v).getCompoundDrawables())
                .anyMatch(Objects::nonNull))
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || shows(v.getBackground())
                || !(v instanceof TextView || v instanceof ImageView || v instanceof ViewGroup) && declares(v.getClass(), "onDraw", Canvas.class)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).isShown() && carries(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a background shows: not a clear colour, nor a ripple that shows only under a finger. */
    private static boolean shows(Drawable d) {
        return d != null && !(d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 0)
                && !(d instanceof RippleDrawable && ((RippleDrawable) d).getNumberOfLayers() == 0);
    }

    /** Whether a view class of the app's own (not the framework's) has its own such method: draws or takes touches. */
    private static boolean declares(Class<?> c, String method, Class<?> argument) {
        for (; c != null && !c.getName().startsWith("android") && !c.getName().startsWith("com.google.android");
                c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(method, argument);
                return true;
            } catch (NoSuchMethodException e) {
                // its parent class may
            }
        }
        return false;
    }
}
