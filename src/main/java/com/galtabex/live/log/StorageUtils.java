/*
 * Static helpers for reading and writing text, Gson JSON and protobuf bytes in the app's private
 * files directory, checking the active network, printing the current call stack to the SDK log,
 * and converting dp to pixels. getFile resolves names under getFilesDir, the same directory
 * openFileOutput writes to, so the read methods can read back what writeText, writeJson and
 * writeBytes wrote. Errors are caught and printed rather than thrown: reads fall back to null or
 * an empty string, and writes return false.
 */
package com.galtabex.live.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.GeneratedMessageV3;
import com.galtabex.live.Env;
import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.codec.MessageRegistry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class StorageUtils {


    /**
     * Prints frames from index limit down to 1, so the outermost requested caller comes first and
     * each deeper frame is indented three more spaces. Indexes past the end of the stack are
     * skipped, and frame 0 is never printed. With limit 3, frames 3, 2 and 1 get 0, 3 and 6 spaces
     * of indent.
     */
    public static void logStackTrace(String tag, int limit) {
        StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
        StringBuilder tabStr = new StringBuilder();
        for (int i = limit; i > 0; i--) {
            if (i < stackArray.length) {
                StackTraceElement element = stackArray[i];
                String simpleClassName = getSimpleClassName(element.getClassName());
                String methodName = element.getMethodName();
                String fileName = element.getFileName();
                int lineNum = element.getLineNumber();

                LiveSdkImpl.INSTANCE.log(tag, "║ " + tabStr.toString() + simpleClassName + "." + methodName
                        + "  (" + fileName + ":" + lineNum + ")");
                tabStr.append("   ");
            }
        }
    }


    /**
     * Returns false when no application is set or there is no active network; otherwise it reports
     * isAvailable, which is not the same as being connected.
     */
    public static boolean isNetworkAvailable() {
        if (Env.INSTANCE.getSApp() != null) {
            ConnectivityManager connectivity = (ConnectivityManager) Env.INSTANCE.getSApp().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info != null) {
                return info.isAvailable();
            }
        }

        return false;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Env.INSTANCE.getSApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        // Only an active Wi-Fi network counts; mobile and other types return false even when
        // connected.
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return activeNetworkInfo.isConnected();
        } else {
            return false;
        }
    }

    public static String readNamedFile(Context context, String fileName) {
        File file = getFile(context, fileName);
        return readFileText(context, file);
    }


    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5F);
    }


    @NonNull
    public static File getFile(Context context, String fileName) {
        return new File(context.getFilesDir() + "/" + fileName);
    }


    private static String getSimpleClassName(String name) {
        // With no dot, lastIndex is -1 and the whole name is returned; nested classes keep their $
        // suffix, as in Outer$Inner.
        int lastIndex = name.lastIndexOf(".");
        return name.substring(lastIndex + 1);
    }


    private static String readStream(InputStream is) {
        if (is == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        BufferedReader reader = null;

        try {
            // The reader uses the platform default charset, and lines are appended with no
            // separator, so line breaks are lost. After an IOException, the text read so far is
            // returned.
            reader = new BufferedReader(new InputStreamReader(is));

            String str;
            while ((str = reader.readLine()) != null) {
                result.append(str);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result.toString();
    }

    public static String readFileText(Context context, File file) {
        try {
            // A missing file gives an empty string rather than null, so callers can treat absent
            // and empty files alike.
            if (file.exists()) {
                return readStream(new FileInputStream(file));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static <T> T readJsonFile(Context context, String fileName, Class<T> clz) {
        String json = readNamedFile(context, fileName);
        // Null covers a missing file, an empty file and malformed JSON alike, so callers cannot
        // tell these cases apart.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(json, clz);
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    public static <T> T readJsonResource(Context context, int id, Class<T> clz) {
        // openRawResource throws for an unknown id, and that exception is not caught here.
        String json = readStream(context.getResources().openRawResource(id));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(json, clz);
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    public static <T> boolean writeJson(Context context, String fileName, T data) {
        return writeText(context, createGson().toJson(data), fileName);
    }

    public static boolean writeProto(Context context, String fileName, GeneratedMessageV3 data) {
        return writeBytes(context, fileName, data.toByteArray());
    }

    public static boolean writeBytes(Context context, String fileName, byte[] data) {
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name. True is returned only once the
            // bytes are flushed, and any exception yields false.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            dos = new DataOutputStream(fos);
            dos.write(data);
            dos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @NonNull
    private static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static boolean writeText(Context context, String content, String path) {
        // Empty or null content deletes the file instead of writing it, and reports true whether
        // or not a file was removed.
        if (TextUtils.isEmpty(content)) {
            deleteFile(context, path);
            return true;
        }
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        try {
            fos = context.openFileOutput(path, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
            writer.write(content);
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return false;
    }


    /**
     * Returns false both when the file is absent and when deletion fails.
     */
    public static boolean deleteFile(Context context, String path) {
        File file = getFile(context, path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }


    public static <T extends GeneratedMessageV3> T readProto(Context context, String fileName,
            int type) {
        // The type key picks the parser from MessageRegistry.PARSERS, and the result is cast
        // unchecked, so type must match T. A missing file or unparsable bytes raise IOException
        // subclasses and give null.
        try (FileInputStream fis = new FileInputStream(getFile(context, fileName))) {
            return (T) MessageRegistry.PARSERS.get(type)
                    .parseFrom(fis);
        } catch (IOException e) {
            return null;
        }
    }

}
