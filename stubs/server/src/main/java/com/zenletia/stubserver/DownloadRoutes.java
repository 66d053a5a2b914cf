/*
 * Stands in for the backend's offline downloads: the lessons of a held course offered for download (by the course's
 * chapters, or by the personal service's stages) and their recordings under /static/offline/. Each recording is made
 * here from its lesson: silent MP3 audio, one second for every ten minutes of the lesson, after an ID3 tag with the
 * lesson's title, served with its first 64 bytes inverted as the app's offline player expects its files.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class DownloadRoutes {

    /** One MPEG-2 Layer III frame of silence: 8 kbit/s, 16 kHz, mono, 36 bytes, 36 ms. */
    private static final byte[] SILENT_FRAME = new byte[36];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xF3;
        SILENT_FRAME[2] = (byte) 0x18;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    private DownloadRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        // LessonCacheDownload groups (DownloadGroupBean {id, name, lessons}): the course's lessons by their "group", each
        // lesson with its group's id, name and position.
        s.route("GET", "/teaching-extension/app/mycourse/offline/live/list", r -> {
            JsonArray a = new JsonArray();
            Routes.lessonGroups(st, num(Routes.ownedCourse(st, r), "courseId")).forEach((name, lessons) -> {
                JsonObject g = new JsonObject();
                g.addProperty("id", String.valueOf(a.size() + 1));
                g.addProperty("name", name);
                JsonArray list = offlineLessons(st, lessons);
                list.forEach(e -> {
                    e.getAsJsonObject().addProperty("groupId", a.size() + 1);
                    e.getAsJsonObject().addProperty("groupName", name);
                    e.getAsJsonObject().addProperty("groupIndex", a.size() + 1);
                });
                g.add("lessons", list);
                a.add(g);
            });
            return a;
        });
        // The personal service's stages (PersonalDownloadGroupBean {title, lessons}): lessons with an "assistStage".
        s.route("GET", "/teaching-extension/app/mycourse/offline/assist/service", r -> {
            long courseId = num(Routes.ownedCourse(st, r), "courseId");
            Map<String, List<JsonObject>> stages = new LinkedHashMap<>();
            for (JsonElement e : st.list("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (num(l, "courseId") == courseId && l.has("assistStage")) {
                    stages.computeIfAbsent(str(l, "assistStage"), t -> new ArrayList<>()).add(l);
                }
            }
            JsonArray a = new JsonArray();
            stages.forEach((title, lessons) -> {
                JsonObject g = new JsonObject();
                g.addProperty("title", title);
                JsonArray list = offlineLessons(st, lessons);
                list.forEach(e -> {
                    e.getAsJsonObject().addProperty("assistStageId", a.size() + 1);
                    e.getAsJsonObject().addProperty("assistStageTitle", title);
                });
                g.add("lessons", list);
                a.add(g);
            });
            return a;
        });
        s.fileRoute("/static/offline/", "application/octet-stream", r -> {
            String name = r.path.substring(16);
            JsonObject l = name.matches("\\d{1,9}\\.mp3") ? st.find("lessons", "id", Long.parseLong(name.replace(".mp3", ""))) : null;
            return l == null ? null : recording(l);
        });
    }

    private static JsonArray offlineLessons(State st, List<JsonObject> lessons) {
        JsonArray a = new JsonArray();
        for (JsonObject l : lessons) {
            JsonObject c = st.find("courses", "courseId", num(l, "courseId"));
            JsonObject o = new JsonObject();
            o.addProperty("courseId", String.valueOf(num(l, "courseId")));
            o.addProperty("lessonId", String.valueOf(num(l, "id")));
            o.addProperty("title", str(l, "title"));
            int index = 0;
            for (JsonElement e : st.list("lessons")) {
                index += num(e.getAsJsonObject(), "courseId") == num(l, "courseId") ? 1 : 0;
                if (e == l) {
                    break;
                }
            }
            o.addProperty("index", index);
            o.addProperty("teacherName", str(st.find("teachers", "id", c.getAsJsonArray("teacherIds").get(0).getAsLong()), "name"));
            // 1 the recording of a live lesson, 2 a recorded lesson (liveType 4).
            o.addProperty("lessonType", l.has("liveType") && num(l, "liveType") == 4 ? 2 : 1);
            o.addProperty("lessonUrl", "/static/offline/" + num(l, "id") + ".mp3");
            o.addProperty("androidSize", recording(l).length);
            a.add(o);
        }
        return a;
    }

    /** The lesson's recording as served: the first 64 bytes inverted. */
    static byte[] recording(JsonObject l) {
        byte[] b = mp3(str(l, "title"), (num(l, "finish") - num(l, "begin")) / 600);
        for (int i = 0; i < 64 && i < b.length; i++) {
            b[i] = (byte) ~b[i];
        }
        return b;
    }

    /** Silent MP3 audio of the given length, after an ID3v2.4 tag holding the title (TIT2, UTF-8). */
    static byte[] mp3(String title, long millis) {
        byte[] text = title.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0});
        out.writeBytes(syncSafe(10 + 1 + text.length));
        out.writeBytes(new byte[]{'T', 'I', 'T', '2'});
        out.writeBytes(syncSafe(1 + text.length));
        out.writeBytes(new byte[]{0, 0, 3});
        out.writeBytes(text);
        for (long t = 0; t < millis; t += 36) {
            out.writeBytes(SILENT_FRAME);
        }
        return out.toByteArray();
    }

    private static byte[] syncSafe(int n) {
        return new byte[]{(byte) (n >> 21 & 0x7F), (byte) (n >> 14 & 0x7F), (byte) (n >> 7 & 0x7F), (byte) (n & 0x7F)};
    }
}
