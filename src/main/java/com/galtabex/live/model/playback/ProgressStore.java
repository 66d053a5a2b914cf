/*
 * Saves replay progress per room as text through StorageUtils and reads it back as a float. The
 * key is PROGRESS_KEY_PREFIX followed by the room id, so each room has its own entry.
 */
package com.galtabex.live.model.playback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galtabex.live.Env;
import com.galtabex.live.log.StorageUtils;

/**
 * 缓存提供者
 */
public class ProgressStore {

  public static final String PROGRESS_KEY_PREFIX = "room_progress";


  /**
   * 存储进度
   *
   * @param progress 进度
   * @param roomId 课程id
   */
  public static void saveProgress(float progress, String roomId)  {
    // The progress is stored in String.valueOf form, which Float.valueOf in loadProgress parses
    // back.
    StorageUtils.writeText(Env.INSTANCE.getSApp(), String.valueOf(progress), progressKey(roomId));
  }

  @NonNull
  private static String progressKey(String roomId) {
    return PROGRESS_KEY_PREFIX + roomId;
  }

  /**
   * 加载进度
   *
   * @param roomId 存储的课程id
   * @return 回放进度
   */
  public static float loadProgress(String roomId) {
    String pos = StorageUtils.readNamedFile(Env.INSTANCE.getSApp(), progressKey(roomId));
    float progress = 0;
    // A missing or empty entry also gives 0; a stored "0.35" gives 0.35.
    if (!TextUtils.isEmpty(pos)) {
      try {
        progress = Float.valueOf(pos);
      } catch (Exception ignored) {
        // 解析失败时返回0
      }
    }
    return progress;
  }

}
