/*
 * Stand-in for the device's EGL context handle (test class path only, ahead of android-all): it
 * makes no GLImpl, whose static setup calls native code that the JVM lacks.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
