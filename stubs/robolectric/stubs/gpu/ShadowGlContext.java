package stubs.gpu;

import org.rajawali3d.renderer.Renderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the EGL driver under Robolectric, which has none: Rajawali asks it whether a GL
 * context is current, and as on a thread without a GL surface none is.
 */
@Implements(value = Renderer.class, isInAndroidSdk = false)
public class ShadowGlContext {

    @Implementation
    protected static boolean hasGLContext() {
        return false;
    }
}
