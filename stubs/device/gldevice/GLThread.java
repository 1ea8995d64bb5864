/*
 * Stand-in for the device's GL thread (test class path only): it calls the renderer, which is
 * libGDX's AndroidGraphics, as a device's GL thread would once it has a surface, with a GL10
 * whose version string reads as OpenGL ES 2.0.
 */
package gldevice;

import android.opengl.GLSurfaceView.Renderer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GLThread {
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	private GLThread() {
	}

	/** The surface comes: the listener's create() and resize(). */
	public static void surface(Renderer renderer, int width, int height) {
		renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, width, height);
	}

	/** One frame: queued events, then the listener's render(). */
	public static void frame(Renderer renderer) {
		renderer.onDrawFrame(GL);
	}
}
