/*
 * Renders one line of text with a rounded translucent backdrop onto a flat textured quad. The
 * constructor measures the text to fix a pixel size and a world size one unit high, builds the
 * quad, and attaches a streaming texture whose surface arrives later through a callback. Drawing
 * is lazy: invalidate only raises a flag, and preRender on the render pass redraws the canvas onto
 * the surface and refreshes the texture when that flag is set. Colour setters invalidate, and size
 * setters scale the whole object uniformly.
 */
package com.rallevio.earthvr.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.Surface;

import org.rajawali3d.ATransformable3D;
import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.StreamingTexture;

public class TextOverlay extends Object3D {

    /**
     * Created in setUpMaterial and read by its own surface callback; stays null if the texture
     * constructor throws.
     */
    protected StreamingTexture mTexture = null;

    protected TextPaint mTextPaint;
    private Paint mBackgroundPaint;
    private RectF mBackgroundRect;
    protected CharSequence mText;
    protected int mTextColor;
    protected int mBackgroundColor = 0x66000000;
    /**
     * Raised by invalidate and cleared by preRender; volatile so a write made on another thread is
     * seen by the render thread.
     */
    private volatile boolean mShouldReDraw = true;
    protected float mPadding;
    /**
     * Pixel size of the surface buffer, fixed at construction from the measured text plus padding
     * on each side.
     */
    protected final int mPixelWidth;
    protected final int mPixelHeight;
    @Nullable
    protected Surface mSurface;
    protected String mTextureName;
    /**
     * World size of the quad before scaling: height is 1 and width keeps the pixel aspect ratio.
     */
    private final float mWidth, mHeight;

    public TextOverlay(CharSequence text, float textSize) {

        super();
        mTextColor = 0xffffffff;
        mBackgroundColor = 0x66000000;

        this.mText = text;

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundRect = new RectF();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(textSize);
        // Padding is a quarter of the text size; for example, textSize 40 gives 10 px, so the
        // bitmap is 20 px wider and taller than the text.
        mPadding = textSize * 0.25f;
        mPixelWidth = (int) (mTextPaint.measureText(text.toString()) + mPadding * 2);
        // ascent is negative, so -ascent + descent is the full line height.
        mPixelHeight = (int) (-mTextPaint.ascent() + mTextPaint.descent()
                + mPadding * 2);

        mHeight = 1;
        // For example, 200 x 50 pixels gives a quad 4 units wide and 1 unit high.
        mWidth = mPixelWidth / (float) mPixelHeight * mHeight;

        setupPlane();
        setUpMaterial();
    }

    private void setupPlane() {
        float[] vertices = new float[12];
        float[] textureCoords = new float[8];
        float[] normals = new float[12];
        int[] indices = new int[6];

        int vertexCount = 0;
        int textureCoordCount = 0;

        // Vertices come out in the order bottom-left, top-left, bottom-right, top-right (indices 0
        // to 3), all facing +z.
        for (int x = 0; x <= 1; ++x) {
            for (int y = 0; y <= 1; ++y) {
                float s = x;
                float h = s - .5f;
                float t = y;
                float v = t - .5f;
                // v runs opposite to y, so the top vertices get v 0 and the bottom ones get v 1.
                float u = 1 - t;

                float xPos = mWidth * h;
                float yPos = mHeight * v;
                float zPos = 0;

                // Vertices
                vertices[vertexCount] = xPos;
                vertices[vertexCount + 1] = yPos;
                vertices[vertexCount + 2] = zPos;

                // Texture coordinates
                textureCoords[textureCoordCount] = s;
                textureCoords[textureCoordCount + 1] = u;

                // Normal values
                normals[vertexCount] = 0;
                normals[vertexCount + 1] = 0;
                normals[vertexCount + 2] = 1;

                vertexCount += 3;
                textureCoordCount += 2;
            }
        }

        int index = 0;
        // A single cell: i0, i1, i2, i3 are 0, 2, 3, 1, giving triangles 2-3-0 and 3-1-0, which
        // together cover the quad.
        for (int y = 0; y < 1; ++y) {
            for (int x = 0; x < 1; ++x) {
                int i0 = y * 2 + x;
                int i1 = (y + 1) * 2 + x;
                int i2 = i1 + 1;
                int i3 = y * 2 + x + 1;

                // Triangle 1
                indices[index++] = i1;
                indices[index++] = i2;
                indices[index++] = i0;

                // TRiangle 2
                indices[index++] = i2;
                indices[index++] = i3;
                indices[index++] = i0;
            }
        }
        setData(vertices, normals, textureCoords, null, indices, true);
    }

    private void setUpMaterial() {
        mTextureName = "tex" + ((int) (Math.random() * 10000));

        setTransparent(true);
        // Double-sided so the text also shows when the quad is seen from behind.
        setDoubleSided(true);

        Material material = new Material();
        // Colour influence 0 and no lighting leave the texture alone to decide the pixel colour.
        material.setColorInfluence(0);
        material.enableLighting(false);

        try {
            mTexture = new StreamingTexture(mTextureName, new StreamingTexture.ISurfaceListener() {
                @Override
                public void setSurface(Surface surface) {
                    // The buffer is sized to the measured text before the surface is stored, then
                    // a redraw is requested so the next frame fills it.
                    mTexture.getSurfaceTexture().setDefaultBufferSize(mPixelWidth, mPixelHeight);
                    mSurface = surface;
                    invalidate();
                }
            });

            mTexture.setMipmap(false);
            mTexture.setFilterType(ATexture.FilterType.LINEAR);
            material.addTexture(mTexture);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }
        setMaterial(material);
    }

    public void invalidate() {
        mShouldReDraw = true;
    }

    @Override
    protected void preRender() {
        super.preRender();
        // The flag is cleared before drawing, so a request made meanwhile is kept, and even when
        // no surface is ready yet. The surface callback sets it again.
        if (mShouldReDraw) {
            mShouldReDraw = false;
            updateTexture();
        }
    }

    public void draw(Canvas canvas) {
        mTextPaint.setColor(mTextColor);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundRect.set(0, 0, mPixelWidth, mPixelHeight);
        canvas.drawRoundRect(mBackgroundRect, mPadding, mPadding, mBackgroundPaint);
        // The baseline sits at padding minus ascent from the top, so the tops of the glyphs start
        // at the padding line.
        canvas.drawText(mText.toString(), mPadding, (mPadding - mTextPaint.ascent()), mTextPaint);
    }

    protected boolean updateTexture() {
        try {
            // Nothing is drawn and false is returned until the surface callback has delivered a
            // valid surface.
            if (mSurface != null && mSurface.isValid()) {
                Canvas canvas = mSurface.lockCanvas(null);
                // Clearing first wipes the old frame, so the translucent backdrop does not build
                // up over repeated redraws.
                canvas.drawColor(mBackgroundColor, PorterDuff.Mode.CLEAR);
                draw(canvas);
                mSurface.unlockCanvasAndPost(canvas);
                // Posting only fills the surface; update makes the texture pick up that frame.
                mTexture.update();
                return true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void dispose()
    {
        if (mSurface != null)
        {
            mSurface.release();
        }
    }

    public void setHeight(float height)
    {
        // The unscaled height is 1, so a uniform scale equal to height yields that height.
        setScale(height);
    }

    public void setWidth(float width)
    {
        // Uniform scale that makes the width come out as requested: mWidth 4 and width 2 give 0.5,
        // so the height also becomes 0.5.
        float scale = mHeight / mWidth * width;
        setScale(scale);
    }

    public float getWidth() {
        return (float) (mWidth * getScaleX());
    }

    public float getHeight() {
        return (float) (mHeight * getScaleY());
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        invalidate();
    }

    @Override
    public ATransformable3D setRotation(double x, double y, double z) {
        // swap the x and z angles
        return super.setRotation(z, y, x);
    }
}
