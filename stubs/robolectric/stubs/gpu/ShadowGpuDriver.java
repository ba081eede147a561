package stubs.gpu;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the GPU driver under Robolectric, whose GLES20 fakes only the glGen, glCreate and
 * glGet*iv calls: it answers glGetString (OpenGL ES 2.0, no extensions) and glGetIntegerv with
 * plausible limits, which Rajawali reads before it builds a material.
 */
@Implements(GLES20.class)
public class ShadowGpuDriver extends ShadowGLES20 {

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        switch (pname) {
            case GLES20.GL_MAX_VIEWPORT_DIMS:
                // Width and height: the height here, the width below.
                params[offset + 1] = 4096;
            case GLES20.GL_MAX_TEXTURE_SIZE:
            case GLES20.GL_MAX_CUBE_MAP_TEXTURE_SIZE:
            case GLES20.GL_MAX_RENDERBUFFER_SIZE:
                params[offset] = 4096;
                break;
            case GLES20.GL_MAX_VERTEX_UNIFORM_VECTORS:
            case GLES20.GL_MAX_FRAGMENT_UNIFORM_VECTORS:
                params[offset] = 256;
                break;
            default:
                params[offset] = 16;
        }
    }
}
