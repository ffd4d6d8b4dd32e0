/*
 * Builds a form field around an EditText, with a title that appears only while there is text, a
 * warning row and a bottom line recolored by state. Typing or gaining focus puts the field in the
 * focused state, which also hides the warning. Losing focus restores the neutral line, and focus
 * changes are passed on to an optional external listener. setExternalClickListener turns the field
 * into a tap target by disabling editing and showing a hit area.
 */
package com.velvitra.vpn.support.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitra.vpn.R;

public class SupportField extends RelativeLayout {
    private EditText editText;
    private TextView titleView;
    private TextView warningView;
    private View bottomLine;
    private View hitArea;
    private RelativeLayout warningLayout;
    private OnFocusChangeListener focusChangeListener;

    /**
     * Takes an AttributeSet, so the field is built from XML, and its children come from the
     * inflated support_field layout.
     */
    public SupportField(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        RelativeLayout.inflate(context, R.layout.support_field, this);

        // In the layout editor only the inflated layout is shown; every field below stays null
        // there.
        if (isInEditMode()) return;

        titleView = (TextView) findViewById(R.id.title);
        warningView = (TextView) findViewById(R.id.warning);

        editText = (EditText) findViewById(R.id.edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Any edit, including setText, marks the field focused and so clears a shown warning.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SupportField.this.setFocusedState();

                // INVISIBLE rather than GONE keeps the title's space, so the input does not jump
                // when text appears.
                if (TextUtils.isEmpty(charSequence))
                    titleView.setVisibility(View.INVISIBLE);
                else
                    titleView.setVisibility(View.VISIBLE);
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View view, boolean focused) {
                if (focused)
                    SupportField.this.setFocusedState();
                else
                    SupportField.this.setUnfocusedState();

                // The external listener receives this SupportField as the view, not the inner
                // EditText.
                if (focusChangeListener != null)
                    focusChangeListener.onFocusChange(SupportField.this, focused);
            }
        });

        bottomLine = findViewById(R.id.bottom_line);

        warningLayout = (RelativeLayout) findViewById(R.id.warning_layout);

        hitArea = findViewById(R.id.hit_area);

        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.supportField, 0, 0);
        try {
            // Each attribute is read by its styleable index; a missing string gives null, which
            // leaves that text empty.
            setTitle(a.getString(2));
            setHint(a.getString(0));
            setWarning(a.getString(3));
            // With no max-lines attribute the line count is effectively unlimited.
            setMaxLines(a.getInt(1, Integer.MAX_VALUE));
        } finally {
            // Recycled in a finally block so the TypedArray is released even if a setter throws.
            a.recycle();
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setExternalClickListener(OnClickListener onClickListener) {
        // Editing is turned off and the hit area takes the taps, so the click listener replaces
        // typing.
        editText.setEnabled(false);
        hitArea.setVisibility(View.VISIBLE);
        hitArea.setOnClickListener(onClickListener);
    }

    public void setExternalFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public void setHint(int hint) {
        editText.setHint(hint);
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public void setText(String text) {
        editText.setText(text, TextView.BufferType.EDITABLE);
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setWarning(int warning) {
        warningView.setText(warning);
    }

    public void setWarningVisible(boolean isVisible) {
        warningLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);

        // Hiding the warning leaves the line color unchanged; setFocusedState or setUnfocusedState
        // sets it again.
        if (isVisible)
            bottomLine.setBackgroundColor(Color.parseColor("#F44336"));
    }

    public void setFocusedState() {
        bottomLine.setBackgroundColor(Color.parseColor("#2196F3"));
        // The line color is set first, and hiding the warning does not change it.
        this.setWarningVisible(false);
    }

    public void setUnfocusedState() {
        // The warning is left as it was, so a warning shown while unfocused stays visible.
        editText.setSelected(false);
        bottomLine.setBackgroundColor(Color.parseColor("#D6D6D6"));
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setWarning(String warning) {
        warningView.setText(warning);
    }
}
