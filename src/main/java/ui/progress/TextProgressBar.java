/*
 * Draws a horizontal progress bar with the percentage as text riding at the current position, a
 * reached line to the left of the label and an unreached line to its right. Colors, line heights,
 * text size and the gap around the label come from styled attributes with built-in defaults, and
 * the setters can change them later. onMeasure sizes the view and stores contentWidth, the width
 * inside the horizontal padding. onDraw then uses it to place the lines and the label.
 */
package ui.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.core.AttrIds;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.internal.Intrinsics;

public class TextProgressBar extends ProgressBar {

    public int reachColor;
    public int unReachColor;
    public float textSize;
    public float reachHeight;

    public float unReachHeight;
    public int   textColor;
    public float textOffset;
    public final Paint paint;

    /**
     * Set only by onMeasure and read by onDraw, so it stays 0 until the first measure pass.
     */
    public float contentWidth;

    public TextProgressBar (Context context,
     AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextProgressBar (Context context, AttributeSet attributeSet,
     int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        Intrinsics.checkNotNullParameter(context, "context");
        // Ten scaled pixels, rounded to a whole pixel: a scaledDensity of 3.0 gives 30.5, which
        // truncates to 30.
        this.textSize = (float) ((int) (Resources.getSystem().getDisplayMetrics().scaledDensity
         * 10.0F + 0.5F));
        this.reachColor = 16711680;
        this.reachHeight = SizeUtils.dp2px(2.0F);
        this.unReachHeight = SizeUtils.dp2px(2.0F);
        this.unReachColor = 65280;
        this.textColor = 255;
        this.textOffset = 10.0F;
        // The indices below are positions within AttrIds.shapeAttrs, so reordering that array
        // changes which attribute each field reads.
        TypedArray array = this.getContext().obtainStyledAttributes(attributeSet,
         AttrIds.shapeAttrs);
        Intrinsics.checkNotNullExpressionValue(array, "getContext().obtainStyle\u2026 R.styleable.TFYProgress)");
        this.reachColor = array.getColor(0, 16711680);
        this.unReachColor = array.getColor(5, 65280);
        this.textSize = array.getDimension(4, this.textSize);
        this.reachHeight = array.getDimension(1, this.reachHeight);
        this.unReachHeight = array.getDimension(6, this.unReachHeight);
        this.textColor = array.getColor(2, 255);
        this.textOffset = array.getDimension(3, this.textOffset);
        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        array.recycle();
        this.paint.setTextSize(this.textSize);
    }

    public final Paint getMPaint () {
        return this.paint;
    }

    public final int getMReachColor () {
        return this.reachColor;
    }

    public final float getMReachHeight () {
        return this.reachHeight;
    }

    public final int getMTextColor () {
        return this.textColor;
    }

    public final float getMTextOffset () {
        return this.textOffset;
    }

    public final float getMTextSize () {
        return this.textSize;
    }

    public final int getMUnReachColor () {
        return this.unReachColor;
    }

    public final float getMUnReachHeight () {
        return this.unReachHeight;
    }

    @Override
    public void onDraw (Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so y = 0 is the centerline
        // for both lines and the label.
        canvas.translate((float) this.getPaddingLeft(), (float) this.getHeight() / 2.0F);
        // With a max of 0, the float division gives NaN or infinity instead of throwing.
        float ratio = (float) this.getProgress() / (float) this.getMax();
        String progressString = this.getProgress() + "%";
        float progressStrWidth = this.paint.measureText(progressString);
        float reachEndX = this.contentWidth * ratio;
        boolean needReachLine = true;
        // Keeps the label inside the content. With contentWidth 300, ratio 0.9 and a label 40
        // wide, 270 + 40 exceeds 300, so the label starts at 260 and no unreached line is drawn.
        if (reachEndX + progressStrWidth > this.contentWidth) {
            needReachLine = false;
            reachEndX = this.contentWidth - progressStrWidth;
        }

        // The reached line stops half the offset before the label. At progress 0 this position is
        // negative, so no reached line is drawn.
        float curStringStartX = reachEndX - this.textOffset / 2.0F;
        if (curStringStartX > 0.0F) {
            this.paint.setColor(this.reachColor);
            this.paint.setStrokeWidth(this.reachHeight);
            canvas.drawLine(0.0F, 0.0F, curStringStartX, 0.0F, this.paint);
        }

        this.paint.setColor(this.textColor);
        // Ascent is negative, so this shifts the baseline to center the glyphs on y = 0. An ascent
        // of -28 and a descent of 8 give a baseline at 10.
        float strYPos = -(this.paint.descent() + this.paint.ascent()) / 2.0F;
        canvas.drawText(progressString, reachEndX, strYPos, this.paint);
        if (needReachLine) {
            float curUnReachStart = reachEndX + progressStrWidth + this.textOffset / 2.0F;
            this.paint.setColor(this.unReachColor);
            this.paint.setStrokeWidth(this.unReachHeight);
            canvas.drawLine(curUnReachStart, 0.0F, this.contentWidth, 0.0F, this.paint);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure (int receivedWidthMeasureSpec, int receivedHeightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;
        int curWidthSize = TextProgressBar.MeasureSpec.getSize(receivedWidthMeasureSpec);
        int heightMode = TextProgressBar.MeasureSpec.getMode(receivedHeightMeasureSpec);
        int curHeightSize = TextProgressBar.MeasureSpec.getSize(receivedHeightMeasureSpec);
        // Width always comes from the spec as given, and with an exact height that size is used
        // too.
        if (heightMode == TextProgressBar.MeasureSpec.EXACTLY) {
            measuredWidth = curWidthSize;
            measuredHeight = curHeightSize;
        } else {
            int textH = (int) (this.paint.descent() - this.paint.ascent());
            int reachH = (int) reachHeight;
            // Otherwise the desired height is the tallest of the text and the two lines, plus the
            // top and bottom padding.
            int maxHeight = Math.max(textH, Math.max(reachH, (int) this.unReachHeight));
            int desireRes = maxHeight + this.getPaddingTop() + this.getPaddingBottom();
            measuredWidth = curWidthSize;
            // AT_MOST caps the desired height at the offered size, while any other mode takes the
            // desired height whole.
            if (heightMode == TextProgressBar.MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(desireRes, curHeightSize);
            } else {
                measuredHeight = desireRes;
            }
        }

        this.setMeasuredDimension(measuredWidth, measuredHeight);
        this.contentWidth = (float) this.getMeasuredWidth() - (float) this.getPaddingLeft() -
         (float) this.getPaddingRight();
    }

    /**
     * The setters only store the value and none calls invalidate or requestLayout, so a change
     * shows on the next draw or measure.
     */
    public final void setMReachColor (int rchColor) {
        this.reachColor = rchColor;
    }

    public final void setMReachHeight (float rchHeight) {
        this.reachHeight = rchHeight;
    }

    public final void setMTextColor (int color) {
        this.textColor = color;
    }

    public final void setMTextOffset (float textOffset) {
        this.textOffset = textOffset;
    }

    public final void setMTextSize (float textSize) {
        this.textSize = textSize;
    }

    public final void setMUnReachColor (int unReachColor) {
        this.unReachColor = unReachColor;
    }

    public final void setMUnReachHeight (float unReachHeight) {
        this.unReachHeight = unReachHeight;
    }
}
