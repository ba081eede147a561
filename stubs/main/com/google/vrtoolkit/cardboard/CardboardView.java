package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Stand-in for the Cardboard SDK's view (no headset here): a view with no GL surface. While its
 * activity is resumed it drives its stereo renderer on the UI thread as the headset's GL thread
 * would: the surface created and sized once, then about 60 frames a second, each drawing the left
 * eye, then the right eye, from the head orientation. The head looks straight ahead until
 * setHeadOrientation turns it.
 */
public class CardboardView extends View {

    public interface StereoRenderer {
        void onSurfaceCreated(EGLConfig config);

        void onSurfaceChanged(int width, int height);

        void onDrawEye(Eye eye);
    }

    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float[] eyeView = new float[16];
    private StereoRenderer renderer;
    private boolean surfaceCreated;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!surfaceCreated) {
                renderer.onSurfaceCreated(null);
                renderer.onSurfaceChanged(getWidth(), getHeight());
                surfaceCreated = true;
            }
            renderer.onDrawEye(new Eye(1, eyeView));
            renderer.onDrawEye(new Eye(2, eyeView));
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public CardboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeadOrientation(0, 0);
    }

    public void setRenderer(StereoRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Turns the head by yaw (to the left) and then pitch (upwards), in degrees. The eye view is the
     * inverse of that turn.
     */
    public void setHeadOrientation(float yaw, float pitch) {
        float[] head = new float[16];
        Matrix.setIdentityM(head, 0);
        Matrix.rotateM(head, 0, yaw, 0, 1, 0);
        Matrix.rotateM(head, 0, pitch, 1, 0, 0);
        Matrix.transposeM(eyeView, 0, head, 0);
    }

    public void onResume() {
        if (renderer != null) handler.post(frame);
    }

    public void onPause() {
        handler.removeCallbacks(frame);
    }
}
