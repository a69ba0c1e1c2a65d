// Stand-in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar, which no registry serves): a
// two-thumb range bar. Keeps the range, the step and the selected min and max; the fluent setters
// take effect on apply(); dragging a thumb snaps it to the step and tells the listener.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    // set by the fluent setters, used by apply()
    private double pendingMinValue = 0;
    private double pendingMaxValue = 100;
    private double pendingMinStart = 0;
    private double pendingMaxStart = 100;
    private double pendingSteps = 0;

    // what the bar shows
    private double minValue = 0;
    private double maxValue = 100;
    private double steps = 0;
    private double selectedMin = 0;
    private double selectedMax = 100;

    private int pressedThumb = THUMB_NONE;
    private OnRangeSeekbarChangeListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only View's own layout attributes reach this stub: it reads no attributes of its own, so
        // the range stays 0 to 100 until apply() and the bar colours and thumb size are fixed. The
        // library, unlike this stub, takes layout attributes such as min_value, max_value, steps
        // and bar_color.
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(4 * density);
    }

    public CrystalRangeSeekbar setMinValue(double value) {
        pendingMinValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(double value) {
        pendingMaxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(double value) {
        pendingMinStart = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(double value) {
        pendingMaxStart = value;
        return this;
    }

    public CrystalRangeSeekbar setSteps(double value) {
        pendingSteps = value;
        return this;
    }

    /** Shows the values set since the last apply. The listener is not told. */
    public void apply() {
        minValue = Math.min(pendingMinValue, pendingMaxValue);
        maxValue = Math.max(pendingMinValue, pendingMaxValue);
        steps = pendingSteps > 0 ? pendingSteps : 0;
        selectedMin = snap(pendingMinStart);
        selectedMax = Math.max(selectedMin, snap(pendingMaxStart));
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                double touched = valueAt(event.getX());
                if (touched <= selectedMin) {
                    pressedThumb = THUMB_MIN;
                } else if (touched >= selectedMax) {
                    pressedThumb = THUMB_MAX;
                } else {
                    pressedThumb = touched - selectedMin <= selectedMax - touched ? THUMB_MIN : THUMB_MAX;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = THUMB_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = xOf(selectedMin);
        float right = xOf(selectedMax);
        canvas.drawLine(getPaddingLeft() + thumbRadius, cy, getWidth() - getPaddingRight() - thumbRadius, cy, barPaint);
        canvas.drawLine(left, cy, right, cy, rangePaint);
        canvas.drawCircle(left, cy, thumbRadius, rangePaint);
        canvas.drawCircle(right, cy, thumbRadius, rangePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private void moveThumb(float x) {
        double value = snap(valueAt(x));
        double oldMin = selectedMin;
        double oldMax = selectedMax;
        if (pressedThumb == THUMB_MIN) {
            selectedMin = Math.min(value, selectedMax);
        } else if (pressedThumb == THUMB_MAX) {
            selectedMax = Math.max(value, selectedMin);
        }
        if (oldMin != selectedMin || oldMax != selectedMax) {
            invalidate();
            if (listener != null) listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    /** Clamps to the range and rounds to the nearest step counted from the minimum. */
    private double snap(double value) {
        double clamped = Math.max(minValue, Math.min(maxValue, value));
        if (steps <= 0) return clamped;
        double snapped = minValue + Math.round((clamped - minValue) / steps) * steps;
        return Math.min(maxValue, snapped);
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private double valueAt(float x) {
        double fraction = (x - getPaddingLeft() - thumbRadius) / trackWidth();
        fraction = Math.max(0, Math.min(1, fraction));
        return minValue + fraction * (maxValue - minValue);
    }

    private float xOf(double value) {
        double span = maxValue - minValue;
        double fraction = span <= 0 ? 0 : (value - minValue) / span;
        return (float) (getPaddingLeft() + thumbRadius + fraction * trackWidth());
    }
}
