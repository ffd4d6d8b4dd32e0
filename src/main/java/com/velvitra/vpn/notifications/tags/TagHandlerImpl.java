/*
 * Supplies the handler registrations, mapping the "app_closed" tag to AppClosedName as the class
 * that produces its value.
 */
package com.velvitra.vpn.notifications.tags;

import android.content.Context;

import unnamed.TagHandler;

public class TagHandlerImpl extends TagHandler {

    public TagHandlerImpl(Context context) {
        super(context);
    }

    @Override
    protected void registerHandlers() {
        addHandler(AppClosedName.TAG, AppClosedName.class);
    }
}
