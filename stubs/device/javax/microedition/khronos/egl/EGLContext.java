/*
 * Stand-in for the device's EGL (test class path only, ahead of android-all, whose copy calls
 * native code that the JVM lacks). getEGL() is a do-nothing EGL10 that reports one config, so
 * libGDX's check for OpenGL ES 2.0 passes; it has no display, so GLSurfaceView's own GL thread
 * stops at once and the renderer is called by gldevice.GLThread instead.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetDisplay":
					return EGL10.EGL_NO_DISPLAY;
				case "eglChooseConfig":
					((int[]) args[4])[0] = 1;
					return true;
				default:
					return method.getReturnType() == boolean.class ? false : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
