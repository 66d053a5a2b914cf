/*
 * Holds the lookup tables for the live-class wire protocol. Int constants name each message type
 * id, three lists group the downstream ids that get dispatched, and PARSERS maps each id to the
 * protobuf Parser that decodes its payload. All of it is filled by static initializers, which run
 * in textual order when the class is first used. That order creates the lists before the first
 * static block adds to them, and fills QUESTION_TYPES and VIDEO_TYPES before they are copied into
 * DOWN_MESSAGE_TYPES. PARSERS.get(id) returns the parser for a type id, and HashMap.get returns
 * null for any id never put here. The collections are public and mutable; nothing in this class
 * changes them after initialization.
 */
package com.galtabex.live.model.codec;

import com.google.protobuf.Parser;
import com.galtabex.live.model.proto.message.ChipMeta;
import com.galtabex.live.model.proto.message.DownAnnouncement;
import com.galtabex.live.model.proto.message.DownAudioBlock;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDiscussGag;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownEOF;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownExternal;
import com.galtabex.live.model.proto.message.DownLiveOver;
import com.galtabex.live.model.proto.message.DownLocalLogin;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownLogout;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownOnlineAudience;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;
import com.galtabex.live.model.proto.message.DownQuestionAnswer;
import com.galtabex.live.model.proto.message.DownQuestionClose;
import com.galtabex.live.model.proto.message.DownQuestionCreate;
import com.galtabex.live.model.proto.message.DownSpeakAllow;
import com.galtabex.live.model.proto.message.DownSpeakAsk;
import com.galtabex.live.model.proto.message.DownSpeakClose;
import com.galtabex.live.model.proto.message.DownSpeakConfirm;
import com.galtabex.live.model.proto.message.DownSpeakCreate;
import com.galtabex.live.model.proto.message.DownSpeakOver;
import com.galtabex.live.model.proto.message.DownSpeakWait;
import com.galtabex.live.model.proto.message.DownUserVideoChange;
import com.galtabex.live.model.proto.message.DownUserVideoEnd;
import com.galtabex.live.model.proto.message.DownUserVideoStart;
import com.galtabex.live.model.proto.message.DownVideoBlock;
import com.galtabex.live.model.proto.message.DownVideoEnd;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.DownWipeLineArea;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.UpAnnouncement;
import com.galtabex.live.model.proto.message.UpAudioBlock;
import com.galtabex.live.model.proto.message.UpClassConfig;
import com.galtabex.live.model.proto.message.UpDiscuss;
import com.galtabex.live.model.proto.message.UpDiscussGag;
import com.galtabex.live.model.proto.message.UpDrawLine;
import com.galtabex.live.model.proto.message.UpDrawText;
import com.galtabex.live.model.proto.message.UpExternal;
import com.galtabex.live.model.proto.message.UpHeartBeat;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.model.proto.message.UpLogout;
import com.galtabex.live.model.proto.message.UpMediaMeta;
import com.galtabex.live.model.proto.message.UpPPTPage;
import com.galtabex.live.model.proto.message.UpPlayback;
import com.galtabex.live.model.proto.message.UpQuestionAnswer;
import com.galtabex.live.model.proto.message.UpQuestionClose;
import com.galtabex.live.model.proto.message.UpQuestionCreate;
import com.galtabex.live.model.proto.message.UpSpeakAllow;
import com.galtabex.live.model.proto.message.UpSpeakAsk;
import com.galtabex.live.model.proto.message.UpSpeakClose;
import com.galtabex.live.model.proto.message.UpSpeakCreate;
import com.galtabex.live.model.proto.message.UpSpeakOver;
import com.galtabex.live.model.proto.message.UpUserVideoEnd;
import com.galtabex.live.model.proto.message.UpUserVideoStart;
import com.galtabex.live.model.proto.message.UpVideoBlock;
import com.galtabex.live.model.proto.message.UpVideoEnd;
import com.galtabex.live.model.proto.message.UpVideoStart;
import com.galtabex.live.model.proto.message.UpWipeLineArea;
import com.galtabex.live.model.proto.message.UpWipeOff;
import com.galtabex.live.model.proto.teacher.message.DownCameraList;
import com.galtabex.live.model.proto.teacher.message.DownCompressPdf;
import com.galtabex.live.model.proto.teacher.message.DownComputerInfo;
import com.galtabex.live.model.proto.teacher.message.DownConnect;
import com.galtabex.live.model.proto.teacher.message.DownMicSetting;
import com.galtabex.live.model.proto.teacher.message.DownTeacherVideo;
import com.galtabex.live.model.proto.teacher.message.DownVolume;
import com.galtabex.live.model.proto.teacher.message.DownWindowList;
import com.galtabex.live.model.proto.teacher.message.TeacherLocalPing;
import com.galtabex.live.model.proto.teacher.message.TeacherLocalPong;
import com.galtabex.live.model.proto.teacher.message.TeacherProtocolIds;
import com.galtabex.live.model.proto.teacher.message.UpCameraList;
import com.galtabex.live.model.proto.teacher.message.UpCameraStart;
import com.galtabex.live.model.proto.teacher.message.UpCompressPdf;
import com.galtabex.live.model.proto.teacher.message.UpConnect;
import com.galtabex.live.model.proto.teacher.message.UpDisconnectLocal;
import com.galtabex.live.model.proto.teacher.message.UpMicSetting;
import com.galtabex.live.model.proto.teacher.message.UpShareScreen;
import com.galtabex.live.model.proto.teacher.message.UpWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every UP_ id is below 30000 (the largest is UP_MEDIA_META, 20002), and most down ids are the
 * matching up id plus 30000. For example, UP_DISCUSS 0x04b3 is 1203 and DOWN_DISCUSS 0x79e3 is
 * 31203, and UP_LOGIN 0x0065 is 101 while DOWN_LOGIN_RESPONSE 0x7595 is 30101. The local ids
 * CHIP_META, NATIVE_ERROR, DOWN_LOCAL_LOGIN and FILE_INDEX sit at the top of the 16-bit range,
 * 0xfffc to 0xffff.
 */
public class MessageRegistry {
    // *** client -> server ***
    public static final int UP_HEART_BEAT = 0x0001, UP_AUDIO_BLOCK = 0x000a,
            UP_LOGIN = 0x0065, UP_LOGOUT = 0x0066,
            UP_PPT_PAGE = 0x03e9, UP_ANNOUNCEMENT = 0x04b2,
            UP_DRAW_LINE = 0x044d, UP_DRAW_TEXT = 0x044e, UP_WIPE_OFF = 0x044f,
            UP_DISCUSS = 0x04b3,
            UP_QUESTION_CREATE = 0x0515, UP_QUESTION_ANSWER = 0x0516, UP_QUESTION_CLOSE = 0x0517,
            UP_CLASS_CONFIG = 0x0579, UP_PLAYBACK = 0x4e21, UP_MEDIA_META = 0x4e22,

    DOWN_ERROR = 0x7531, DOWN_AUDIO_BLOCK = 0x753a,
            DOWN_EOF = 0x7544, DOWN_LIVE_OVER = 0x7545,
            DOWN_LOGIN_RESPONSE = 0x7595, DOWN_LOGOUT = 0x7596,
            DOWN_PPT_PAGE = 0x7919, DOWN_ONLINE_AUDIENCE = 0x79e1,
            DOWN_ANNOUNCEMENT = 0x79e2, DOWN_DISCUSS = 0x79e3,
            DOWN_DRAW_LINE = 0x797d, DOWN_DRAW_TEXT = 0x797e, DOWN_WIPE_OFF = 0x797f,
            DOWN_QUESTION_CREATE = 0x7a45, DOWN_QUESTION_ANSWER = 0x7a46, DOWN_QUESTION_CLOSE = 0x7a47,
            DOWN_CLASS_CONFIG = 0x7aa9, DOWN_PLAYBACK_RESPONSE = 0xc351, DOWN_MEDIA_META_RESPONSE = 0xc352,
            UP_SPEAK_CREATE = 0x05DD, UP_SPEAK_CLOSE = 0x05DE, UP_SPEAK_ASK = 0x05DF, UP_SPEAK_ALLOW = 0x05E0, UP_SPEAK_OVER = 0x05E1,
            DOWN_SPEAK_CREATE = 0x7b0d, DOWN_SPEAK_CLOSE = 0x7b0e, DOWN_SPEAK_ASK = 0x7b0f, DOWN_SPEAK_ALLOW = 0x7b10, DOWN_SPEAK_OVER = 0x7b11,

    // 视频上麦部分流
    UP_VIDEO_START = 0x001f, UP_VIDEO_END = 0x0020, UP_VIDEO_BLOCK = 0x001e,
            DOWN_VIDEO_START = 0x754f, DOWN_VIDEO_END = 0x7550, DOWN_VIDEO_BLOCK = 0x754e;

    // 点评补充
    public static final int UP_DISCUSS_GAG = 0x04B4,
            DOWN_DISCUSS_GAG = 0x79E4,
            DOWN_SPEAK_CONFIRM = 0x7B12,
            CHIP_META = 0x0000fffc;

    // 画布区域
    public static final int UP_WIPE_LINE_AREA = 0x0450 , DOWN_WIPE_LINE_AREA = 0x7980;

    // 学生视频流消息类型

    public static final int UP_USER_VIDEO_BLOCK = 33,DOWN_USER_VIDEO_BLOCK = 30033,
            UP_USER_VIDEO_START = 34,DOWN_USER_VIDEO_START = 30034,
            UP_USER_VIDEO_END = 35,DOWN_USER_VIDEO_END = 30035,
            DOWN_USER_VIDEO_CHANGE = 31607;

    // 上下麦排号相关

    public static final int DOWN_SPEAK_WAIT = 31507;

    // 外部数据透传消息
    public static final int UP_EXTERNAL = 1700,DOWN_EXTERNAL = 31700,
    UP_EXTERNAL_ALT = 1701,DOWN_EXTERNAL_ALT = 31701;


    // 文件传输
    public static final int FILE_INDEX = 0x0000ffff, DOWN_LOCAL_LOGIN = 0x0000fffe, NATIVE_ERROR = 0x0000fffd, FILE_INDEX_ALT = 0x0000ffff;

    // 针对需要消息分发的消息列表 - start

    public static final List<Integer> QUESTION_TYPES = new ArrayList<>();
    /**
     * Groups the downstream video ids 30031, 30032, 30030, 31607 and 30033. Like the other lists
     * it is a plain ArrayList, so contains() is a linear scan and a repeated add would keep the
     * duplicate.
     */
    public static final List<Integer> VIDEO_TYPES = new ArrayList<>();
    /**
     * Union of the dispatched downstream ids: ten are listed one by one, plus copies of the
     * question and video lists, giving eighteen entries with no value repeated.
     */
    public static final List<Integer> DOWN_MESSAGE_TYPES = new ArrayList<>();

    /**
     * Placeholder type 0. No message id declared in this class equals 0 (the lowest is
     * UP_HEART_BEAT at 1), so 0 cannot be mistaken for one of them.
     */
    public static final int TYPE_NONE = 0;

    static {
        // Question down ids 0x7a45 to 0x7a47 are 31301 to 31303, which is each up question id
        // (1301 to 1303) plus 30000.
        QUESTION_TYPES.add(DOWN_QUESTION_CREATE);
        QUESTION_TYPES.add(DOWN_QUESTION_ANSWER);
        QUESTION_TYPES.add(DOWN_QUESTION_CLOSE);

        // The first three are 0x754f, 0x7550 and 0x754e; the two user-video ids that follow are
        // written in decimal.
        VIDEO_TYPES.add(DOWN_VIDEO_START);
        VIDEO_TYPES.add(DOWN_VIDEO_END);
        VIDEO_TYPES.add(DOWN_VIDEO_BLOCK);
        VIDEO_TYPES.add(DOWN_USER_VIDEO_CHANGE);
        VIDEO_TYPES.add(DOWN_USER_VIDEO_BLOCK);

        DOWN_MESSAGE_TYPES.add(DOWN_DRAW_TEXT);
        DOWN_MESSAGE_TYPES.add(DOWN_PPT_PAGE);
        DOWN_MESSAGE_TYPES.add(DOWN_DRAW_LINE);
        DOWN_MESSAGE_TYPES.add(DOWN_AUDIO_BLOCK);
        DOWN_MESSAGE_TYPES.add(DOWN_DISCUSS);
        DOWN_MESSAGE_TYPES.add(DOWN_WIPE_OFF);
        DOWN_MESSAGE_TYPES.add(DOWN_CLASS_CONFIG);
        DOWN_MESSAGE_TYPES.add(DOWN_ANNOUNCEMENT);
        DOWN_MESSAGE_TYPES.add(DOWN_WIPE_LINE_AREA);
        // Only the alternate external id 31701 is listed here; DOWN_EXTERNAL (31700) is not. So
        // contains() gives different answers for the two ids, even though both decode with
        // DownExternal.
        DOWN_MESSAGE_TYPES.add(DOWN_EXTERNAL_ALT);
        // addAll copies the elements present at this moment, so these two lines must stay after
        // the lists above are filled. Ids added to QUESTION_TYPES or VIDEO_TYPES later will not
        // appear in DOWN_MESSAGE_TYPES.
        DOWN_MESSAGE_TYPES.addAll(QUESTION_TYPES);
        DOWN_MESSAGE_TYPES.addAll(VIDEO_TYPES);
    }

    // 针对需要消息分发的消息列表 - end

    public static final HashMap<Integer, Parser<?>> PARSERS = new HashMap<>();

    static {
        // 上行消息
        PARSERS.put(UP_HEART_BEAT, UpHeartBeat.parser());
        // Each put boxes the int id as an Integer key, and a second put with an equal key replaces
        // the first. Ids must therefore be distinct for every parser to stay reachable.
        PARSERS.put(UP_AUDIO_BLOCK, UpAudioBlock.parser());

        PARSERS.put(UP_LOGIN, UpLogin.parser());
        PARSERS.put(UP_LOGOUT, UpLogout.parser());

        PARSERS.put(UP_PPT_PAGE, UpPPTPage.parser());
        PARSERS.put(UP_ANNOUNCEMENT, UpAnnouncement.parser());
        PARSERS.put(UP_DRAW_LINE, UpDrawLine.parser());
        PARSERS.put(UP_DRAW_TEXT, UpDrawText.parser());
        PARSERS.put(UP_WIPE_OFF, UpWipeOff.parser());
        PARSERS.put(UP_DISCUSS, UpDiscuss.parser());

        PARSERS.put(UP_QUESTION_CREATE, UpQuestionCreate.parser());
        PARSERS.put(UP_QUESTION_ANSWER, UpQuestionAnswer.parser());
        PARSERS.put(UP_QUESTION_CLOSE, UpQuestionClose.parser());

        PARSERS.put(UP_CLASS_CONFIG, UpClassConfig.parser());
        PARSERS.put(UP_PLAYBACK, UpPlayback.parser());
        PARSERS.put(UP_MEDIA_META, UpMediaMeta.parser());
        // 下行消息
        PARSERS.put(DOWN_ERROR, DownError.parser());
        // The audio block down id 0x753a is 30010, which is the up id 0x000a (10) plus 30000.
        PARSERS.put(DOWN_AUDIO_BLOCK, DownAudioBlock.parser());

        PARSERS.put(DOWN_LOGIN_RESPONSE, DownLoginResponse.parser());
        PARSERS.put(DOWN_LOGOUT, DownLogout.parser());

        PARSERS.put(DOWN_PPT_PAGE, DownPPTPage.parser());
        // DOWN_ONLINE_AUDIENCE 0x79e1 (31201) sits just below the announcement id 31202 and has no
        // up id in this class.
        PARSERS.put(DOWN_ONLINE_AUDIENCE, DownOnlineAudience.parser());
        PARSERS.put(DOWN_ANNOUNCEMENT, DownAnnouncement.parser());
        PARSERS.put(DOWN_DRAW_LINE, DownDrawLine.parser());
        PARSERS.put(DOWN_DRAW_TEXT, DownDrawText.parser());
        PARSERS.put(DOWN_WIPE_OFF, DownWipeOff.parser());
        PARSERS.put(DOWN_DISCUSS, DownDiscuss.parser());

        PARSERS.put(DOWN_QUESTION_CREATE, DownQuestionCreate.parser());
        PARSERS.put(DOWN_QUESTION_ANSWER, DownQuestionAnswer.parser());
        PARSERS.put(DOWN_QUESTION_CLOSE, DownQuestionClose.parser());

        PARSERS.put(DOWN_CLASS_CONFIG, DownClassConfig.parser());
        // 0xc352 (50002) and 0xc351 (50001) are the up ids UP_MEDIA_META (20002) and UP_PLAYBACK
        // (20001) plus 30000.
        PARSERS.put(DOWN_MEDIA_META_RESPONSE, DownMediaMetaResponse.parser());
        PARSERS.put(DOWN_PLAYBACK_RESPONSE, DownPlaybackResponse.parser());
        // FILE_INDEX and FILE_INDEX_ALT are both 0xffff (65535), so this single entry serves
        // lookups by either constant.
        PARSERS.put(FILE_INDEX, FileIndex.parser());
        // DOWN_EOF 0x7544 (30020) and DOWN_LIVE_OVER 0x7545 (30021) have no up counterpart here.
        PARSERS.put(DOWN_EOF, DownEOF.parser());
        PARSERS.put(DOWN_LIVE_OVER, DownLiveOver.parser());
        // 0xfffe and 0xfffd, next to FILE_INDEX, are the other local ids; neither has an up
        // counterpart.
        PARSERS.put(DOWN_LOCAL_LOGIN, DownLocalLogin.parser());
        PARSERS.put(NATIVE_ERROR, NativeError.parser());

        // The speak down ids 0x7b0d to 0x7b11 (31501 to 31505) mirror the up ids 0x05DD to 0x05E1
        // (1501 to 1505) registered just below.
        PARSERS.put(DOWN_SPEAK_CREATE, DownSpeakCreate.parser());
        PARSERS.put(DOWN_SPEAK_CLOSE, DownSpeakClose.parser());
        PARSERS.put(DOWN_SPEAK_ASK, DownSpeakAsk.parser());
        PARSERS.put(DOWN_SPEAK_ALLOW, DownSpeakAllow.parser());
        PARSERS.put(DOWN_SPEAK_OVER, DownSpeakOver.parser());

        PARSERS.put(UP_SPEAK_CREATE, UpSpeakCreate.parser());
        PARSERS.put(UP_SPEAK_CLOSE, UpSpeakClose.parser());
        PARSERS.put(UP_SPEAK_ASK, UpSpeakAsk.parser());
        PARSERS.put(UP_SPEAK_ALLOW, UpSpeakAllow.parser());
        PARSERS.put(UP_SPEAK_OVER, UpSpeakOver.parser());

        // The video block id 0x001e (30) is numbered below start 0x001f (31) and end 0x0020 (32).
        PARSERS.put(UP_VIDEO_START, UpVideoStart.parser());
        PARSERS.put(UP_VIDEO_END, UpVideoEnd.parser());
        PARSERS.put(UP_VIDEO_BLOCK, UpVideoBlock.parser());

        // 0x754f, 0x7550 and 0x754e are 30031, 30032 and 30030, the up video ids plus 30000.
        PARSERS.put(DOWN_VIDEO_START, DownVideoStart.parser());
        PARSERS.put(DOWN_VIDEO_END, DownVideoEnd.parser());
        PARSERS.put(DOWN_VIDEO_BLOCK, DownVideoBlock.parser());
        // 点评
        PARSERS.put(UP_DISCUSS_GAG, UpDiscussGag.parser());
        // The gag ids 0x04B4 (1204) and 0x79E4 (31204) come right after the discuss ids 1203 and
        // 31203.
        PARSERS.put(DOWN_DISCUSS_GAG, DownDiscussGag.parser());
        // DOWN_SPEAK_CONFIRM 0x7B12 is 31506, the next id after DOWN_SPEAK_OVER (31505).
        PARSERS.put(DOWN_SPEAK_CONFIRM, DownSpeakConfirm.parser());

        // CHIP_META 0xfffc (65532) is registered with no direction prefix.
        PARSERS.put(CHIP_META, ChipMeta.parser());

        // 画布区域
        PARSERS.put(UP_WIPE_LINE_AREA,UpWipeLineArea.parser());

        // UP_WIPE_LINE_AREA 0x0450 is 1104, and this down id 0x7980 is 31104.
        PARSERS.put(DOWN_WIPE_LINE_AREA,DownWipeLineArea.parser());


        // 学生视频流
        PARSERS.put(UP_USER_VIDEO_START,UpUserVideoStart.parser());
        // The student video ids are written in decimal: start is 34 up and 30034 down, and end is
        // 35 and 30035.
        PARSERS.put(DOWN_USER_VIDEO_START,DownUserVideoStart.parser());
        PARSERS.put(UP_USER_VIDEO_END,UpUserVideoEnd.parser());
        PARSERS.put(DOWN_USER_VIDEO_END,DownUserVideoEnd.parser());
        // 31607 has no matching up id in this class.
        PARSERS.put(DOWN_USER_VIDEO_CHANGE,DownUserVideoChange.parser());

        // 上下麦排号
        PARSERS.put(DOWN_SPEAK_WAIT, DownSpeakWait.parser());

        // 教师端消息
        PARSERS.put(TeacherProtocolIds.UP_CONNECT_VALUE,UpConnect.parser());
        // Teacher ids come from the *_VALUE int constants of TeacherProtocolIds, whose numbers are
        // not set in this class. If one equals an id already put above, this put replaces that
        // parser.
        PARSERS.put(TeacherProtocolIds.DOWN_CONNECT_VALUE,DownConnect.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_TEACHER_VIDEO_VALUE,DownTeacherVideo.parser());
        PARSERS.put(TeacherProtocolIds.UP_CAMERA_LIST_VALUE,UpCameraList.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_CAMERA_LIST_VALUE,DownCameraList.parser());
        PARSERS.put(TeacherProtocolIds.UP_SHARE_SCREEN_VALUE,UpShareScreen.parser());
        PARSERS.put(TeacherProtocolIds.UP_CAMERA_START_VALUE,UpCameraStart.parser());
        PARSERS.put(TeacherProtocolIds.UP_WINDOW_LIST_VALUE,UpWindowList.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_WINDOW_LIST_VALUE,DownWindowList.parser());
        PARSERS.put(TeacherProtocolIds.UP_DISCONNECT_LOCAL_VALUE,UpDisconnectLocal.parser());
        PARSERS.put(TeacherProtocolIds.TEACHER_LOCAL_PING_VALUE,TeacherLocalPing.parser());
        PARSERS.put(TeacherProtocolIds.TEACHER_LOCAL_PONG_VALUE,TeacherLocalPong.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_COMPUTER_INFO_VALUE,DownComputerInfo.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_VOLUME_VALUE,DownVolume.parser());
        PARSERS.put(TeacherProtocolIds.UP_COMPRESS_PDF_VALUE,UpCompressPdf.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_COMPRESS_PDF_VALUE,DownCompressPdf.parser());
        PARSERS.put(TeacherProtocolIds.UP_MIC_SETTING_VALUE,UpMicSetting.parser());
        PARSERS.put(TeacherProtocolIds.DOWN_MIC_SETTING_VALUE,DownMicSetting.parser());

        // 外部数据透传
        PARSERS.put(UP_EXTERNAL,UpExternal.parser());
        // The primary and alternate external ids (1700 and 1701, down 31700 and 31701) map to the
        // same message types, so either id decodes the same payload layout.
        PARSERS.put(UP_EXTERNAL_ALT,UpExternal.parser());
        PARSERS.put(DOWN_EXTERNAL,DownExternal.parser());
        PARSERS.put(DOWN_EXTERNAL_ALT,DownExternal.parser());
    }
}
