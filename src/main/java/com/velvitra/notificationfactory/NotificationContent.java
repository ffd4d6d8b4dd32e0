package com.velvitra.notificationfactory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import unnamed.ColorUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Metadata;
import unnamed.TagHandler;

@Metadata(d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0016\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 -2\u00020\u0001:\u0002,-B\u000f\b\u0012\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004BU\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u0012\u0006\u0010\b\u001a\u00020\u0006\u0012\u0006\u0010\t\u001a\u00020\u0006\u0012\u0006\u0010\n\u001a\u00020\u0006\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\f\u0012\u0006\u0010\u000e\u001a\u00020\f\u0012\u0006\u0010\u000f\u001a\u00020\f\u0012\u0006\u0010\u0010\u001a\u00020\f\u00a2\u0006\u0002\u0010\u0011J\b\u0010!\u001a\u00020\fH\u0016J\u001f\u0010\"\u001a\u00020#2\u0006\u0010$\u001a\u00020%2\b\u0010&\u001a\u0004\u0018\u00010'H\0\u00a2\u0006\u0002\b(J\u0018\u0010)\u001a\u00020#2\u0006\u0010*\u001a\u00020\u00032\u0006\u0010+\u001a\u00020\fH\u0016R\u0011\u0010\u000b\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0011\u0010\u0010\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0013R\u0011\u0010\u000f\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0013R\u0011\u0010\u000e\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0013R\u0011\u0010\r\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0013R\u0011\u0010\t\u001a\u00020\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u0018\u0010\u0019R\u0011\u0010\b\u001a\u00020\u00068F\u00a2\u0006\u0006\u001a\u0004\b\u001a\u0010\u0019R\u0011\u0010\n\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0019R\u000e\u0010\u001c\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u001f\u0010\u0019R\u0011\u0010\u0007\u001a\u00020\u00068F\u00a2\u0006\u0006\u001a\u0004\b \u0010\u0019\u00a8\u0006.", d2 = {"Lcom/velvitra/notificationfactory/NotificationContent;", "Landroid/os/Parcelable;", "parcel", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "tag", "", "title", "description", "cta", "iconBase64", "colorBackground", "", "colorTitle", "colorDescription", "colorCTABackground", "colorCTA", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IIIII)V", "getColorBackground", "()I", "getColorCTA", "getColorCTABackground", "getColorDescription", "getColorTitle", "getCta", "()Ljava/lang/String;", "getDescription", "getIconBase64", "mutableCTA", "mutableDescription", "mutableTitle", "getTag", "getTitle", "describeContents", "updateTags", "", "tagHandler", "Lcom/velvitra/taghandler/TagHandler;", "bundle", "Landroid/os/Bundle;", "updateTags$notificationfactory_release", "writeToParcel", "dest", "flags", "Builder", "CREATOR", "notificationfactory_release"}, mv = {1, 1, 13})
public final class NotificationContent implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);
    private final int colorBackground;
    private final int colorCTA;
    private final int colorCTABackground;
    private final int colorDescription;
    private final int colorTitle;
    private String mutableCTA;
    private String mutableDescription;
    private String mutableTitle;
    private final String tag;
    private final String iconBase64;

    public static final class Builder {
        private final JSONObject jsonObject;
        private final String tag;

        public Builder(String tag, JSONObject jsonObject) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            this.tag = tag;
            this.jsonObject = jsonObject;
        }

        public final NotificationContent build() {
            try {
                String title = jsonObject.getString("title");
                String description = jsonObject.getString("desc");
                String cta = jsonObject.getString("cta");
                String iconBase64 = jsonObject.getString("icon");
                int colorBackground = ColorUtils.parseColor(this.jsonObject, "color_bg", "#000000");
                int colorTitle = ColorUtils.parseColor(this.jsonObject, "color_title", "#000000");
                int colorDescription = ColorUtils.parseColor(this.jsonObject, "color_desc", "#000000");
                int colorCTABackground = ColorUtils.parseColor(this.jsonObject, "color_cta_bg", "#000000");
                int colorCTA = ColorUtils.parseColor(this.jsonObject, "color_cta", "#000000");
                String contentTag = this.tag;
                Intrinsics.checkNotNullExpressionValue(title, "title");
                Intrinsics.checkNotNullExpressionValue(description, "description");
                Intrinsics.checkNotNullExpressionValue(cta, "cta");
                Intrinsics.checkNotNullExpressionValue(iconBase64, "iconBase64");
                return new NotificationContent(contentTag, title, description, cta, iconBase64, colorBackground, colorTitle, colorDescription, colorCTABackground, colorCTA);
            } catch (Exception e) {
                Log.d("NotificationFactory", "FAILED: Notification content error!", e);
                return null;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NotificationContent(String tag, String title, String description, String cta, String iconBase64, int colorBackground, int colorTitle, int colorDescription, int colorCTABackground, int colorCTA) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(cta, "cta");
        Intrinsics.checkNotNullParameter(iconBase64, "iconBase64");
        this.tag = tag;
        this.iconBase64 = iconBase64;
        this.colorBackground = colorBackground;
        this.colorTitle = colorTitle;
        this.colorDescription = colorDescription;
        this.colorCTABackground = colorCTABackground;
        this.colorCTA = colorCTA;
        this.mutableTitle = title;
        this.mutableDescription = description;
        this.mutableCTA = cta;
    }

    public NotificationContent(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public final int getBackgroundColor() {
        return this.colorBackground;
    }

    public final int getButtonTextColor() {
        return this.colorCTA;
    }

    public final int getButtonColor() {
        return this.colorCTABackground;
    }

    public final int getDescriptionColor() {
        return this.colorDescription;
    }

    public final int getTitleColor() {
        return this.colorTitle;
    }

    public final String getButtonText() {
        return this.mutableCTA;
    }

    public final String getDescription() {
        return this.mutableDescription;
    }

    public final String getIcon() {
        return this.iconBase64;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTitle() {
        return this.mutableTitle;
    }

    /** The texts shown, for logs. */
    public final String getSummary() {
        return this.tag + ": " + this.mutableTitle + " / " + this.mutableDescription + " / " + this.mutableCTA;
    }

    private NotificationContent(Parcel parcel) {
        this(readStringOrEmpty(parcel), readStringOrEmpty(parcel), readStringOrEmpty(parcel), readStringOrEmpty(parcel), readStringOrEmpty(parcel), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.tag);
        parcel.writeString(this.mutableTitle);
        parcel.writeString(getDescription());
        parcel.writeString(getButtonText());
        parcel.writeString(this.iconBase64);
        parcel.writeInt(this.colorBackground);
        parcel.writeInt(this.colorTitle);
        parcel.writeInt(this.colorDescription);
        parcel.writeInt(this.colorCTABackground);
        parcel.writeInt(this.colorCTA);
    }

    public final void applyTags(TagHandler tagHandler, Bundle bundle) {
        Intrinsics.checkNotNullParameter(tagHandler, "tagHandler");
        if (!TextUtils.isEmpty(this.mutableTitle)) {
            String parsedTitle = tagHandler.parseSync(this.mutableTitle, bundle);
            Intrinsics.checkNotNullExpressionValue(parsedTitle, "tagHandler.parseSync(mutableTitle, bundle)");
            this.mutableTitle = parsedTitle;
        }
        if (!TextUtils.isEmpty(this.mutableDescription)) {
            String parsedDescription = tagHandler.parseSync(this.mutableDescription, bundle);
            Intrinsics.checkNotNullExpressionValue(parsedDescription, "tagHandler.parseSync(mutableDescription, bundle)");
            this.mutableDescription = parsedDescription;
        }
        if (!TextUtils.isEmpty(this.mutableCTA)) {
            String parsedCta = tagHandler.parseSync(this.mutableCTA, bundle);
            Intrinsics.checkNotNullExpressionValue(parsedCta, "tagHandler.parseSync(mutableCTA, bundle)");
            this.mutableCTA = parsedCta;
        }
    }

    private static String readStringOrEmpty(Parcel parcel) {
        String readString = parcel.readString();
        return readString != null ? readString : "";
    }

    public static final class CREATOR implements Parcelable.Creator<NotificationContent> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NotificationContent createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new NotificationContent(parcel, (DefaultConstructorMarker) null);
        }

        @Override
        public NotificationContent[] newArray(int size) {
            return new NotificationContent[size];
        }
    }
}
