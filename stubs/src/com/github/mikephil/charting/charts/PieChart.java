// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A pie (or, with a hole, a donut) drawn on a Canvas. Slices are laid clockwise from the rotation
 * angle (0 is three o'clock, 270 is twelve o'clock), each taking its share of the data set's value
 * sum. Percent radii (hole, transparent circle) are relative to the pie's radius.
 */
public class PieChart extends View {

    private static final int TRANSPARENT_CIRCLE_ALPHA = 100;

    private final Description description = new Description();
    private final Legend legend = new Legend();

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBounds = new RectF();

    private PieData data;
    private boolean rotationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    /** Fraction of each slice drawn; animateY runs it from 0 to 1. */
    private float phaseY = 1f;
    private ValueAnimator animator;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        transparentCirclePaint.setStyle(Paint.Style.FILL);
        transparentCirclePaint.setColor(Color.WHITE);
        transparentCirclePaint.setAlpha(TRANSPARENT_CIRCLE_ALPHA);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(sp(12f));
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextSize(sp(13f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Whether the user may turn the pie by dragging. This stand-in never turns the pie by touch.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * How fast a fling rotation slows down (0 stops at once, 1 never stops). Kept for touch
     * rotation, which this stand-in does not do.
     */
    public void setDragDecelerationFrictionCoef(float newValue) {
        if (newValue < 0f) {
            newValue = 0f;
        }
        if (newValue >= 1f) {
            newValue = 0.999f;
        }
        dragDecelerationFrictionCoef = newValue;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /**
     * Radius of the hole, in percent of the pie radius.
     */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /**
     * Radius of the translucent circle drawn around the hole, in percent of the pie radius.
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /**
     * Colour of the translucent circle; its alpha stays the chart's fixed translucency.
     */
    public void setTransparentCircleColor(int color) {
        transparentCirclePaint.setColor(color);
        transparentCirclePaint.setAlpha(TRANSPARENT_CIRCLE_ALPHA);
    }

    /**
     * Where the first slice starts, in degrees clockwise from three o'clock.
     */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /**
     * Text drawn in the middle of the pie. Spans such as size and colour are kept.
     */
    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    /**
     * Sets the data and redraws.
     */
    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * Grows the slices from nothing to their full size over durationMillis, along the easing curve.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) {
            animator.cancel();
        }
        phaseY = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        pieBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        drawSlices(canvas, cx, cy, radius);
        if (drawHole) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, transparentCirclePaint);
            }
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            drawCenterText(canvas, cx, cy, radius);
        }
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float sum = dataSet.getValueSum();
        if (sum <= 0f) {
            return;
        }
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f * phaseY;
            if (sweep > 0f) {
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(pieBounds, start, sweep, true, slicePaint);
            }
            start += sweep;
        }
        if (dataSet.isDrawValuesEnabled()) {
            // Each value is written halfway along its slice, midway across the visible ring.
            float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
            float textRadius = (radius + inner) / 2f;
            start = rotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f * phaseY;
                double middle = Math.toRadians(start + sweep / 2f);
                float x = cx + (float) (textRadius * Math.cos(middle));
                float y = cy + (float) (textRadius * Math.sin(middle)) - (valuePaint.ascent() + valuePaint.descent()) / 2f;
                canvas.drawText(formatValue(entries.get(i).getValue()), x, y, valuePaint);
                start += sweep;
            }
        }
    }

    private static String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius) {
        float inner = drawHole ? radius * holeRadiusPercent / 100f : radius;
        int layoutWidth = Math.max(1, (int) (inner * 2f));
        StaticLayout layout = StaticLayout.Builder
                .obtain(centerText, 0, centerText.length(), centerTextPaint, layoutWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(cx - layoutWidth / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
