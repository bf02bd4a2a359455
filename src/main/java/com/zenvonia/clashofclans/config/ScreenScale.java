/*
 * Static scaling values shared through public fields; updateScale recomputes scale, hudScale,
 * panelScale, spacing, margin and scaledReference from the current screen width and height.
 */
package com.zenvonia.clashofclans.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class ScreenScale {
    public static float referenceWidth = 500;                //参考宽度
    public static float scale = 1f;                          //缩放系数
    public static float hudScale = 0.4f;                     //HUD缩放系数
    public static float panelScale = 0.5f;                   //面板缩放比例
    public static float spacing = 0.3f;                      //控件间隔比
    public static float margin = 0.4f;                       //控件插边宽度
    public static float scaledReference = referenceWidth;    //按缩放比例计算的参考尺寸
    public static float zoomOffset = 0.0f;                   //缩放偏移量
    public static final Vector2 anchorBottomLeft = new Vector2(150, 100);
    public static final Vector2 anchorTopLeft = new Vector2(150, 320);
    public static final Vector2 anchorBottomRight = new Vector2(650, 100);
    public static final Vector2 anchorTopRight = new Vector2(650, 320);
    public static float offsetX = 0;
    public static float offsetY = 0;
    public static float designWidth = 2040;
    public static float designHeight = 1524;

    public static void updateScale() {
        float screenWidth = Gdx.b.c();
        float presenterHeight = Gdx.b.d();

        // Takes the smaller of the two design-to-screen ratios. For example, 1020 by 1524 gives
        // 2.0 and 1.0, so scale is 1.0. Because this is float division, a zero size gives Infinity
        // rather than an exception.
        float scaleWidth = 2040f / screenWidth;
        float scaleHeight = 1524f / presenterHeight;
        scale = Math.min(scaleWidth, scaleHeight);

        // hudScale takes 0.58 of scale, and panelScale gets the remaining 0.42.
        hudScale = 0.58f * scale;
        panelScale = scale - hudScale;

        spacing = 0.2f * scale;
        margin = 0.25f * scale;

        // 8.4934656E11 = (1280 * 720)^2
        float areaScale = (float)Math.sqrt(8.4934656E11F / (screenWidth * (screenWidth * presenterHeight) * presenterHeight));
        // areaScale equals 921600 divided by the pixel area, so 1280 by 720 gives 500 and 2560 by
        // 1440 gives 2000.
        scaledReference = referenceWidth / areaScale;
    }
}
