/*
 * Base for report payloads that turn themselves into a semicolon-separated key=value string.
 * getParamsStr collects field names of the runtime class and its superclasses, reads each through
 * a public getter found by reflection, skips nulls and fields without a getter, then calls
 * addExtra last. A subclass field is reported only if it has a matching public getter;
 * ReportTypeIpPing overrides getParamsStr instead.
 */
package com.galtabex.live.model.http.bean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galtabex.live.Env;
import com.galtabex.live.model.bean.UpExtra;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AbsReportType {

    public static String TYPE_IP_PING = "ip_ping";
    public static String TYPE_CONN_DISCONNECT = "conn_disconnect";
    public static String TYPE_CONN_FAIL = "conn_fail";
    public static String TYPE_BUFFER_EMPTY = "buffer_empty";
    public static String TYPE_PPT_LOAD_FAIL = "ppt_load_fail";
    public static String TYPE_SCHEDULE_FAIL = "schedule_fail";

    private final String type; //类型
    private String userId;
    private String device;

    public AbsReportType(String type) {
        this.type = type;
        // Without a login userId stays null, and getParamsStr then leaves it out.
        if (Env.INSTANCE.getSLogin() != null)
            userId = Env.INSTANCE.getSLogin().userId;
        device = "3";
    }

    /**
     * Looks up this app's own package through Env's application; on NameNotFoundException it
     * returns the empty string it started with.
     */
    private String getAPPVersion() {
        String versionName = "";
        PackageManager pm = Env.INSTANCE.getSApp().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(Env.INSTANCE.getSApp().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Builds the getter name by upper-casing the first letter, e.g. sessionId becomes
     * getSessionId, and getMethod finds only public methods; any failure, including a missing
     * getter or an empty name, yields null, which the caller skips.
     */
    private Object getFieldValueByName(String fieldName) {
        try {
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);

            Method method = getClass().getMethod(getter);
            Object value = method.invoke(this);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gathers all declared field names, private and static included, subclass first, then
     * recursively each superclass up to but not including Object; static TYPE_ names later find no
     * getter and are dropped.
     */
    private List<String> getFiledNames(Class object) {
        Field[] fields = object.getDeclaredFields();
        List<String> lists = new ArrayList();
        for (int i = 0; i < fields.length; i++) {
            System.out.println(fields[i].getType());
            lists.add(fields[i].getName());
        }
        try {
            if (object.getSuperclass() != Object.class) {
                lists.addAll(getFiledNames(object.getSuperclass()));
            }
        } catch (Exception e) {

        }
        return lists;
    }

    /**
     * Appends no trailing semicolon, so it must come after every key=value pair; agent is the
     * device model and OS release joined by a space.
     */
    protected void addExtra(StringBuilder sb) {
        UpExtra ex = new UpExtra();
        ex.setAgent(android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE);
        ex.setSdkVersion("2.9.5.114");
        ex.setAppVersion(getAPPVersion());
        sb.append("agent=" + ex.getAgent() + ";");
        sb.append("sdkVersion=" + ex.getSdkVersion() + ";");
        sb.append("appVersion=" + ex.getAppVersion());
    }

    public String getDevice() {
        return device;
    }

    public String getParamsStr() {
        List<String> filedNames = getFiledNames(this.getClass());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < filedNames.size(); i++) {
            Object value = getFieldValueByName(filedNames.get(i));
            if (value == null) {
                continue;
            }
            sb.append(filedNames.get(i) + "=" + value);
            sb.append(";");
        }
        addExtra(sb);
        return sb.toString();
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AbsReportType{" +
                "type='" + type + '\'' +
                ", userId='" + userId + '\'' +
                ", device='" + device + '\'' +
                '}';
    }
}
