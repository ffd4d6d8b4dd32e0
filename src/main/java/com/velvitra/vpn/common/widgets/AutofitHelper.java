package com.velvitra.vpn.common.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velvitra.vpn.R;

import java.util.ArrayList;

/**
 * Shrinks a TextView's text size until it fits the view's width within maxLines, never below
 * minTextSize or above maxTextSize. While enabled, it refits on every text or layout change.
 */
public class AutofitHelper {

    // Minimum size of the text in pixels
    private float minTextSize;
    // Maximum size of the text in pixels
    private float maxTextSize;
    // How precise we want to be when reaching the target textWidth size
    private float precision;
    // Holds a cached Paint object that should be reused for performance
    private TextPaint textPaint;
    // The maximum number of lines
    private int maxLines;

    /**
     * Created on the first listener added; null means nobody is notified.
     */
    private ArrayList<OnTextSizeChangeListener> textSizeListeners;

    private TextWatcher textWatcher = new TextChangeWatcher();
    private View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener();

    private TextView textView;

    /**
     * True while fitText sets the size, so setOriginalTextSize ignores sizes the helper applies
     * itself.
     */
    private boolean updating;
    private boolean enabled;
    private float originalTextSize;

    private AutofitHelper(TextView textView) {
        // The default minimum is 8 scaled pixels, e.g. 24 px at a scaledDensity of 3.
        float dipposé = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        this.textPaint = new TextPaint();

        setOriginalTextSizePx(textView.getTextSize());

        final int maxLines = getEffectiveMaxLines(textView);

        this.maxLines = maxLines;
        this.minTextSize = 8 * dipposé;
        // The starting size is also the ceiling, so fitting only shrinks text.
        this.maxTextSize = originalTextSize;
        this.precision = 0.5f;
    }

    /**
     * When minimum text size changes, resizeText needs to be called again
     */
    private void setMinTextSizePx(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            resizeText();
        }
    }

    private void setOriginalTextSizePx(float originalTextSize) {
        if (this.originalTextSize != originalTextSize) {
            this.originalTextSize = originalTextSize;
        }
    }

    /**
     * Set the precision to use when calculating the ideal text size.
     *
     * @param precision how accurate you want the calculation to be.
     * The lower the number, the more loop iterations it takes to
     * perform the calculation. This corresponds to the smallest possible
     * step that the text can grow or shrink by in pixels.
     *
     * @return The AutofitHelper instance
     */
    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            resizeText();
        }

        return this;
    }

    /**
     * @return the current precision
     */
    public float getPrecision() {
        return precision;
    }

    /**
     * Builds a helper and reads its settings from XML. Indices 2, 0 and 1 must match the declared
     * order of the AutofitTextView styleable.
     */
    public static AutofitHelper attach(TextView textView, AttributeSet attrs, int defStyleAttr) {
        AutofitHelper helper = new AutofitHelper(textView);

        boolean enabled = true;

        if(attrs != null) {
            final Context context = textView.getContext();
            // Truncated to int because getDimensionPixelSize takes an int default.
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyleAttr, 0);
            enabled = ta.getBoolean(2, enabled);
            minTextSize = ta.getDimensionPixelSize(0, minTextSize);
            precision = ta.getFloat(1, precision);
            ta.recycle();

            // These calls may fit before the view is laid out; fitText then returns early at zero
            // width.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(precision);
        }
        // A new helper starts disabled, so only true registers listeners and fits; false changes
        // nothing.
        helper.setEnabled(enabled);
        return helper;
    }

    /**
     * When maximum text size changes, resizeText needs to be called again
     */
    private void setMaxTextSizePx(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            resizeText();
        }
    }

    /**
     * Listeners hear only about real changes, with the new size first.
     */
    private void resizeText() {
        float oldSize = textView.getTextSize();
        updating = true;
        fitText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        updating = false;
        float newSize = textView.getTextSize();
        if(newSize != oldSize)
            notifyTextSizeChanged(newSize, oldSize);
    }

    /**
     * @return the current minimum text size, in pixels
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Set the lower text size limit, and calls resizeText.
     *
     * @param unit        The desired dimension unit.
     * @param minTextSize The desired size for the minimum text.
     *
     * @return The AutofitHelper instance
     */
    public AutofitHelper setMinTextSize(int unit, float minTextSize) {
        final Context c = textView.getContext();
        final Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        setMinTextSizePx(TypedValue.applyDimension(unit, minTextSize, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Only records the size that setEnabled(false) restores; it neither refits nor changes the
     * maximum.
     */
    public void setOriginalTextSize(int unit, float size) {
        if (updating) {
            return;
        }

        final Context c = textView.getContext();
        final Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        setOriginalTextSizePx(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    /**
     * @param view The TextView
     * @param textPaint The View's TextPaint, passed here to avoid allocations
     * @param minTextSize The minimum size to use for fitting the text
     * @param startSize The initial size to start using for fitting the text
     * @param maxLines The maximum number of lines for the text to span
     * @param precision The amount of pixels determining the precision for
     * determining that resize is finished
     */
    private static void fitText(TextView view, TextPaint textPaint, float minTextSize, float startSize, int maxLines, float precision) {
        // Do not resize if there is no usable line limit
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Get the width of the textView on which the text will be drawn
        final int textWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Before the first layout the width is 0; the layout listener refits once a width exists.
        if (textWidth <= 0) {
            return;
        }

        CharSequence text = view.getText();

        final TransformationMethod method = view.getTransformationMethod();
        if (method != null) {
            // Measure the transformed text, since that is what the view actually draws.
            text = method.getTransformation(text, view);
        }

        // Get the context to calculate properly the scale density
        final Context context = view.getContext();

        final DisplayMetrics metrics;
        if (context == null) {
            metrics = Resources.getSystem().getDisplayMetrics();
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }

        // Copies the view's paint so typeface and style match; only the size is changed.
        textPaint.set(view.getPaint());
        textPaint.setTextSize(startSize);

        // Single-line text is checked by width, the rest by wrapped line count; fitting text keeps
        // startSize.
        if (maxLines == 1 && textPaint.measureText(text, 0, text.length()) > textWidth
                || countLines(text, textPaint, startSize, textWidth, metrics) > maxLines) {
            // Searches between 0 and the maximum size.
            startSize = findOptimalSize(text, textPaint, textWidth, maxLines, 0, startSize, precision, metrics);
        }

        // Clamping to minTextSize means text may still overflow when even the minimum is too
        // large.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize < minTextSize ? minTextSize : startSize);
    }

    /**
     * Use a binary search to find the largest text size that fits given
     * constraints on the number of lines and the width of the text.
     *
     * @param lowerLimit Lower limit of the optimal size
     * @param upperLimit Upper limit of the optimal size
     * @param precision How precise we want our result to be
     */
    private static float findOptimalSize(CharSequence text, TextPaint textPaint, float textWidth,
                                        int maxLines, float lowerLimit, float upperLimit, float precision, DisplayMetrics displayMetrics) {
        float testSize = (upperLimit + lowerLimit) / 2f;
        // With COMPLEX_UNIT_PX, applyDimension returns the size unchanged.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, testSize, displayMetrics));

        StaticLayout layout = null;
        int lineCount = 1;
        // Single-line text skips the layout; lineCount stays 1 and the width is checked below.
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int) textWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        // Too many lines: search the lower half. Once the range is narrower than precision, the
        // lower bound is the answer.
        if (lineCount > maxLines) {
            if (upperLimit - lowerLimit < precision) {
                return lowerLimit;
            } else {
                return findOptimalSize(text, textPaint, textWidth, maxLines, lowerLimit, testSize, precision, displayMetrics);
            }
        } else if (lineCount < maxLines) {
            return findOptimalSize(text, textPaint, textWidth, maxLines, testSize, upperLimit, precision, displayMetrics);
        }

        // Used for the one-line case, unless this has no text in which case
        // maxLineWidth should be 0
        float maxLineWidth = 0;

        if (maxLines == 1) {
            maxLineWidth = textPaint.measureText(text, 0, text.length());
        } else {
            for (int i = 0; i < lineCount; i++) {
                if (layout.getLineWidth(i) > maxLineWidth) {
                    maxLineWidth = layout.getLineWidth(i);
                }
            }
        }

        // Each call halves the range, e.g. 0 to 40 at precision 0.5 falls below precision after
        // seven halvings.
        if (upperLimit - lowerLimit < precision) {
            return lowerLimit;
        }

        // Only an exact width match returns the midpoint itself.
        if (maxLineWidth > textWidth) {
            return findOptimalSize(text, textPaint, textWidth, maxLines, lowerLimit, testSize, precision, displayMetrics);
        } else if (maxLineWidth < textWidth) {
            return findOptimalSize(text, textPaint, textWidth, maxLines, testSize, upperLimit, precision, displayMetrics);
        } else {
            return testSize;
        }
    }

    /**
     * @return the number of lines of text required to render this text
     * at the given size within the given width
     */
    private static int countLines(CharSequence text, TextPaint textPaint, float textSize, float textWidth, DisplayMetrics displayMetrics) {
        // Set the text size on the paint object so the text can be measured correctly
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        // Measure using a static layout
        StaticLayout layout = new StaticLayout(text, textPaint, (int) textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        return layout.getLineCount();
    }

    private static int getEffectiveMaxLines(TextView view) {
        final TransformationMethod method = view.getTransformationMethod();
        // A single-line transformation forces one line, whatever getMaxLines reports.
        return (method != null && method instanceof SingleLineTransformationMethod) ? 1 : view.getMaxLines();
    }

    /**
     * Register an {@link com.velvitra.vpn.common.widgets.AutofitHelper.OnTextSizeChangeListener} to be notified of any text size changes
     *
     * @param listener the {@link com.velvitra.vpn.common.widgets.AutofitHelper.OnTextSizeChangeListener} to add
     *
     * @return The AutofitHelper instance
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (textSizeListeners == null)
            textSizeListeners = new ArrayList<>();
        // Duplicates are kept, so a listener added twice is notified twice.
        textSizeListeners.add(listener);
        return this;
    }

    /**
     * @return the current maximum text size, in pixels
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Set the upper text size limit, and calls resizeText.
     *
     * @param maxTextSize The desired max size for the text, in sp
     *
     * @return The AutofitHelper instance
     */
    public AutofitHelper setMaxTextSizeSp(float maxTextSize) {
        // Sp values are converted with the display's scaledDensity.
        setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
        return this;
    }

    /**
     * Set the upper text size limit, and calls resizeText.
     *
     * @param unit        The desired dimension unit.
     * @param maxTextSize The desired max size for the text.
     *
     * @return The AutofitHelper instance
     */
    public AutofitHelper setMaxTextSize(int unit, float maxTextSize) {
        final Context c = textView.getContext();
        final Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        setMaxTextSizePx(TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Zero, negative or Integer.MAX_VALUE makes fitText skip resizing.
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if(this.maxLines != maxLines) {
            this.maxLines = maxLines;
            resizeText();
        }
        return this;
    }

    private void notifyTextSizeChanged(float newTextSize, float oldTextSize) {
        if(textSizeListeners == null)
            return;

        // Listeners run in the order they were added.
        for(OnTextSizeChangeListener listener : textSizeListeners) {
            listener.onTextSizeChange(newTextSize, oldTextSize);
        }
    }

    /**
     * @param enabled flag to enable or disable autofit
     *
     * @return The AutofitHelper instance
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                // Listeners are registered before the first fit so later changes also refit.
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                resizeText();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                // Disabling restores the original size in pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    /**
     * A listener to be called when the TextView's pixel size changes due to an autofit
     *
     * @see com.velvitra.vpn.common.widgets.AutofitHelper.OnTextSizeChangeListener#onTextSizeChange(float, float)
     */
    public interface OnTextSizeChangeListener {

        /**
         * This method is called to notify you that the size of the text has changed to newTextSize from oldTextSize
         *
         * @param newTextSize The new size of the text
         * @param oldTextSize The old size of the text
         */
        void onTextSizeChange(float newTextSize, float oldTextSize);
    }

    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text edit triggers a new fit.
            resizeText();
        }

        @Override
        public void afterTextChanged(Editable s) {
            //Do nothing
        }
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Size changes, including the first layout, can change the available width.
            resizeText();
        }
    }
}
