/*
 * Read access to the int value, shared by TeacherLocalPong and its Builder.
 */
package com.galtabex.live.model.proto.teacher.message;

import com.google.protobuf.MessageOrBuilder;

public interface TeacherLocalPongOrBuilder extends
		MessageOrBuilder {

	public abstract int getDefault();

}
