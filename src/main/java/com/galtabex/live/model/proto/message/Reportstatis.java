/*
 * Holds one report record as a protocol buffer message with 27 fields: a nested Reportcommon
 * block, many int64 values and several UTF-8 text fields. Incoming bytes go through the static
 * parseFrom overloads, which hand a CodedInputStream to PARSER and from there to the private
 * parsing constructor. Outgoing bytes come from writeTo, and getSerializedSize precomputes their
 * length. A built instance is never edited; the nested Builder collects values, merges other
 * messages and copies everything into a new instance in buildPartial. Each text field is stored as
 * either a String or a ByteString, converted on first access in the other form and cached back
 * into the same field.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message type whose declared fields are set only by buildPartial or by the parsing constructor.
 * The only later writes are the cached String/ByteString swaps and the memoized size, hash and
 * initialization values.
 */
public final class Reportstatis extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.Reportstatis)
        ReportstatisOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Reportstatis.newBuilder() to construct.
    private Reportstatis(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields. Builder.buildPartial assigns
        // every declared field right after this call returns.
        super(builder);
    }

    /**
     * Sets each field to its proto3 default: zero for numbers and the empty string for text, with
     * comm_ left null to mean absent. DEFAULT_INSTANCE is built with this constructor, and parsing
     * calls it first, so any field missing from the input keeps these values.
     */
    private Reportstatis() {
        msgTypeId_ = 0L;
        roomId_ = "";
        enterTime_ = 0L;
        leaveTime_ = 0L;
        videoEnterTime_ = 0L;
        videoLeaveTime_ = 0L;
        playbackState_ = 0L;
        micTime_ = 0L;
        micDuration_ = 0L;
        commentTime_ = 0L;
        comment_ = "";
        quesId_ = 0L;
        quesTime_ = 0L;
        quesSubmitTime_ = 0L;
        quesSubmitContent_ = "";
        videoCurrentTime_ = 0L;
        onVodPlayClicked_ = 0L;
        playTimeRange_ = 0L;
        lessonId_ = 0L;
        deviceId_ = "";
        wxId_ = "";
        wxSource_ = "";
        classAnonymous_ = 0L;
        userType_ = 0L;
        event_ = "";
        append_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Unknown fields are tags this class does not handle. The parser keeps them so that
        // writeTo can emit them again.
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream tag by tag until the end of input. Each tag packs the
     * field number and wire type as number << 3 | type, so field 3 (length-delimited, type 2)
     * arrives as 26 and field 4 (varint, type 0) as 32. If a field number appears twice, the later
     * scalar or string value wins, but the nested message is merged.
     */
    private Reportstatis(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // No known field consults the registry, but a null registry is rejected before any input
        // is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects unrecognized tags. It is attached in the finally block, so even a failed parse
        // keeps whatever was skipped.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and case 0 turns that into the loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are stored in unknownFields. A false return means the
                        // tag closed a group, which also ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2). If comm_ was already set
                    // by an earlier occurrence, the new message is merged into it rather than
                    // replacing it. For example, a first block with only one member set and a
                    // second block with another member set yield one block carrying both.
                    case 10: {
                        Reportcommon.Builder subBuilder = null;
                        if (comm_ != null) {
                            subBuilder = comm_.toBuilder();
                        }
                        // readMessage reads the length prefix and then parses exactly that many
                        // bytes as a Reportcommon.
                        comm_ = input.readMessage(Reportcommon.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(comm_);
                            comm_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 16: {

                        // Tag 16 is field 2 as a varint. int64 values are plain varints, so a
                        // negative number takes the full ten bytes on the wire.
                        msgTypeId_ = input.readInt64();
                        break;
                    }
                    case 26: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so every string field holds valid text after parsing.
                        String s = input.readStringRequireUtf8();

                        roomId_ = s;
                        break;
                    }
                    case 32: {

                        // Tags 32 through 120 step by 8 because each is the next field number
                        // shifted left by 3 with varint type 0, e.g. field 5 gives 40.
                        enterTime_ = input.readInt64();
                        break;
                    }
                    case 40: {

                        leaveTime_ = input.readInt64();
                        break;
                    }
                    case 48: {

                        videoEnterTime_ = input.readInt64();
                        break;
                    }
                    case 56: {

                        videoLeaveTime_ = input.readInt64();
                        break;
                    }
                    case 64: {

                        playbackState_ = input.readInt64();
                        break;
                    }
                    case 72: {

                        micTime_ = input.readInt64();
                        break;
                    }
                    case 80: {

                        micDuration_ = input.readInt64();
                        break;
                    }
                    case 88: {

                        commentTime_ = input.readInt64();
                        break;
                    }
                    case 98: {
                        // Tag 98 is field 12, length-delimited (12 << 3 | 2).
                        String s = input.readStringRequireUtf8();

                        comment_ = s;
                        break;
                    }
                    case 104: {

                        quesId_ = input.readInt64();
                        break;
                    }
                    case 112: {

                        quesTime_ = input.readInt64();
                        break;
                    }
                    case 120: {

                        quesSubmitTime_ = input.readInt64();
                        break;
                    }
                    // Field 16 is the first whose tag no longer fits in one varint byte: 16 << 3 |
                    // 2 = 130, above 127, so it takes two bytes on the wire.
                    case 130: {
                        String s = input.readStringRequireUtf8();

                        quesSubmitContent_ = s;
                        break;
                    }
                    case 136: {

                        // Tag 136 is field 17 as a varint (17 << 3).
                        videoCurrentTime_ = input.readInt64();
                        break;
                    }
                    case 144: {

                        onVodPlayClicked_ = input.readInt64();
                        break;
                    }
                    case 152: {

                        playTimeRange_ = input.readInt64();
                        break;
                    }
                    case 160: {

                        lessonId_ = input.readInt64();
                        break;
                    }
                    // Tags 170, 178 and 186 are fields 21 to 23 with wire type 2, e.g. 21 << 3 | 2
                    // = 170.
                    case 170: {
                        String s = input.readStringRequireUtf8();

                        deviceId_ = s;
                        break;
                    }
                    case 178: {
                        String s = input.readStringRequireUtf8();

                        wxId_ = s;
                        break;
                    }
                    case 186: {
                        String s = input.readStringRequireUtf8();

                        wxSource_ = s;
                        break;
                    }
                    // Tag 192 is field 24 as a varint (24 << 3), and tag 200 below is field 25.
                    case 192: {

                        classAnonymous_ = input.readInt64();
                        break;
                    }
                    case 200: {

                        userType_ = input.readInt64();
                        break;
                    }
                    case 210: {
                        String s = input.readStringRequireUtf8();

                        event_ = s;
                        break;
                    }
                    case 218: {
                        // Tag 218 is field 27 (27 << 3 | 2), the highest tag handled here.
                        // Anything above it falls to the default branch.
                        String s = input.readStringRequireUtf8();

                        append_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so callers see one exception type that carries the
            // unfinished message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so an unfinished message handed out with an
            // exception still has a built unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Schema description used for reflective access. Builder.getDescriptor returns the same
        // object.
        return ReportstatisOuterClass.internal_static_message_Reportstatis_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to this class and Builder on first use,
        // so reflective get and set calls reach the typed accessors.
        return ReportstatisOuterClass.internal_static_message_Reportstatis_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Reportstatis.class, Reportstatis.Builder.class);
    }

    /**
     * Wire number 1. hashCode also mixes this constant in, so the field's position affects the
     * hash as well as its value.
     */
    public static final int COMM_FIELD_NUMBER = 1;
    /**
     * Null means the nested block is absent. Unlike the scalar fields, presence here is tracked
     * separately from content.
     */
    private Reportcommon comm_;

    public boolean hasComm() {
        // Tells absent apart from present-but-empty, which getComm cannot do because it never
        // returns null.
        return comm_ != null;
    }

    public Reportcommon getComm() {
        // Falls back to the shared default instance, so callers can read nested values without a
        // null check.
        return comm_ == null ? Reportcommon.getDefaultInstance() : comm_;
    }

    public ReportcommonOrBuilder getCommOrBuilder() {
        return getComm();
    }

    /**
     * Field 2 (tag 16). Zero also means unset: writeTo skips it and Builder.mergeFrom ignores it.
     */
    public static final int MSGTYPEID_FIELD_NUMBER = 2;
    private long msgTypeId_;

    public long getMsgTypeId() {
        return msgTypeId_;
    }

    public static final int ROOMID_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes. The field is volatile, so a conversion
     * cached by one thread is seen by others, and both forms carry the same text.
     */
    private volatile Object roomId_;

    /**
     * Decodes once and caches the String back into roomId_, so later calls skip the decode. The
     * ByteString branch is taken after getRoomIdBytes has swapped the form, or when the builder
     * value came from setRoomIdBytes.
     */
    public String getRoomId() {
        Object ref = roomId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomId_ = s;
            return s;
        }
    }

    /**
     * Mirror of getRoomId: it encodes to UTF-8 once and caches the result. writeTo and
     * getSerializedSize call it for their emptiness test, so after the first write both use the
     * byte form.
     */
    public ByteString getRoomIdBytes() {
        Object ref = roomId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            roomId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 4, tag 32, int64.
     */
    public static final int ENTERTIME_FIELD_NUMBER = 4;
    private long enterTime_;

    public long getEnterTime() {
        return enterTime_;
    }

    /**
     * Field 5, tag 40, int64.
     */
    public static final int LEAVETIME_FIELD_NUMBER = 5;
    private long leaveTime_;

    public long getLeaveTime() {
        return leaveTime_;
    }

    /**
     * Field 6, tag 48, int64.
     */
    public static final int VIDEOENTERTIME_FIELD_NUMBER = 6;
    private long videoEnterTime_;

    public long getVideoEnterTime() {
        return videoEnterTime_;
    }

    /**
     * Field 7, tag 56, int64.
     */
    public static final int VIDEOLEAVETIME_FIELD_NUMBER = 7;
    private long videoLeaveTime_;

    public long getVideoLeaveTime() {
        return videoLeaveTime_;
    }

    /**
     * Field 8, tag 64, int64. It is stored as a plain long with no range check, like the other
     * numeric fields.
     */
    public static final int PLAYBACKSTATE_FIELD_NUMBER = 8;
    private long playbackState_;

    public long getPlaybackState() {
        return playbackState_;
    }

    /**
     * Field 9, tag 72, int64.
     */
    public static final int MICTIME_FIELD_NUMBER = 9;
    private long micTime_;

    public long getMicTime() {
        return micTime_;
    }

    /**
     * Field 10, tag 80, int64.
     */
    public static final int MICDURATION_FIELD_NUMBER = 10;
    private long micDuration_;

    public long getMicDuration() {
        return micDuration_;
    }

    /**
     * Field 11, tag 88, int64.
     */
    public static final int COMMENTTIME_FIELD_NUMBER = 11;
    private long commentTime_;

    public long getCommentTime() {
        return commentTime_;
    }

    /**
     * Field 12, tag 98. It is stored like roomId_, as either a String or a ByteString.
     */
    public static final int COMMENT_FIELD_NUMBER = 12;
    private volatile Object comment_;

    public String getComment() {
        Object ref = comment_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            comment_ = s;
            return s;
        }
    }

    public ByteString getCommentBytes() {
        Object ref = comment_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            comment_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 13, tag 104, int64.
     */
    public static final int QUESID_FIELD_NUMBER = 13;
    private long quesId_;

    public long getQuesId() {
        return quesId_;
    }

    /**
     * Field 14, tag 112, int64.
     */
    public static final int QUESTIME_FIELD_NUMBER = 14;
    private long quesTime_;

    public long getQuesTime() {
        return quesTime_;
    }

    /**
     * Field 15, tag 120, the last field number whose tag fits in one byte.
     */
    public static final int QUESSUBMITTIME_FIELD_NUMBER = 15;
    private long quesSubmitTime_;

    public long getQuesSubmitTime() {
        return quesSubmitTime_;
    }

    /**
     * Field 16, tag 130, a two-byte tag as noted in the parser.
     */
    public static final int QUESSUBMITCONTENT_FIELD_NUMBER = 16;
    private volatile Object quesSubmitContent_;

    public String getQuesSubmitContent() {
        Object ref = quesSubmitContent_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            quesSubmitContent_ = s;
            return s;
        }
    }

    public ByteString getQuesSubmitContentBytes() {
        Object ref = quesSubmitContent_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            quesSubmitContent_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 17, tag 136. Like every field from 16 up, it needs two tag bytes on the wire.
     */
    public static final int VIDEOCURRENTTIME_FIELD_NUMBER = 17;
    private long videoCurrentTime_;

    public long getVideoCurrentTime() {
        return videoCurrentTime_;
    }

    /**
     * Field 18, tag 144, int64.
     */
    public static final int ONVODPLAYCLICKED_FIELD_NUMBER = 18;
    private long onVodPlayClicked_;

    public long getOnVodPlayClicked() {
        return onVodPlayClicked_;
    }

    /**
     * Field 19, tag 152, int64.
     */
    public static final int PLAYTIMERANGE_FIELD_NUMBER = 19;
    private long playTimeRange_;

    public long getPlayTimeRange() {
        return playTimeRange_;
    }

    /**
     * Field 20, tag 160, int64.
     */
    public static final int LESSONID_FIELD_NUMBER = 20;
    private long lessonId_;

    public long getLessonId() {
        return lessonId_;
    }

    /**
     * Field 21, tag 170, text stored as a String or a ByteString.
     */
    public static final int DEVICEID_FIELD_NUMBER = 21;
    private volatile Object deviceId_;

    public String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            deviceId_ = s;
            return s;
        }
    }

    public ByteString getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 22, tag 178, text stored as a String or a ByteString.
     */
    public static final int WXID_FIELD_NUMBER = 22;
    private volatile Object wxId_;

    public String getWxId() {
        Object ref = wxId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            wxId_ = s;
            return s;
        }
    }

    public ByteString getWxIdBytes() {
        Object ref = wxId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            wxId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 23, tag 186, text stored as a String or a ByteString.
     */
    public static final int WXSOURCE_FIELD_NUMBER = 23;
    private volatile Object wxSource_;

    public String getWxSource() {
        Object ref = wxSource_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            wxSource_ = s;
            return s;
        }
    }

    public ByteString getWxSourceBytes() {
        Object ref = wxSource_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            wxSource_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 24, tag 192, int64.
     */
    public static final int CLASSANONYMOUS_FIELD_NUMBER = 24;
    private long classAnonymous_;

    public long getClassAnonymous() {
        return classAnonymous_;
    }

    /**
     * Field 25, tag 200, int64.
     */
    public static final int USERTYPE_FIELD_NUMBER = 25;
    private long userType_;

    public long getUserType() {
        return userType_;
    }

    /**
     * Field 26, tag 210, text stored as a String or a ByteString.
     */
    public static final int EVENT_FIELD_NUMBER = 26;
    private volatile Object event_;

    public String getEvent() {
        Object ref = event_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            event_ = s;
            return s;
        }
    }

    public ByteString getEventBytes() {
        Object ref = event_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            event_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 27, tag 218, the highest field number in this message.
     */
    public static final int APPEND_FIELD_NUMBER = 27;
    private volatile Object append_;

    public String getAppend() {
        Object ref = append_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            append_ = s;
            return s;
        }
    }

    public ByteString getAppendBytes() {
        Object ref = append_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            append_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // Nothing in this message is checked, so the first call stores 1 and every call returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Emits fields in ascending number order, each only when it differs from its default: comm_
     * when non-null, numbers when non-zero, text when non-empty. The fields written must match
     * getSerializedSize exactly, because a length prefix computed there describes these bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (comm_ != null) {
            // getComm is safe here because comm_ was just checked, so the real block, not the
            // default, is written.
            output.writeMessage(1, getComm());
        }
        if (msgTypeId_ != 0L) {
            output.writeInt64(2, msgTypeId_);
        }
        // Emptiness is tested on the UTF-8 bytes, which also caches roomId_ as a ByteString.
        // writeString accepts either form.
        if (!getRoomIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, roomId_);
        }
        if (enterTime_ != 0L) {
            output.writeInt64(4, enterTime_);
        }
        if (leaveTime_ != 0L) {
            output.writeInt64(5, leaveTime_);
        }
        if (videoEnterTime_ != 0L) {
            output.writeInt64(6, videoEnterTime_);
        }
        if (videoLeaveTime_ != 0L) {
            output.writeInt64(7, videoLeaveTime_);
        }
        if (playbackState_ != 0L) {
            output.writeInt64(8, playbackState_);
        }
        if (micTime_ != 0L) {
            output.writeInt64(9, micTime_);
        }
        if (micDuration_ != 0L) {
            output.writeInt64(10, micDuration_);
        }
        if (commentTime_ != 0L) {
            output.writeInt64(11, commentTime_);
        }
        if (!getCommentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, comment_);
        }
        if (quesId_ != 0L) {
            output.writeInt64(13, quesId_);
        }
        if (quesTime_ != 0L) {
            output.writeInt64(14, quesTime_);
        }
        if (quesSubmitTime_ != 0L) {
            output.writeInt64(15, quesSubmitTime_);
        }
        if (!getQuesSubmitContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 16, quesSubmitContent_);
        }
        if (videoCurrentTime_ != 0L) {
            output.writeInt64(17, videoCurrentTime_);
        }
        if (onVodPlayClicked_ != 0L) {
            output.writeInt64(18, onVodPlayClicked_);
        }
        if (playTimeRange_ != 0L) {
            output.writeInt64(19, playTimeRange_);
        }
        if (lessonId_ != 0L) {
            output.writeInt64(20, lessonId_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 21, deviceId_);
        }
        if (!getWxIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 22, wxId_);
        }
        if (!getWxSourceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 23, wxSource_);
        }
        if (classAnonymous_ != 0L) {
            output.writeInt64(24, classAnonymous_);
        }
        if (userType_ != 0L) {
            output.writeInt64(25, userType_);
        }
        if (!getEventBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 26, event_);
        }
        if (!getAppendBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 27, append_);
        }
        // Unknown fields follow the known ones, so unrecognized tags survive a parse-then-write
        // round trip.
        unknownFields.writeTo(output);
    }

    /**
     * Sums the sizes of the same fields under the same conditions as writeTo. For example,
     * msgTypeId_ = 300 costs 1 tag byte plus 2 varint bytes, 3 in all. enterTime_ = -1 costs 1 +
     * 10 = 11, because negative values use ten varint bytes.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. Caching is sound because none of the counted fields changes
        // after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (comm_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getComm());
        }
        if (msgTypeId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, msgTypeId_);
        }
        if (!getRoomIdBytes().isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes, e.g. a
            // 5-byte roomId_ gives 1 + 1 + 5 = 7.
            size += GeneratedMessageV3.computeStringSize(3, roomId_);
        }
        if (enterTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, enterTime_);
        }
        if (leaveTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(5, leaveTime_);
        }
        if (videoEnterTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(6, videoEnterTime_);
        }
        if (videoLeaveTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(7, videoLeaveTime_);
        }
        if (playbackState_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(8, playbackState_);
        }
        if (micTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(9, micTime_);
        }
        if (micDuration_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(10, micDuration_);
        }
        if (commentTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(11, commentTime_);
        }
        if (!getCommentBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, comment_);
        }
        if (quesId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(13, quesId_);
        }
        if (quesTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(14, quesTime_);
        }
        if (quesSubmitTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(15, quesSubmitTime_);
        }
        if (!getQuesSubmitContentBytes().isEmpty()) {
            // Field 16 and above add two bytes for the tag instead of one.
            size += GeneratedMessageV3.computeStringSize(16, quesSubmitContent_);
        }
        if (videoCurrentTime_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(17, videoCurrentTime_);
        }
        if (onVodPlayClicked_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(18, onVodPlayClicked_);
        }
        if (playTimeRange_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(19, playTimeRange_);
        }
        if (lessonId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(20, lessonId_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(21, deviceId_);
        }
        if (!getWxIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(22, wxId_);
        }
        if (!getWxSourceBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(23, wxSource_);
        }
        if (classAnonymous_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(24, classAnonymous_);
        }
        if (userType_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(25, userType_);
        }
        if (!getEventBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(26, event_);
        }
        if (!getAppendBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(27, append_);
        }
        // Unknown fields are counted here because writeTo emits them too.
        size += unknownFields.getSerializedSize();
        // Stored so that repeated calls, such as one for a length prefix and one for writing, do
        // not walk the fields again.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field on decoded values, so a roomId_ held as a String equals one held as
     * a ByteString with the same text. Objects of any other type are handed to the base class.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Reportstatis)) {
            return super.equals(obj);
        }
        Reportstatis other = (Reportstatis) obj;

        // Presence must match first. Otherwise an absent comm and a present empty one would
        // compare equal through getComm's default.
        if (hasComm() != other.hasComm()) {
            return false;
        }
        if (hasComm()) {
            if (!getComm()
                    .equals(other.getComm())) {
                return false;
            }
        }
        if (getMsgTypeId() != other.getMsgTypeId()) {
            return false;
        }
        if (!getRoomId()
                .equals(other.getRoomId())) {
            return false;
        }
        if (getEnterTime() != other.getEnterTime()) {
            return false;
        }
        if (getLeaveTime() != other.getLeaveTime()) {
            return false;
        }
        if (getVideoEnterTime() != other.getVideoEnterTime()) {
            return false;
        }
        if (getVideoLeaveTime() != other.getVideoLeaveTime()) {
            return false;
        }
        if (getPlaybackState() != other.getPlaybackState()) {
            return false;
        }
        if (getMicTime() != other.getMicTime()) {
            return false;
        }
        if (getMicDuration() != other.getMicDuration()) {
            return false;
        }
        if (getCommentTime() != other.getCommentTime()) {
            return false;
        }
        if (!getComment()
                .equals(other.getComment())) {
            return false;
        }
        if (getQuesId() != other.getQuesId()) {
            return false;
        }
        if (getQuesTime() != other.getQuesTime()) {
            return false;
        }
        if (getQuesSubmitTime() != other.getQuesSubmitTime()) {
            return false;
        }
        if (!getQuesSubmitContent()
                .equals(other.getQuesSubmitContent())) {
            return false;
        }
        if (getVideoCurrentTime() != other.getVideoCurrentTime()) {
            return false;
        }
        if (getOnVodPlayClicked() != other.getOnVodPlayClicked()) {
            return false;
        }
        if (getPlayTimeRange() != other.getPlayTimeRange()) {
            return false;
        }
        if (getLessonId() != other.getLessonId()) {
            return false;
        }
        if (!getDeviceId()
                .equals(other.getDeviceId())) {
            return false;
        }
        if (!getWxId()
                .equals(other.getWxId())) {
            return false;
        }
        if (!getWxSource()
                .equals(other.getWxSource())) {
            return false;
        }
        if (getClassAnonymous() != other.getClassAnonymous()) {
            return false;
        }
        if (getUserType() != other.getUserType()) {
            return false;
        }
        if (!getEvent()
                .equals(other.getEvent())) {
            return false;
        }
        if (!getAppend()
                .equals(other.getAppend())) {
            return false;
        }
        // Unknown fields count too, so two messages that differ only in unrecognized tags are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not yet computed; a real hash of 0 is simply
     * recomputed on each call. Each field adds its number times 37 and then its value times 53, in
     * the same order as equals. As a result, messages that are equal also hash equal.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of other types with identical field values from
        // sharing a hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        // comm contributes only when present, which matches the presence check in equals.
        if (hasComm()) {
            hash = (37 * hash) + COMM_FIELD_NUMBER;
            hash = (53 * hash) + getComm().hashCode();
        }
        hash = (37 * hash) + MSGTYPEID_FIELD_NUMBER;
        // Internal.hashLong XORs the two 32-bit halves, e.g. 1L gives 1 and -1L gives 0.
        hash = (53 * hash) + Internal.hashLong(
                getMsgTypeId());
        hash = (37 * hash) + ROOMID_FIELD_NUMBER;
        // Hashes the decoded String, so the hash does not depend on which form the field is cached
        // in.
        hash = (53 * hash) + getRoomId().hashCode();
        hash = (37 * hash) + ENTERTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getEnterTime());
        hash = (37 * hash) + LEAVETIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLeaveTime());
        hash = (37 * hash) + VIDEOENTERTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getVideoEnterTime());
        hash = (37 * hash) + VIDEOLEAVETIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getVideoLeaveTime());
        hash = (37 * hash) + PLAYBACKSTATE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getPlaybackState());
        hash = (37 * hash) + MICTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMicTime());
        hash = (37 * hash) + MICDURATION_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMicDuration());
        hash = (37 * hash) + COMMENTTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getCommentTime());
        hash = (37 * hash) + COMMENT_FIELD_NUMBER;
        hash = (53 * hash) + getComment().hashCode();
        hash = (37 * hash) + QUESID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getQuesId());
        hash = (37 * hash) + QUESTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getQuesTime());
        hash = (37 * hash) + QUESSUBMITTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getQuesSubmitTime());
        hash = (37 * hash) + QUESSUBMITCONTENT_FIELD_NUMBER;
        hash = (53 * hash) + getQuesSubmitContent().hashCode();
        hash = (37 * hash) + VIDEOCURRENTTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getVideoCurrentTime());
        hash = (37 * hash) + ONVODPLAYCLICKED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOnVodPlayClicked());
        hash = (37 * hash) + PLAYTIMERANGE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getPlayTimeRange());
        hash = (37 * hash) + LESSONID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLessonId());
        hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceId().hashCode();
        hash = (37 * hash) + WXID_FIELD_NUMBER;
        hash = (53 * hash) + getWxId().hashCode();
        hash = (37 * hash) + WXSOURCE_FIELD_NUMBER;
        hash = (53 * hash) + getWxSource().hashCode();
        hash = (37 * hash) + CLASSANONYMOUS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getClassAnonymous());
        hash = (37 * hash) + USERTYPE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getUserType());
        hash = (37 * hash) + EVENT_FIELD_NUMBER;
        hash = (53 * hash) + getEvent().hashCode();
        hash = (37 * hash) + APPEND_FIELD_NUMBER;
        hash = (53 * hash) + getAppend().hashCode();
        // Unknown fields enter last, with multiplier 29.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each overload runs PARSER, which builds the message through the parsing constructor and
     * throws InvalidProtocolBufferException on malformed input.
     */
    public static Reportstatis parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Reportstatis parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Reportstatis parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Reportstatis parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Reportstatis parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Reportstatis parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants let underlying I/O errors surface as IOException rather than as the
     * protocol-buffer exception.
     */
    public static Reportstatis parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Reportstatis parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then exactly that many bytes as one message, so several
     * messages can follow each other on one stream. A clean end of stream yields null.
     */
    public static Reportstatis parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Reportstatis parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * For callers who already hold a CodedInputStream, for example while reading several messages
     * from the same input.
     */
    public static Reportstatis parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Reportstatis parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Reflective builder creation uses the same path as newBuilder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a blank Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Reportstatis prototype) {
        // Copies every non-default field of prototype into a fresh builder. Zero and empty values
        // in prototype leave the builder's defaults untouched.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // A builder for the default instance needs no merge, because every builder field already
        // starts at its default.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent receives change notifications when this builder is nested inside another
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.Reportstatis}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.Reportstatis)
            ReportstatisOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ReportstatisOuterClass.internal_static_message_Reportstatis_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ReportstatisOuterClass.internal_static_message_Reportstatis_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Reportstatis.class, Reportstatis.Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.Reportstatis.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Links this builder to the parent so that onChanged calls propagate upward.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Returns every field to its default, including base-class state such as unknown fields.
         * The nested field builder is dropped, so a later getCommBuilder starts from the default
         * block.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (commBuilder_ == null) {
                comm_ = null;
            } else {
                comm_ = null;
                commBuilder_ = null;
            }
            msgTypeId_ = 0L;

            roomId_ = "";

            enterTime_ = 0L;

            leaveTime_ = 0L;

            videoEnterTime_ = 0L;

            videoLeaveTime_ = 0L;

            playbackState_ = 0L;

            micTime_ = 0L;

            micDuration_ = 0L;

            commentTime_ = 0L;

            comment_ = "";

            quesId_ = 0L;

            quesTime_ = 0L;

            quesSubmitTime_ = 0L;

            quesSubmitContent_ = "";

            videoCurrentTime_ = 0L;

            onVodPlayClicked_ = 0L;

            playTimeRange_ = 0L;

            lessonId_ = 0L;

            deviceId_ = "";

            wxId_ = "";

            wxSource_ = "";

            classAnonymous_ = 0L;

            userType_ = 0L;

            event_ = "";

            append_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ReportstatisOuterClass.internal_static_message_Reportstatis_descriptor;
        }

        @Override
        public Reportstatis getDefaultInstanceForType() {
            // The same shared instance that getDefaultInstance returns, with comm absent and
            // everything else zero or empty.
            return Reportstatis.getDefaultInstance();
        }

        /**
         * isInitialized on the message always ends as true here, so build returns what
         * buildPartial returns.
         */
        @Override
        public Reportstatis build() {
            Reportstatis result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies each builder field into a new message. Text fields pass their current object,
         * String or ByteString, without conversion. If a nested field builder exists, its build()
         * supplies the comm value.
         */
        @Override
        public Reportstatis buildPartial() {
            // The private constructor takes unknown fields from this builder, and the copies below
            // fill in the rest.
            Reportstatis result = new Reportstatis(this);
            if (commBuilder_ == null) {
                result.comm_ = comm_;
            } else {
                result.comm_ = commBuilder_.build();
            }
            result.msgTypeId_ = msgTypeId_;
            result.roomId_ = roomId_;
            result.enterTime_ = enterTime_;
            result.leaveTime_ = leaveTime_;
            result.videoEnterTime_ = videoEnterTime_;
            result.videoLeaveTime_ = videoLeaveTime_;
            result.playbackState_ = playbackState_;
            result.micTime_ = micTime_;
            result.micDuration_ = micDuration_;
            result.commentTime_ = commentTime_;
            result.comment_ = comment_;
            result.quesId_ = quesId_;
            result.quesTime_ = quesTime_;
            result.quesSubmitTime_ = quesSubmitTime_;
            result.quesSubmitContent_ = quesSubmitContent_;
            result.videoCurrentTime_ = videoCurrentTime_;
            result.onVodPlayClicked_ = onVodPlayClicked_;
            result.playTimeRange_ = playTimeRange_;
            result.lessonId_ = lessonId_;
            result.deviceId_ = deviceId_;
            result.wxId_ = wxId_;
            result.wxSource_ = wxSource_;
            result.classAnonymous_ = classAnonymous_;
            result.userType_ = userType_;
            result.event_ = event_;
            result.append_ = append_;
            // Resets the builder's change tracking, so the next edit notifies the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // The base class copies the current field values into a fresh, independent builder.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective setter, routed through the field accessor table to the typed accessors.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Same-type messages take the typed path below, and any other Message is merged by the
            // base class.
            if (other instanceof Reportstatis) {
                return mergeFrom((Reportstatis) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites only where other holds a non-default value. For example, a builder enterTime
         * of 5 merged with another message's 0 stays 5, and merged with 7 becomes 7. Merging
         * therefore can never reset a field to 0 or "". comm merges recursively, and unknown
         * fields are combined.
         */
        public Builder mergeFrom(Reportstatis other) {
            // The default instance carries nothing to merge, so it returns without calling
            // onChanged.
            if (other == Reportstatis.getDefaultInstance()) {
                return this;
            }
            if (other.hasComm()) {
                // Merges into the existing block rather than replacing it, through mergeComm.
                mergeComm(other.getComm());
            }
            if (other.getMsgTypeId() != 0L) {
                setMsgTypeId(other.getMsgTypeId());
            }
            if (!other.getRoomId().isEmpty()) {
                // Copies the raw String-or-ByteString object and skips a decode. Emptiness is
                // judged on the decoded String above.
                roomId_ = other.roomId_;
                onChanged();
            }
            if (other.getEnterTime() != 0L) {
                setEnterTime(other.getEnterTime());
            }
            if (other.getLeaveTime() != 0L) {
                setLeaveTime(other.getLeaveTime());
            }
            if (other.getVideoEnterTime() != 0L) {
                setVideoEnterTime(other.getVideoEnterTime());
            }
            if (other.getVideoLeaveTime() != 0L) {
                setVideoLeaveTime(other.getVideoLeaveTime());
            }
            if (other.getPlaybackState() != 0L) {
                setPlaybackState(other.getPlaybackState());
            }
            if (other.getMicTime() != 0L) {
                setMicTime(other.getMicTime());
            }
            if (other.getMicDuration() != 0L) {
                setMicDuration(other.getMicDuration());
            }
            if (other.getCommentTime() != 0L) {
                setCommentTime(other.getCommentTime());
            }
            if (!other.getComment().isEmpty()) {
                comment_ = other.comment_;
                onChanged();
            }
            if (other.getQuesId() != 0L) {
                setQuesId(other.getQuesId());
            }
            if (other.getQuesTime() != 0L) {
                setQuesTime(other.getQuesTime());
            }
            if (other.getQuesSubmitTime() != 0L) {
                setQuesSubmitTime(other.getQuesSubmitTime());
            }
            if (!other.getQuesSubmitContent().isEmpty()) {
                quesSubmitContent_ = other.quesSubmitContent_;
                onChanged();
            }
            if (other.getVideoCurrentTime() != 0L) {
                setVideoCurrentTime(other.getVideoCurrentTime());
            }
            if (other.getOnVodPlayClicked() != 0L) {
                setOnVodPlayClicked(other.getOnVodPlayClicked());
            }
            if (other.getPlayTimeRange() != 0L) {
                setPlayTimeRange(other.getPlayTimeRange());
            }
            if (other.getLessonId() != 0L) {
                setLessonId(other.getLessonId());
            }
            if (!other.getDeviceId().isEmpty()) {
                deviceId_ = other.deviceId_;
                onChanged();
            }
            if (!other.getWxId().isEmpty()) {
                wxId_ = other.wxId_;
                onChanged();
            }
            if (!other.getWxSource().isEmpty()) {
                wxSource_ = other.wxSource_;
                onChanged();
            }
            if (other.getClassAnonymous() != 0L) {
                setClassAnonymous(other.getClassAnonymous());
            }
            if (other.getUserType() != 0L) {
                setUserType(other.getUserType());
            }
            if (!other.getEvent().isEmpty()) {
                event_ = other.event_;
                onChanged();
            }
            if (!other.getAppend().isEmpty()) {
                append_ = other.append_;
                onChanged();
            }
            // Combines rather than replaces unknown fields. The onChanged below notifies a parent
            // builder even when only unknown fields arrived.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses into a temporary message and merges it. On a parse error, the finally block still
         * merges the fields read before the failure, and then the underlying IOException is
         * rethrown.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Reportstatis parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The parsing constructor attached its partial state to the exception, so this
                // holds what was read before the error.
                parsedMessage = (Reportstatis) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds the nested block while no field builder exists. Once getCommFieldBuilder runs,
         * commBuilder_ owns the value and this field stays null.
         */
        private Reportcommon comm_ = null;
        private SingleFieldBuilderV3<
                Reportcommon, Reportcommon.Builder, ReportcommonOrBuilder> commBuilder_;

        public boolean hasComm() {
            // Either holder counts as present. A field builder counts even when its contents are
            // all defaults.
            return commBuilder_ != null || comm_ != null;
        }

        public Reportcommon getComm() {
            if (commBuilder_ == null) {
                return comm_ == null ? Reportcommon.getDefaultInstance() : comm_;
            } else {
                // Builds the current value from the nested builder, so edits made through
                // getCommBuilder are included.
                return commBuilder_.getMessage();
            }
        }

        /**
         * Replaces the whole block instead of merging; mergeComm is the combining form.
         */
        public Builder setComm(Reportcommon value) {
            if (commBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                comm_ = value;
                onChanged();
            } else {
                commBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setComm(
                Reportcommon.Builder builderForValue) {
            if (commBuilder_ == null) {
                // builderForValue is built immediately, so later edits to it do not reach this
                // builder.
                comm_ = builderForValue.build();
                onChanged();
            } else {
                commBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Combines value into the current block. With an existing comm_, the set fields of value
         * are laid over it to form a new instance; with none, value is adopted as is.
         */
        public Builder mergeComm(Reportcommon value) {
            if (commBuilder_ == null) {
                if (comm_ != null) {
                    comm_ =
                            Reportcommon.newBuilder(comm_).mergeFrom(value).buildPartial();
                } else {
                    comm_ = value;
                }
                onChanged();
            } else {
                // With a field builder active, the merge happens inside it, and the field builder
                // handles parent notification.
                commBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Drops both holders, so hasComm becomes false and getComm returns the default block.
         */
        public Builder clearComm() {
            if (commBuilder_ == null) {
                comm_ = null;
                onChanged();
            } else {
                comm_ = null;
                commBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the field to builder mode and returns a nested builder whose edits appear in
         * this builder and in later build calls.
         */
        public Reportcommon.Builder getCommBuilder() {

            onChanged();
            return getCommFieldBuilder().getBuilder();
        }

        public ReportcommonOrBuilder getCommOrBuilder() {
            if (commBuilder_ != null) {
                return commBuilder_.getMessageOrBuilder();
            } else {
                return comm_ == null ?
                        Reportcommon.getDefaultInstance() : comm_;
            }
        }

        /**
         * Creates the field builder lazily, seeded with getComm(), which is the default block when
         * unset. getComm must run before comm_ is nulled below, because it reads comm_ while
         * commBuilder_ is still null.
         */
        private SingleFieldBuilderV3<
                Reportcommon, Reportcommon.Builder, ReportcommonOrBuilder>
        getCommFieldBuilder() {
            if (commBuilder_ == null) {
                commBuilder_ = new SingleFieldBuilderV3<
                        Reportcommon, Reportcommon.Builder, ReportcommonOrBuilder>(
                        getComm(),
                        getParentForChildren(),
                        isClean());
                // From here on the field builder owns the value. Keeping comm_ as well would give
                // buildPartial and getComm two sources for the same field.
                comm_ = null;
            }
            return commBuilder_;
        }

        private long msgTypeId_;

        public long getMsgTypeId() {
            return msgTypeId_;
        }

        /**
         * Any long is accepted. Zero behaves like clearing, since writeTo skips it.
         */
        public Builder setMsgTypeId(long value) {

            msgTypeId_ = value;
            onChanged();
            return this;
        }

        public Builder clearMsgTypeId() {

            msgTypeId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Same dual storage as the message field: setRoomId stores a String and setRoomIdBytes
         * stores a ByteString.
         */
        private Object roomId_ = "";

        public String getRoomId() {
            Object ref = roomId_;
            // Decodes and caches the String the same way the message getter does.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                roomId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getRoomIdBytes() {
            Object ref = roomId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                roomId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected. Any String, including the empty one, is taken, and empty means unset
         * on the wire.
         */
        public Builder setRoomId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        public Builder clearRoomId() {

            // The default instance's value is the empty string.
            roomId_ = getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for malformed bytes, which keeps
         * the same guarantee the parser gives with readStringRequireUtf8.
         */
        public Builder setRoomIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            roomId_ = value;
            onChanged();
            return this;
        }

        private long enterTime_;

        public long getEnterTime() {
            return enterTime_;
        }

        /**
         * Stores any long, including negatives, which take ten bytes when written.
         */
        public Builder setEnterTime(long value) {

            enterTime_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to zero, which drops the field from the serialized form.
         */
        public Builder clearEnterTime() {

            enterTime_ = 0L;
            onChanged();
            return this;
        }

        private long leaveTime_;

        public long getLeaveTime() {
            return leaveTime_;
        }

        /**
         * A zero set here is ignored when this builder's message is later merged into another.
         */
        public Builder setLeaveTime(long value) {

            leaveTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearLeaveTime() {

            leaveTime_ = 0L;
            onChanged();
            return this;
        }

        private long videoEnterTime_;

        public long getVideoEnterTime() {
            return videoEnterTime_;
        }

        public Builder setVideoEnterTime(long value) {

            videoEnterTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearVideoEnterTime() {

            videoEnterTime_ = 0L;
            onChanged();
            return this;
        }

        private long videoLeaveTime_;

        public long getVideoLeaveTime() {
            return videoLeaveTime_;
        }

        public Builder setVideoLeaveTime(long value) {

            videoLeaveTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearVideoLeaveTime() {

            videoLeaveTime_ = 0L;
            onChanged();
            return this;
        }

        private long playbackState_;

        public long getPlaybackState() {
            return playbackState_;
        }

        /**
         * No range or enum check is made; any long is stored as given.
         */
        public Builder setPlaybackState(long value) {

            playbackState_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlaybackState() {

            playbackState_ = 0L;
            onChanged();
            return this;
        }

        private long micTime_;

        public long getMicTime() {
            return micTime_;
        }

        public Builder setMicTime(long value) {

            micTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearMicTime() {

            micTime_ = 0L;
            onChanged();
            return this;
        }

        private long micDuration_;

        public long getMicDuration() {
            return micDuration_;
        }

        public Builder setMicDuration(long value) {

            micDuration_ = value;
            onChanged();
            return this;
        }

        public Builder clearMicDuration() {

            micDuration_ = 0L;
            onChanged();
            return this;
        }

        private long commentTime_;

        public long getCommentTime() {
            return commentTime_;
        }

        public Builder setCommentTime(long value) {

            commentTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearCommentTime() {

            commentTime_ = 0L;
            onChanged();
            return this;
        }

        private Object comment_ = "";

        public String getComment() {
            Object ref = comment_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                comment_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getCommentBytes() {
            Object ref = comment_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                comment_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected. An empty String is accepted but counts as unset.
         */
        public Builder setComment(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            comment_ = value;
            onChanged();
            return this;
        }

        public Builder clearComment() {

            // Resets to the default instance's empty string.
            comment_ = getDefaultInstance().getComment();
            onChanged();
            return this;
        }

        /**
         * Only valid UTF-8 bytes are accepted, matching what parsing allows.
         */
        public Builder setCommentBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            comment_ = value;
            onChanged();
            return this;
        }

        private long quesId_;

        public long getQuesId() {
            return quesId_;
        }

        public Builder setQuesId(long value) {

            quesId_ = value;
            onChanged();
            return this;
        }

        public Builder clearQuesId() {

            quesId_ = 0L;
            onChanged();
            return this;
        }

        private long quesTime_;

        public long getQuesTime() {
            return quesTime_;
        }

        public Builder setQuesTime(long value) {

            quesTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearQuesTime() {

            quesTime_ = 0L;
            onChanged();
            return this;
        }

        private long quesSubmitTime_;

        public long getQuesSubmitTime() {
            return quesSubmitTime_;
        }

        public Builder setQuesSubmitTime(long value) {

            quesSubmitTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearQuesSubmitTime() {

            quesSubmitTime_ = 0L;
            onChanged();
            return this;
        }

        private Object quesSubmitContent_ = "";

        public String getQuesSubmitContent() {
            Object ref = quesSubmitContent_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                quesSubmitContent_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getQuesSubmitContentBytes() {
            Object ref = quesSubmitContent_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                quesSubmitContent_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected. An empty String is accepted but counts as unset.
         */
        public Builder setQuesSubmitContent(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            quesSubmitContent_ = value;
            onChanged();
            return this;
        }

        public Builder clearQuesSubmitContent() {

            quesSubmitContent_ = getDefaultInstance().getQuesSubmitContent();
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them as a ByteString.
         */
        public Builder setQuesSubmitContentBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            quesSubmitContent_ = value;
            onChanged();
            return this;
        }

        private long videoCurrentTime_;

        public long getVideoCurrentTime() {
            return videoCurrentTime_;
        }

        public Builder setVideoCurrentTime(long value) {

            videoCurrentTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearVideoCurrentTime() {

            videoCurrentTime_ = 0L;
            onChanged();
            return this;
        }

        private long onVodPlayClicked_;

        public long getOnVodPlayClicked() {
            return onVodPlayClicked_;
        }

        public Builder setOnVodPlayClicked(long value) {

            onVodPlayClicked_ = value;
            onChanged();
            return this;
        }

        public Builder clearOnVodPlayClicked() {

            onVodPlayClicked_ = 0L;
            onChanged();
            return this;
        }

        private long playTimeRange_;

        public long getPlayTimeRange() {
            return playTimeRange_;
        }

        public Builder setPlayTimeRange(long value) {

            playTimeRange_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlayTimeRange() {

            playTimeRange_ = 0L;
            onChanged();
            return this;
        }

        private long lessonId_;

        public long getLessonId() {
            return lessonId_;
        }

        /**
         * Setting and clearing both call onChanged, so a parent builder sees the edit.
         */
        public Builder setLessonId(long value) {

            lessonId_ = value;
            onChanged();
            return this;
        }

        public Builder clearLessonId() {

            lessonId_ = 0L;
            onChanged();
            return this;
        }

        private Object deviceId_ = "";

        public String getDeviceId() {
            Object ref = deviceId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected, and empty means unset, as with the other text setters.
         */
        public Builder setDeviceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
            onChanged();
            return this;
        }

        public Builder clearDeviceId() {

            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them.
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceId_ = value;
            onChanged();
            return this;
        }

        private Object wxId_ = "";

        public String getWxId() {
            Object ref = wxId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                wxId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getWxIdBytes() {
            Object ref = wxId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                wxId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected, and empty means unset on the wire.
         */
        public Builder setWxId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            wxId_ = value;
            onChanged();
            return this;
        }

        public Builder clearWxId() {

            wxId_ = getDefaultInstance().getWxId();
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them.
         */
        public Builder setWxIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            wxId_ = value;
            onChanged();
            return this;
        }

        private Object wxSource_ = "";

        public String getWxSource() {
            Object ref = wxSource_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                wxSource_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getWxSourceBytes() {
            Object ref = wxSource_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                wxSource_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected, and empty means unset on the wire.
         */
        public Builder setWxSource(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            wxSource_ = value;
            onChanged();
            return this;
        }

        public Builder clearWxSource() {

            wxSource_ = getDefaultInstance().getWxSource();
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them.
         */
        public Builder setWxSourceBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            wxSource_ = value;
            onChanged();
            return this;
        }

        private long classAnonymous_;

        public long getClassAnonymous() {
            return classAnonymous_;
        }

        public Builder setClassAnonymous(long value) {

            classAnonymous_ = value;
            onChanged();
            return this;
        }

        public Builder clearClassAnonymous() {

            classAnonymous_ = 0L;
            onChanged();
            return this;
        }

        private long userType_;

        public long getUserType() {
            return userType_;
        }

        /**
         * Any long is stored unchanged. Zero is skipped by writeTo and by merging.
         */
        public Builder setUserType(long value) {

            userType_ = value;
            onChanged();
            return this;
        }

        public Builder clearUserType() {

            userType_ = 0L;
            onChanged();
            return this;
        }

        private Object event_ = "";

        public String getEvent() {
            Object ref = event_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                event_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getEventBytes() {
            Object ref = event_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                event_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected, and empty means unset on the wire.
         */
        public Builder setEvent(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            event_ = value;
            onChanged();
            return this;
        }

        public Builder clearEvent() {

            event_ = getDefaultInstance().getEvent();
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them.
         */
        public Builder setEventBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            event_ = value;
            onChanged();
            return this;
        }

        private Object append_ = "";

        public String getAppend() {
            Object ref = append_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                append_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getAppendBytes() {
            Object ref = append_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                append_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected, and empty means unset on the wire.
         */
        public Builder setAppend(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            append_ = value;
            onChanged();
            return this;
        }

        public Builder clearAppend() {

            append_ = getDefaultInstance().getAppend();
            onChanged();
            return this;
        }

        /**
         * Validates the bytes as UTF-8 before storing them.
         */
        public Builder setAppendBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            append_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set through the base class's proto3 path.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges with the existing unknown fields, as used by mergeFrom(Reportstatis).
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.Reportstatis)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.Reportstatis)
    private static final Reportstatis DEFAULT_INSTANCE;

    static {
        // Built with the no-argument constructor, so every field is at its default and comm is
        // absent. It is shared by getDefaultInstance, newBuilder and the clear methods.
        DEFAULT_INSTANCE = new Reportstatis();
    }

    public static Reportstatis getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared parser; every parseFrom overload and Builder.mergeFrom end up here.
     */
    private static final Parser<Reportstatis>
            PARSER = new AbstractParser<Reportstatis>() {
        @Override
        public Reportstatis parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // parsePartialFrom performs no isInitialized check. The complete-parse methods of
            // AbstractParser add that check, and it always passes for this message.
            return new Reportstatis(input, extensionRegistry);
        }
    };

    public static Parser<Reportstatis> parser() {
        return PARSER;
    }

    @Override
    public Parser<Reportstatis> getParserForType() {
        // Returns the same shared PARSER as parser(), so reflective and static parsing behave
        // identically.
        return PARSER;
    }

    @Override
    public Reportstatis getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
