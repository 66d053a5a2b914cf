package com.galtabex.live;

/**
 * Integer ids for this module's data binding variables. Ids 0 to 13 follow LiveDataBinderMapper's
 * name table; the names the bindings use beyond it follow in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int cameraOpened = 1;

  public static final int currServer = 2;

  public static final int data = 3;

  public static final int delayedPort = 4;

  public static final int discuss = 5;

  public static final int gag = 6;

  public static final int maxDelay = 7;

  public static final int micModel = 8;

  public static final int model = 9;

  public static final int selectCount = 10;

  public static final int selected = 11;

  public static final int text = 12;

  public static final int time = 13;

  public static final int cameraOpen = 14;

  public static final int content = 15;

  public static final int editSelected = 16;

  public static final int item = 17;

  public static final int label = 18;

  public static final int pageCount = 19;

  public static final int pageIndex = 20;

  public static final int pageTitle = 21;

  public static final int playViewModel = 22;

  public static final int port = 23;

  public static final int presenter = 24;

  public static final int speaker = 25;
}
