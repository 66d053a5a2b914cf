/*
 * Stands in for the backend's course materials (the course home's 课程服务): the "materials" of data.json, folders
 * (type 1) and files (type 2) under a folder (parentId, 0 the course's top level). A file is made here from its entry
 * and served under /static/material/<id>.pdf (a plain PDF of its "pages") or <id>.mp3 (silent MP3 audio of its
 * "seconds"); the list gives its size and MD5, which the app checks after the download.
 */
package com.zenletia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenletia.stubserver.StubServer.ApiError;
import com.zenletia.stubserver.StubServer.Req;

import static com.zenletia.stubserver.State.num;
import static com.zenletia.stubserver.State.str;

final class MaterialRoutes {

    private MaterialRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state;
        // DataPacketBean {courseId, courseType, materials}: the materials under materialId (none: the top level).
        s.route("GET", "/teaching-extension/app/mycourse/material/list", r -> {
            JsonObject c = Routes.ownedCourse(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("courseId", String.valueOf(num(c, "courseId")));
            o.addProperty("courseType", String.valueOf(num(c, "type")));
            o.add("materials", children(st, num(c, "courseId"), r.intParam("materialId", 0)));
            return o;
        });
        // The files of one folder of the course, as a list of Material.
        s.route("GET", "/teaching-extension/app/mycourse/material/sub/list", r -> {
            long courseId = num(Routes.ownedCourse(st, r), "courseId");
            JsonObject folder = st.find("materials", "id", r.intParam("materialId", 0));
            if (folder == null || num(folder, "courseId") != courseId || num(folder, "type") != 1) {
                throw new ApiError(400, "没有这个资料");
            }
            return children(st, courseId, num(folder, "id"));
        });
        s.fileRoute("/static/material/", "application/octet-stream", r -> {
            String name = r.path.substring(17);
            JsonObject m = name.matches("\\d{1,9}\\.(pdf|mp3)") ? st.find("materials", "id", Long.parseLong(name.replaceAll("\\..*", ""))) : null;
            return m == null || num(m, "type") != 2 || !name.equals(fileName(m)) ? null : file(m);
        });
    }

    private static JsonArray children(State st, long courseId, long parentId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.list("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "courseId") != courseId || num(m, "parentId") != parentId) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(num(m, "id")));
            o.addProperty("name", str(m, "name"));
            o.addProperty("type", num(m, "type"));
            o.addProperty("weight", num(m, "weight"));
            o.addProperty("courseId", String.valueOf(courseId));
            o.addProperty("unread", num(m, "unread"));
            o.addProperty("ctime", num(m, "ctime"));
            if (num(m, "type") == 2) {
                byte[] f = file(m);
                o.addProperty("url", "/static/material/" + fileName(m));
                o.addProperty("size", f.length);
                o.addProperty("md5", State.md5(f));
            }
            a.add(o);
        }
        return a;
    }

    private static String fileName(JsonObject m) {
        return num(m, "id") + (m.has("pages") ? ".pdf" : ".mp3");
    }

    private static byte[] file(JsonObject m) {
        return m.has("pages") ? Translator.pdf((int) num(m, "pages")) : DownloadRoutes.mp3(str(m, "name"), num(m, "seconds") * 1000);
    }
}
