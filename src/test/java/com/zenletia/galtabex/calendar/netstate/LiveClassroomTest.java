package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.classroom.view.ClassroomAdapter;
import com.galtabex.discuss.common.bean.Message;
import com.galtabex.library.qbank.BankScreens;
import com.galtabex.live.R;
import com.galtabex.live.discuss.packet.DownDiscussConnectPacket;
import com.galtabex.live.discuss.packet.ProtocolType;
import com.galtabex.live.discuss.packet.RoleType;
import com.galtabex.live.discuss.packet.UpDiscussConnectPacket;
import com.galtabex.live.discuss.packet.UpDiscussMessagePacket;
import com.galtabex.live.model.livedomain.ver2.ParserGroup;
import com.galtabex.live.model.livedomain.ver2.parser.DiscussMsg;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.util.HashUtils;
import com.zenletia.stubserver.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The openPlayer link of a lesson that is live now (5010) opens the classroom on the access point stand-in: the
 * app logs in to the room with the sign checkLiveType gave and shows what the room sends (a question, the speaking
 * panel; the board in LiveClassroomBoardTest); the chat runs beside it; the hand-up and the answers reach the access
 * point; the player's back button opens the exit dialog, whose 退出 leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassroomTest {

    private StubServer server;
    private ActivityController<ClassroomActivity> screen;

    private ClassroomActivity joinRoom() throws Exception {
        server = TestBackend.start();
        screen = joinRoom(server, true);
        return screen.get();
    }

    /**
     * Opens lesson 5010 as user 10002 (the mic allowed or not) and waits until the room is joined: the access point
     * logged the user in and the classroom shows the teacher online.
     */
    static ActivityController<ClassroomActivity> joinRoom(StubServer server, boolean mic) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.bindDownloader();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();
        if (mic) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        int logins = actions(server, "10002 login");
        long now = System.currentTimeMillis();
        Intent next = TestBackend.openLesson("5010", "开班导学", now - 900_000L, now + 3_600_000L);
        ActivityController<ClassroomActivity> screen = Robolectric.buildActivity(ClassroomActivity.class, next).setup();
        View root = screen.get().getWindow().getDecorView();
        settle(() -> actions(server, "10002 login") > logins && texts(root).contains("老师在线"));
        return screen;
    }

    @Test
    public void liveLessonJoinsItsRoom() throws Exception {
        ClassroomActivity room = joinRoom();
        assertFalse(texts(room.getWindow().getDecorView()).contains("服务异常!"));
        assertFalse(room.isFinishing());
        // The room's online count from the chat (the user's own chat login, and others' that are in).
        settle(() -> texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("[1-9]\\d*人在线")));
        // A live lesson has no played time or length: no "null/null" (the played/total time shows while a drag seeks).
        List<String> shown = texts(room.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.contains("null/")));
        // 公告 opens the room's announcements, newest first.
        tapAsUser(BankScreens.text(TestBackend.layOut(room.getWindow().getDecorView()), "公告"));
        View announcements = room.findViewById(com.galtabex.classroom.R.id.announcementWidget);
        assertTrue(announcements.isShown());
        settle(() -> texts(announcements).size() == 2);
        assertEquals(List.of("课后作业：录一段两分钟的自我介绍", "本节课讲义在课程资料里下载"), texts(announcements));
        // A tap on a line is the panel's: it reaches nothing under it (the chat's 只看老师 stays off).
        CompoundButton onlyTeacher = (CompoundButton) BankScreens.text(room.getWindow().getDecorView(), "只看老师");
        for (int i = 0; i < ((ViewGroup) announcements).getChildCount(); i++) {
            tapAsUser(((ViewGroup) announcements).getChildAt(i));
        }
        assertTrue(announcements.isShown());
        assertFalse(onlyTeacher.isChecked());
    }

    @Test
    public void chatSendsAndShowsMessages() throws Exception {
        ClassroomActivity room = joinRoom();
        RecyclerView list = room.findViewById(com.galtabex.classroom.R.id.classroomRecyclerView);
        // Another participant's message in the room's chat.
        settle(() -> texts(list).contains("老师好，我准备好了"));

        tapAsUser(room.findViewById(com.galtabex.classroom.R.id.discussInputContainerView));
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(com.galtabex.classroom.R.id.editText);
        View send = input.findViewById(com.galtabex.classroom.R.id.sendButton);
        assertEquals("说点什么…", text.getHint().toString());
        // A blank message: the send button takes no tap.
        text.setText("   ");
        settle(() -> !send.isClickable());

        text.setText("第二页没看清");
        settle(send::isClickable);
        tapAsUser(send);
        assertFalse(input.isShowing());
        settle(() -> texts(list).contains("第二页没看清"));
        // The teacher posts after the join: it shows; the list holds every message once, none lost.
        postToChat("30001", "周老师", "好的，我们回到第二页");
        settle(() -> texts(list).contains("好的，我们回到第二页"));
        List<String> held = new ArrayList<>();
        for (Object row : ((ClassroomAdapter) list.getAdapter()).getDataList()) {
            if (row instanceof Message) {
                held.add(((Message) row).getText());
            }
        }
        assertEquals(List.of("老师好，我准备好了", "第二页没看清", "好的，我们回到第二页"), held);
    }

    /** Another participant of lesson 5010's room logs in to its chat (the room's sign) and posts, as that client does. */
    private void postToChat(String userId, String name, String text) throws Exception {
        long ts = System.currentTimeMillis();
        byte[] login = DiscussMsg.Companion.encodeWithType(ProtocolType.upDiscussConnectPacket, 0, UpDiscussConnectPacket
                .newBuilder().setRole(RoleType.teacher).setUserId(userId).setUserName(name).setRoomId("r5010").setTs(ts)
                .setSign(HashUtils.md5(userId + ":r5010:" + ts)).build());
        JsonArray frames = JsonParser.parseString(post("/discuss/login", login)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("data");
        byte[] bytes = new byte[frames.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = frames.get(i).getAsByte();
        }
        String token = ((DownDiscussConnectPacket) new ParserGroup().parse(bytes).get(0).getData()).getToken();
        post("/discuss/send", DiscussMsg.Companion.encodeWithType(ProtocolType.upDiscussMessagePacket, 0,
                UpDiscussMessagePacket.newBuilder().setToken(token).setMessage(text).setSendTime(System.currentTimeMillis()).build()));
    }

    private String post(String path, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void raisedHandReachesTheRoomOnceTheMicIsAllowed() throws Exception {
        server = TestBackend.start();
        screen = joinRoom(server, false);
        int hands = actions("10002 hand");
        closeGuide(screen.get());
        // Without the mic the hand stays down; with it the hand-up goes to the room (after the first tap, in order).
        tapAsUser(screen.get().findViewById(R.id.up_hand));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tapAsUser(screen.get().findViewById(R.id.up_hand));
        settle(() -> actions("10002 hand") > hands);
        assertEquals(hands + 1, actions("10002 hand"));
        assertTrue(server.liveRoom("r5010").getAsJsonArray("hands").toString().contains("10002"));
    }

    @Test
    public void questionIsAnswered() throws Exception {
        ClassroomActivity room = joinRoom();
        View toggle = room.findViewById(R.id.answer_toggle);
        settle(toggle::isShown);
        closeGuide(room);
        tapAsUser(toggle);
        RecyclerView options = room.findViewById(R.id.answer_recycler_view);
        settle(() -> options.isShown() && options.getChildCount() == 4);
        tapAsUser(options.getChildAt(1));
        TextView commit = room.findViewById(R.id.title_text);
        tapAsUser(commit);
        settle(() -> {
            JsonObject answers = server.liveRoom("r5010").getAsJsonObject("answers");
            return answers.has("10002") && answers.get("10002").getAsInt() == 1;
        });
        assertEquals("已提交", commit.getText().toString());
    }

    @Test
    public void exitDialogLeavesTheRoom() throws Exception {
        ClassroomActivity room = joinRoom();
        int logouts = actions("10002 logout");
        closeGuide(room);
        if (!room.findViewById(com.galtabex.classroom.R.id.rightControllerLayout).isShown()) {
            tapAsUser(room.findViewById(com.galtabex.classroom.R.id.playerLayout));
            settle(room.findViewById(com.galtabex.classroom.R.id.rightControllerLayout)::isShown);
        }
        // The player's bar shows no icon that nothing listens on (capture, the speaking panel's close).
        assertFalse(room.findViewById(com.galtabex.classroom.R.id.buttonCapture).isShown());
        assertFalse(room.findViewById(com.galtabex.classroom.R.id.speakViewClose).isShown());
        tapAsUser(room.findViewById(com.galtabex.classroom.R.id.buttonBack));
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.galtabex.classroom.R.id.buttonOK) != null);
        TextView leave = ShadowDialog.getLatestDialog().findViewById(com.galtabex.classroom.R.id.buttonOK);
        assertEquals("退出", leave.getText().toString());
        tapAsUser(leave);
        settle(room::isFinishing);
        screen.pause().stop().destroy();
        settle(() -> actions("10002 logout") > logouts);
    }

    @After
    public void leaveScreen() {
        TestBackend.closeScreens();
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    private int actions(String action) {
        return actions(server, action);
    }

    /** How many of the room's recorded actions at the access point are this one. */
    static int actions(StubServer server, String action) {
        JsonObject r = server.liveRoom("r5010");
        int n = 0;
        if (r != null) {
            for (JsonElement a : r.getAsJsonArray("actions")) {
                n += a.getAsString().equals(action) ? 1 : 0;
            }
        }
        return n;
    }

    /** Moves the main looper's clock on (the views' delayed posts) and the network threads until done holds. */
    static void settle(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** Dismisses the first visit's gesture guide over the player (我知道了) as a user does, when it is on screen. */
    static void closeGuide(Activity room) {
        View label = BankScreens.text(TestBackend.layOut(room.getWindow().getDecorView()), "我知道了");
        if (label != null) {
            tapAsUser((View) label.getParent());
            assertFalse(label.isShown());
        }
    }

    /** The texts of the shown text views under v. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
