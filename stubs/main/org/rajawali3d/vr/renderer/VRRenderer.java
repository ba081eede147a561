package org.rajawali3d.vr.renderer;

import android.content.Context;

import com.google.vrtoolkit.cardboard.CardboardView;
import com.google.vrtoolkit.cardboard.Eye;

import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.renderer.Renderer;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Stand-in for the renderer of Rajawali's VR add-on (served by no registry here): a Rajawali
 * Renderer that is the CardboardView's stereo renderer. It hands the surface calls on to Renderer
 * and renders a frame for each eye with the current camera turned to that eye's view.
 */
public abstract class VRRenderer extends Renderer implements CardboardView.StereoRenderer {

    private final Matrix4 eyeMatrix = new Matrix4();
    private final Quaternion eyeOrientation = new Quaternion();

    public VRRenderer(Context context) {
        super(context);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        onRenderSurfaceCreated(config, null, -1, -1);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        onRenderSurfaceSizeChanged(null, width, height);
        // The CardboardView drives the frames, so Rajawali's own frame timer is stopped.
        stopRendering();
    }

    @Override
    public void onDrawEye(Eye eye) {
        // The inverse of the eye's view is the eye's place and orientation in the world.
        eyeMatrix.setAll(eye.getEyeView()).inverse();
        getCurrentCamera().setPosition(eyeMatrix.getTranslation());
        getCurrentCamera().setOrientation(eyeOrientation.fromMatrix(eyeMatrix));
        onRenderFrame(null);
    }
}
