/*
 * Stand-in for the device's GL driver (test class path only; named in robolectric.properties):
 * Robolectric's GLES20 shadow answers compile and link success only on the int[] forms, libGDX
 * asks with IntBuffers; glGetString answers OpenGL ES 2.0 with no extensions; the clear colour
 * is kept, as a driver keeps it, in clearColor. Everything else, framebuffer completeness among it, stays Robolectric's.
 */
package gldevice;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Device extends ShadowGLES20 {
	public static float[] clearColor;

	@Implementation
	protected static void glClearColor(float red, float green, float blue, float alpha) {
		clearColor = new float[] { red, green, blue, alpha };
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		if (pname == GLES20.GL_COMPILE_STATUS) {
			params.put(params.position(), GLES20.GL_TRUE);
		}
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		if (pname == GLES20.GL_LINK_STATUS) {
			params.put(params.position(), GLES20.GL_TRUE);
		}
	}
}
