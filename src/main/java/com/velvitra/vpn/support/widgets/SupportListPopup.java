/*
 * Shows a dropdown list of support subjects under an anchor view, 280dp tall. Before showing, it
 * scrolls the enclosing ScrollView so the list does not run past the bottom of the screen. A
 * chosen row's item is passed as a String to the subject listener and the popup closes.
 */
package com.velvitra.vpn.support.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.velvitra.vpn.common.utils.SizeUtils;
import com.velvitra.vpn.common.widgets.DropdownPopup;

import unnamed.SupportSubjectAdapter;

public class SupportListPopup extends DropdownPopup {

    private ScrollView scrollView;

    private ItemSelectedListener subjectSelectedListener;

    public interface ItemSelectedListener {
        void onItemSelected(String subject);
    }

    /**
     * The scrollView may be null, in which case show never scrolls.
     */
    public SupportListPopup(Context context, View anchorView, ScrollView scrollView) {
        super(context, anchorView, new SupportSubjectAdapter(context));

        setListHeight(SizeUtils.dpToPx(this.context, 280.0F));

        this.scrollView = scrollView;

        // Replaces the inherited position listener, turning a position into the adapter item,
        // which is cast to String.
        itemSelectedListener = new DropdownPopup.ItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // With no subject listener set, a tap does nothing and the popup stays open.
                if (subjectSelectedListener != null) {
                    subjectSelectedListener.onItemSelected((String) adapter.getItem(position));
                    SupportListPopup.this.dismiss();
                }
            }
        };
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.subjectSelectedListener = itemSelectedListener;
    }

    @Override
    public void show() {
        // Recomputed from the same 280dp as the constructor, so the check matches the list's
        // actual height.
        int listHeight = SizeUtils.dpToPx(context, 280.0F);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        // location[1] is the anchor's top edge in screen pixels, so the check measures the list
        // from the anchor's top.
        anchorView.getLocationOnScreen(location);

        // The scroll distance is how far the list would run past the screen. For example, an
        // anchor at y=1800 with an 840px list on a 2400px screen scrolls by 240px.
        if (scrollView != null && location[1] + listHeight > screenHeight)
            scrollView.smoothScrollBy(0, location[1] + listHeight - screenHeight);

        super.show();
    }
}
