/*
 * Adds nothing to SegmentHandler: it only passes the context to the base constructor, so the base
 * class's behaviour applies unchanged.
 */
package com.velvitra.vpn.notifications.segments;

import android.content.Context;

import unnamed.SegmentHandler;

/**
 * The app's notification segments: none are defined, so only notifications without segments go
 * out.
 */
public class SegmentHandlerImpl extends SegmentHandler {

    public SegmentHandlerImpl(Context context) {
        super(context);
    }
}
