/*
 * Protobuf enum that maps named message identifiers to int numbers: DEFAULT is 0, the named ids
 * run in sequence from 40000 to 40017, and UNRECOGNIZED stands for numbers not listed. forNumber
 * turns a wire number into a constant, and internalValueMap exposes that lookup to the protobuf
 * runtime. valueOf and getValueDescriptor instead go through the descriptor, which is the first
 * enum type of TeacherMessageDescriptors' file descriptor. Because those two methods match on
 * position (descriptor index against VALUES, and ordinal against descriptor values), the
 * declaration order must follow the descriptor's value order.
 */
package com.galtabex.live.model.proto.teacher.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum TeacherProtocolIds
		implements
			ProtocolMessageEnum {

	DEFAULT(0),
	UP_CONNECT(40000),
	DOWN_CONNECT(40001),
	DOWN_TEACHER_VIDEO(40002),
	UP_CAMERA_LIST(40003),
	DOWN_CAMERA_LIST(40004),
	UP_CAMERA_START(40005),
	UP_SHARE_SCREEN(40006),
	DOWN_COMPUTER_INFO(40007),
	DOWN_VOLUME(40008),
	UP_WINDOW_LIST(40009),
	DOWN_WINDOW_LIST(40010),
	UP_DISCONNECT_LOCAL(40011),
	TEACHER_LOCAL_PING(40012),
	TEACHER_LOCAL_PONG(40013),
	UP_COMPRESS_PDF(40014),
	DOWN_COMPRESS_PDF(40015),
	UP_MIC_SETTING(40016),
	DOWN_MIC_SETTING(40017),
	/**
	 * Has no wire number: forNumber never returns it, and getNumber throws for it.
	 */
	UNRECOGNIZED(-1),

	;

	/**
	 * Plain int copies of each number, usable as compile-time constants in switch cases.
	 */
	public static final int DEFAULT_VALUE = 0;
	public static final int UP_CONNECT_VALUE = 40000;
	public static final int DOWN_CONNECT_VALUE = 40001;
	public static final int DOWN_TEACHER_VIDEO_VALUE = 40002;
	public static final int UP_CAMERA_LIST_VALUE = 40003;
	public static final int DOWN_CAMERA_LIST_VALUE = 40004;
	public static final int UP_CAMERA_START_VALUE = 40005;
	public static final int UP_SHARE_SCREEN_VALUE = 40006;
	public static final int DOWN_COMPUTER_INFO_VALUE = 40007;
	public static final int DOWN_VOLUME_VALUE = 40008;
	public static final int UP_WINDOW_LIST_VALUE = 40009;
	public static final int DOWN_WINDOW_LIST_VALUE = 40010;
	public static final int UP_DISCONNECT_LOCAL_VALUE = 40011;
	public static final int TEACHER_LOCAL_PING_VALUE = 40012;
	public static final int TEACHER_LOCAL_PONG_VALUE = 40013;
	public static final int UP_COMPRESS_PDF_VALUE = 40014;
	public static final int DOWN_COMPRESS_PDF_VALUE = 40015;
	public static final int UP_MIC_SETTING_VALUE = 40016;
	public static final int DOWN_MIC_SETTING_VALUE = 40017;

	/**
	 * Cached once because values() returns a new array on every call; valueOf indexes into it by
	 * descriptor index.
	 */
	private static final TeacherProtocolIds[] VALUES = values();

	/**
	 * Adapter that lets the protobuf runtime resolve numbers through forNumber.
	 */
	private static final Internal.EnumLiteMap<
			TeacherProtocolIds> internalValueMap = new Internal.EnumLiteMap<TeacherProtocolIds>() {
		public TeacherProtocolIds findValueByNumber(int number) {
			return TeacherProtocolIds.forNumber(number);
		}
	};

	public static Internal.EnumLiteMap<TeacherProtocolIds> internalGetValueMap() {
		return internalValueMap;
	}

	public static final Descriptors.EnumDescriptor getDescriptor() {
		return TeacherMessageDescriptors.getFileDescriptor().getEnumTypes()
				.get(0);
	}

	/**
	 * Unknown numbers return null rather than UNRECOGNIZED. For example, 40013 gives
	 * TEACHER_LOCAL_PONG, while 40018 or -1 gives null, so callers must check for null.
	 */
	public static TeacherProtocolIds forNumber(int value) {
		switch (value) {
			case 0 :
				return DEFAULT;
			case 40000 :
				return UP_CONNECT;
			case 40001 :
				return DOWN_CONNECT;
			case 40002 :
				return DOWN_TEACHER_VIDEO;
			case 40003 :
				return UP_CAMERA_LIST;
			case 40004 :
				return DOWN_CAMERA_LIST;
			case 40005 :
				return UP_CAMERA_START;
			case 40006 :
				return UP_SHARE_SCREEN;
			case 40007 :
				return DOWN_COMPUTER_INFO;
			case 40008 :
				return DOWN_VOLUME;
			case 40009 :
				return UP_WINDOW_LIST;
			case 40010 :
				return DOWN_WINDOW_LIST;
			case 40011 :
				return UP_DISCONNECT_LOCAL;
			case 40012 :
				return TEACHER_LOCAL_PING;
			case 40013 :
				return TEACHER_LOCAL_PONG;
			case 40014 :
				return UP_COMPRESS_PDF;
			case 40015 :
				return DOWN_COMPRESS_PDF;
			case 40016 :
				return UP_MIC_SETTING;
			case 40017 :
				return DOWN_MIC_SETTING;
			default :
				return null;
		}
	}

	@java.lang.Deprecated
	public static TeacherProtocolIds valueOf(int value) {
		return forNumber(value);
	}

	public static TeacherProtocolIds valueOf(
			Descriptors.EnumValueDescriptor desc) {
		// Identity comparison: a value descriptor from any other enum type is rejected.
		if (desc.getType() != getDescriptor()) {
			throw new java.lang.IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		}
		// Index -1 marks a value the descriptor does not know, which maps to UNRECOGNIZED.
		if (desc.getIndex() == -1) {
			return UNRECOGNIZED;
		}
		// Assumes the descriptor index equals the constant's ordinal.
		return VALUES[desc.getIndex()];
	}

	private final int value;

	private TeacherProtocolIds(int value) {
		this.value = value;
	}

	public final Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public final int getNumber() {
		// Throws instead of returning -1, so -1 never reaches the wire through this method.
		if (this == UNRECOGNIZED) {
			throw new java.lang.IllegalArgumentException(
					"Can't get the number of an unknown enum value.");
		}
		return value;
	}

	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
		// Looks up the descriptor value by ordinal, relying on the same ordering as valueOf.
		return getDescriptor().getValues().get(ordinal());
	}
}
