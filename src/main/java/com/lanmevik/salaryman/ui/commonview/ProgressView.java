/*
 * Draws a green bar along the top edge of the view, over a gray background; the bar's length is
 * progress percent of the width taken in onMeasure.
 */
package com.lanmevik.salaryman.ui.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.share.AppUtil;

public class ProgressView extends View {
    public Context context;
    public Paint paint;
    public int   width = 1;
    /**
     * Percent of the width; onDraw divides by 100 without clamping, so 150 draws a bar one and a
     * half widths long.
     */
    public int progress = 0;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#007500"));
        paint.setStrokeWidth(AppUtil.dpToPx(this.context, 40.0F));

        setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float p = progress/100f;
        // The line lies on y = 0 with a stroke 40 dp thick, so only its lower 20 dp falls inside
        // the view.
        canvas.drawLine(0,0,p*width, 0, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width comes from the measure spec, not the final measured width: progress 25 with a
        // 400 px spec draws 100 px.
        this.width = MeasureSpec.getSize(widthMeasureSpec);
    }
}
