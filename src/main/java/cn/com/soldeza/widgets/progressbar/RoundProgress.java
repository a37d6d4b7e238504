/*
 * Circular progress view built on TextProgressBar. It reads a radius from styled attributes and
 * measures itself as a square that fits the circle plus the thicker of its two strokes. It draws a
 * full background ring, then an arc for the progress fraction, then the percentage text centred in
 * the ring. onMeasure stores the thicker stroke width, and onDraw uses it to offset the drawing so
 * the stroke is not clipped.
 */
package cn.com.soldeza.widgets.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.core.AttrIds;
import ui.progress.TextProgressBar;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RoundProgress extends TextProgressBar {
    /**
     * 20dp converted to pixels, used when the layout gives no radius attribute.
     */
    public float radius = SizeUtils.dp2px(20.0F);
    public float maxStrokeHeight;
    /**
     * Square bounds for the progress arc, sized once from the radius in the constructor. Changing
     * radius later does not update them.
     */
    public RectF arcBounds;

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context,attrs,0);
        Intrinsics.checkNotNullParameter(context, "context");

        // The progress stroke is 2.5 times the background stroke; for example, a 2px background
        // stroke gives a 5px progress stroke.
        setMReachHeight(getMUnReachHeight() * 2.5f);
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.roundProgressAttrs);
        // Index 0 refers to the first id in roundProgressAttrs.
        radius = a.getDimension(0, radius);
        arcBounds = new RectF(0, 0, radius * 2, radius * 2);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        String text = getProgress() + "%";
        float textWidth = getMPaint().measureText(text);
        float textDescent=getMPaint().descent();
        float textAscent=getMPaint().ascent();
        // ascent is negative, so subtracting this value lowers the baseline by about half the text
        // height. For example, ascent -20 and descent 6 give -7, which puts the baseline at radius
        // + 7.
        float textHeight=(textDescent+textAscent)/2f;

        canvas.save();
        // Shifting by half the widest stroke keeps the outer half of each stroke inside the view.
        float left = getPaddingLeft() + maxStrokeHeight / 2;
        float top = getPaddingTop() + maxStrokeHeight / 2;
        canvas.translate(left, top);

        getMPaint().setAntiAlias(true);

        //no reach
        getMPaint().setStrokeWidth(getMUnReachHeight());
        getMPaint().setColor(getMUnReachColor());
        getMPaint().setStyle(Paint.Style.STROKE);
        canvas.drawCircle(radius,radius,radius, getMPaint());

        //reach
        float ratio = 1f * getProgress() / getMax();
        getMPaint().setColor(getMReachColor());
        getMPaint().setStrokeWidth(getMReachHeight());
        float sweep = ratio * 360;
        canvas.drawArc(arcBounds, 0, sweep, false, getMPaint());

        //text
        getMPaint().setStyle(Paint.Style.FILL);
        getMPaint().setColor(getMTextColor());
        float start = radius;
        canvas.drawText(text, start - textWidth / 2, start-textHeight, getMPaint());
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the larger of the progress and background stroke widths.
        float maxStrokeHeight = getMReachHeight();
        if(maxStrokeHeight < getMUnReachHeight()){
            maxStrokeHeight = getMUnReachHeight();
        }
        this.maxStrokeHeight = maxStrokeHeight;

        // Side length is stroke plus diameter plus left and right padding. For example, radius 60,
        // stroke 10 and no padding give 130 px.
        int height = (int) (maxStrokeHeight + 2 * (radius) + getPaddingLeft() + getPaddingRight());
        // resolveSize keeps this size unless the parent's measure spec limits or fixes it. Both
        // axes start from the same value, so the view stays square unless it is constrained.
        setMeasuredDimension(resolveSize(height, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
