/*
 * A box-shaped scene object that shows a bitmap as its texture: the caller builds it with width,
 * height and depth, then calls setBitmap to attach a Lambert-lit, transparent material. Rotation
 * angles given to it are remapped before they reach the base object.
 */
package com.rallevio.earthvr.overlay;

import android.graphics.Bitmap;
import android.util.Log;

import org.rajawali3d.ATransformable3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.primitives.RectangularPrism;

public class ImageOverlay extends RectangularPrism {

    public ImageOverlay(float width, float height, float depth) {
        super(width, height, depth);
    }

    public void setBitmap(Bitmap bitmap) {
        // load the image into a lit, transparent material
        try {
            Texture t = new Texture("ImageOverlay", bitmap);
            Material material = new Material();
            material.setColor(0);
            material.enableLighting(true);
            material.setDiffuseMethod(new DiffuseMethod.Lambert());
            material.addTexture(t);
            setMaterial(material);
            setTransparent(true);
        } catch (Exception e) {
            // If building the texture or material throws, the error is logged and the prism keeps
            // whatever material it had before.
            Log.e("ImageOveraly", e.getMessage());
        }
    }

    @Override
    public ATransformable3D setRotation(double x, double y, double z) {
        // swap the x and z angles and turn the image around the y axis
        return super.setRotation(z, y + 180, x);
    }
}
