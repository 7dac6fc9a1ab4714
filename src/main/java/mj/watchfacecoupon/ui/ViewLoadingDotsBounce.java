/*
 * Builds three circles in the primary colour, each with its own animator, and starts all three
 * when the view is attached to a window. Each circle rises by its own height and falls back
 * without end. Start delays that differ by 100 ms make the bounce run along the row.
 */
package mj.watchfacecoupon.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import mj.watchfacecoupon.R;
import mj.watchfacecoupon.tools.Tools;

/**
 * A row of dots that bounce one after another while something loads. They move only while the
 * view is attached to a window.
 */
public class ViewLoadingDotsBounce extends LinearLayout {
    private static final int DOTS = 3;
    private final ObjectAnimator[] animators = new ObjectAnimator[DOTS];

    public ViewLoadingDotsBounce(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each dot is 8 dp across. The top margin of one dot size leaves room for the upward move,
        // and the side margins of half a size space the dots one size apart.
        int size = Tools.dpToPx(context, 8);
        for (int i = 0; i < DOTS; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            View dot = new View(context);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, 0);
            addView(dot, params);

            // The dot moves from 0 to minus its size in 300 ms. REVERSE brings it back in another
            // 300 ms, and INFINITE repeats this. Start delays of 0, 100 and 200 ms apply only
            // before the first cycle.
            animators[i] = ObjectAnimator.ofFloat(dot, "translationY", 0, -size);
            animators[i].setDuration(300);
            animators[i].setStartDelay(i * 100L);
            animators[i].setRepeatCount(ValueAnimator.INFINITE);
            animators[i].setRepeatMode(ValueAnimator.REVERSE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator animator : animators) {
            // Each attach restarts every dot from 0, since the animator's start value is given.
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ObjectAnimator animator : animators) {
            // Cancelling on detach stops the animators from updating a view that is no longer
            // shown. A dot may keep the offset it had when cancelled until the next attach.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
