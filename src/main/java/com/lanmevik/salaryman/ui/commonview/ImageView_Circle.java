/*
 * Draws the view's drawable as a circle sized to the shorter side of the view, with a ring of
 * borderWidth around it. onDraw first turns the drawable into a Bitmap: a BitmapDrawable gives its
 * own bitmap, and a ColorDrawable is painted into a new bitmap. It then wraps the bitmap in a
 * BitmapShader cached in shader and sourceBitmap, scales it into the square inside the ring and
 * fills a circle with it. Any other drawable, or none, falls back to the normal ImageView drawing.
 */
package com.lanmevik.salaryman.ui.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageView_Circle extends AppCompatImageView {
    /**
     * Fills the inner circle through the shader; its shader is set again on each draw.
     */
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused on each draw and fully rewritten by setScale before use, so no scale carries over
     * from an earlier draw.
     */
    public Matrix shaderMatrix = new Matrix();

    /**
     * Together with sourceBitmap this forms a cache: the shader is rebuilt only when the
     * drawable's bitmap differs from sourceBitmap.
     */
    public BitmapShader shader;
    public Bitmap sourceBitmap;
    /**
     * Border thickness in pixels, and also the inset of the image circle; at 0 the image fills the
     * whole diameter.
     */
    public float borderWidth = 0;
    public int borderColor = 0xff;

    /**
     * The density conversion rounds to the nearest pixel: with density 2, a width of 3 becomes
     * (int)(6 + 0.5) = 6.
     */
    public ImageView_Circle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 将dp转换为px
        borderWidth = (int) (borderWidth * getResources().getDisplayMetrics().density + 0.5f);

    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        Bitmap bitmap = null;
        // Only these two drawable types produce a bitmap; anything else leaves bitmap null and
        // takes the super.onDraw path.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }else if(drawable instanceof ColorDrawable){
            // Bitmap.createBitmap needs a positive width and height, so the ColorDrawable must
            // have non-empty bounds by the time it is drawn; the new bitmap is filled with its
            // color, alpha included.
            Rect bounds = drawable.getBounds();
            int w = bounds.right - bounds.left;
            int h = bounds.bottom - bounds.top;
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvasBit = new Canvas(bitmap);
            int alpha = Color.alpha(color);
            int red = Color.red(color);
            int blue = Color.blue(color);
            int green = Color.green(color);
            canvasBit.drawARGB(alpha, red, green, blue);
        }

        if (bitmap != null) {
            // The circle is anchored at the top-left corner: a 300x200 view gives diameter 200 and
            // center (100, 100).
            int diameter = Math.min(getWidth(), getHeight());

            // Shader为空或图片变化时重新创建Shader
            if (shader == null || (bitmap != null && !bitmap.equals(sourceBitmap))) {
                // A ColorDrawable yields a new bitmap on each draw, so in that case this branch
                // runs on every draw.
                sourceBitmap = bitmap;
                // 将源Bitmap作为Shader构造Paint
                shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

            if (shader != null) {
                // 初始化缩放比例, 使图片宽高分别自适应控件大小
                float scale;
                // X and y are scaled separately, so the image stretches: diameter 100, border 5
                // and a 200x100 bitmap give 0.45 and 0.9.
                scale = (diameter - borderWidth * 2) / (float) bitmap.getWidth();
                shaderMatrix.setScale(scale, (diameter - borderWidth * 2) / (float) bitmap.getHeight());
                // Setting the local matrix on each draw keeps the scale in step with size changes,
                // even when the cached shader is reused.
                shader.setLocalMatrix(shaderMatrix);
            }

            // 初始化图片画笔
            bitmapPaint.setShader(shader);


            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);

            // The ring is centered half a border inside the edge, so the whole stroke stays within
            // the diameter: diameter 100 and border 6 give radius 47, covering 44 to 50.
            float radius = diameter / (float) 2;
            // 画边框
            canvas.drawCircle(radius, radius, radius - borderWidth / 2, borderPaint);

            // Shifting by the border puts the shader origin at the inner square, so the center
            // radius - borderWidth maps back to radius in view coordinates.
            canvas.translate(borderWidth, borderWidth);

            // After the translate, the inner square runs from 0 to diameter - 2*borderWidth, so a
            // circle of radius radius - borderWidth centered there exactly fits the scaled bitmap.
            radius = diameter / (float) 2;
            // 画图片
            canvas.drawCircle(radius - borderWidth, radius - borderWidth,
                    radius - borderWidth, bitmapPaint);
        } else {
            // Without a bitmap, the standard ImageView drawing is used and the image is not
            // clipped to a circle.
            super.onDraw(canvas);
        }
    }
}
