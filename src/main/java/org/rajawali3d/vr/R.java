package org.rajawali3d.vr;

/** Wrapper class for resources that are part of this library.
 */
public final class R {

  public static final class attr {
    public static final int antiAliasingType = 0x7f02002c;
    public static final int bitsAlpha = 0x7f02003b;
    public static final int bitsBlue = 0x7f02003c;
    public static final int bitsDepth = 0x7f02003d;
    public static final int bitsGreen = 0x7f02003e;
    public static final int bitsRed = 0x7f02003f;
    public static final int frameRate = 0x7f020082;
    public static final int isTransparent = 0x7f020091;
    public static final int multiSampleCount = 0x7f0200a4;
    public static final int renderMode = 0x7f0200bd;
  }

  public static final class id {
    public static final int RENDER_CONTINUOUS = 0x7f070004;
    public static final int RENDER_WHEN_DIRTY = 0x7f070005;
    public static final int coverage = 0x7f07002b;
    public static final int multisample = 0x7f07004e;
  }

  public static final class raw {
    public static final int blend_add_fragment_shader = 0x7f0c0000;
    public static final int blend_screen_fragment_shader = 0x7f0c0001;
    public static final int blur_fragment_shader = 0x7f0c0002;
    public static final int color_threshold_shader = 0x7f0c0003;
    public static final int copy_fragment_shader = 0x7f0c0004;
    public static final int fog_fragment_shader = 0x7f0c0005;
    public static final int grey_scale_fragment_shader = 0x7f0c0006;
    public static final int minimal_vertex_shader = 0x7f0c0007;
    public static final int sepia_fragment_shader = 0x7f0c0008;
    public static final int vignette_fragment_shader = 0x7f0c0009;
  }

  public static final class styleable {
    public static final int[] SurfaceView = { attr.antiAliasingType, attr.bitsAlpha, attr.bitsBlue,
        attr.bitsDepth, attr.bitsGreen, attr.bitsRed, attr.frameRate, attr.isTransparent,
        attr.multiSampleCount, attr.renderMode };
    public static final int SurfaceView_antiAliasingType = 0;
    public static final int SurfaceView_bitsAlpha = 1;
    public static final int SurfaceView_bitsBlue = 2;
    public static final int SurfaceView_bitsDepth = 3;
    public static final int SurfaceView_bitsGreen = 4;
    public static final int SurfaceView_bitsRed = 5;
    public static final int SurfaceView_frameRate = 6;
    public static final int SurfaceView_isTransparent = 7;
    public static final int SurfaceView_multiSampleCount = 8;
    public static final int SurfaceView_renderMode = 9;

    public static final int[] TextureView = { attr.antiAliasingType, attr.bitsAlpha, attr.bitsBlue,
        attr.bitsDepth, attr.bitsGreen, attr.bitsRed, attr.frameRate, attr.multiSampleCount,
        attr.renderMode };
    public static final int TextureView_antiAliasingType = 0;
    public static final int TextureView_bitsAlpha = 1;
    public static final int TextureView_bitsBlue = 2;
    public static final int TextureView_bitsDepth = 3;
    public static final int TextureView_bitsGreen = 4;
    public static final int TextureView_bitsRed = 5;
    public static final int TextureView_frameRate = 6;
    public static final int TextureView_multiSampleCount = 7;
    public static final int TextureView_renderMode = 8;
  }

}
