/*
 * Wraps a Context so that audio service lookups go to the application context, while every other
 * system service comes from the wrapped context.
 */
package com.zenletia.common;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioContextWrapper extends ContextWrapper {

	public static ContextWrapper wrap(Context base) {
		return new AudioContextWrapper(base);
	}

	AudioContextWrapper(Context base) {
		super(base);
	}

	@Override
	public Object getSystemService(String name) {
		if (Context.AUDIO_SERVICE.equals(name)) {
			return getApplicationContext().getSystemService(name);
		}
		return super.getSystemService(name);
	}
}
