/*
 * Gives each data binding variable name in the classroom module a fixed int id, which binding
 * classes and notifyPropertyChanged calls pass instead of the name. The ids run from 0 to 43 with
 * no gaps, and no id is used twice.
 */
package com.galtabex.classroom;

/**
 * Integer ids for this module's data binding variables. Ids 0 to 27 follow ClassroomDataBinderMapper's
 * name table; the names the bindings use beyond it follow in name order.
 */
public class BR {
  /**
   * Id 0 is the data binding library's wildcard: notifyPropertyChanged(BR._all) or notifyChange()
   * tells observers that every property may have changed.
   */
  public static final int _all = 0;

  public static final int cameraOpened = 1;

  public static final int clickable = 2;

  public static final int ctime = 3;

  public static final int currServer = 4;

  public static final int data = 5;

  public static final int delayedPort = 6;

  public static final int discuss = 7;

  public static final int gag = 8;

  public static final int isJustShowTeacher = 9;

  public static final int isLive = 10;

  /**
   * isLocked (11) and locked (33) are separate variables with separate ids, as are isPlayback (12)
   * and playback (37), and isTeacherOnline (14) and teacherOnline (42). Notifying one of a pair
   * does not refresh bindings on the other.
   */
  public static final int isLocked = 11;

  public static final int isPlayback = 12;

  public static final int isPlaybackOnline = 13;

  public static final int isTeacherOnline = 14;

  public static final int maxDelay = 15;

  public static final int micModel = 16;

  public static final int model = 17;

  public static final int onlineAudience = 18;

  public static final int recommend = 19;

  public static final int role = 20;

  public static final int selectCount = 21;

  public static final int selected = 22;

  public static final int showQuestion = 23;

  public static final int text = 24;

  public static final int time = 25;

  public static final int userName = 26;

  public static final int viewModel = 27;

  public static final int checked = 28;

  public static final int content = 29;

  public static final int controlsVisible = 30;

  public static final int enabled = 31;

  public static final int loading = 32;

  public static final int locked = 33;

  public static final int onlineCount = 34;

  public static final int outlineEnabled = 35;

  public static final int panelVisible = 36;

  public static final int playback = 37;

  public static final int sendable = 38;

  public static final int speakEnabled = 39;

  public static final int speedEnabled = 40;

  public static final int teacher = 41;

  public static final int teacherOnline = 42;

  public static final int teacherVisible = 43;
}
