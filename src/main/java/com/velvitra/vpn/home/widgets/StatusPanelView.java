/*
 * Compound view that inflates status_panel_view into itself and shows a title parsed as HTML. The
 * title comes either from the first statusPanel styleable attribute in XML or from setTitle.
 */
package com.velvitra.vpn.home.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.utils.HtmlCompat;

public class StatusPanelView extends RelativeLayout {

    private TextView titleView;

    public StatusPanelView(Context context) {
        super(context);
        // Built from code there are no XML attributes, so no title is set until setTitle is
        // called.
        init(context, null);
    }

    public StatusPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.status_panel_view, this);
        titleView = (TextView) findViewById(R.id.title);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.statusPanel);
            // Index 0 is the first attribute declared in the statusPanel styleable; the array is
            // recycled right after reading.
            setTitle(typedArray.getString(0));
            typedArray.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(HtmlCompat.fromHtml(title));
    }
}
