/*
 * Builds a settings row that inflates its own layout and shows a title and a description, both
 * read by index from styled attributes. Setters change the texts, the switch state and the switch
 * visibility.
 */
package com.velvitra.vpn.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvitra.vpn.R;

/**
 * Settings row that displays a title, a description and a switch toggle.
 */
public class ItemSetting extends RelativeLayout {
    private SwitchCompat switchButton;
    private TextView description, title;

    /**
     * This constructor inflates nothing, so title, description and switchButton stay null.
     */
    public ItemSetting(Context context) {
        super(context);
    }

    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    public void setDescription(CharSequence text) {
        // Empty or null text hides the view with GONE, so the row collapses instead of keeping
        // blank space.
        if (TextUtils.isEmpty(text)) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
        }
        description.setText(text);
    }

    public void setSwitchVisible(int visible) {
        switchButton.setVisibility(visible);
    }

    public void setTitle(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
        }
        title.setText(text);
    }

    public ItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Recycled below once both texts are read.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.material_design_preference);

        RelativeLayout.inflate(context, R.layout.item_settings, this);
        setFocusable(true);
        setClickable(true);

        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        // In the layout editor preview the switch is not looked up, so switchButton stays null
        // there.
        if(!isInEditMode()) {
            switchButton = findViewById(R.id.switch_btn);
        }

        setTitle(styledAttributes.getText(11));
        setDescription(styledAttributes.getText(0));

        styledAttributes.recycle();
    }
}
