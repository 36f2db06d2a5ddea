package com.talbemex.dms.resolver;

import android.content.res.Resources;

import com.talbemex.dis.dialog.DisUtils;
import com.talbemex.dms.R;
import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.payload.Payload;

import org.json.JSONObject;

/**
 * Represents a content item of resolved content
 */
public class ContentItem {
    private final String title;
    private final String subTitle;
    private final String thumbnailUrl;
    private final String content;
    private final boolean synthesized;
    private Payload payload;
    private final Category category;

    /**
     * Constructs a ContentItem with additional payload information
     *
     * @param title        Title of the content item
     * @param subTitle     Subtitle of the content item
     * @param thumbnailUrl Thumbnail URL of the content item
     * @param content      Content URL
     * @param payload      the payload for this content item
     */
    public ContentItem(String title, String subTitle, String thumbnailUrl, String content, Payload payload) {
        this.title = title;
        this.subTitle = subTitle;
        this.thumbnailUrl = thumbnailUrl;
        this.content = content;
        this.synthesized = false;
        this.payload = payload;
        category = computeCategory();
    }

    /**
     * Constructs a ContentItem with additional synthesized content and payload information
     *
     * @param title        Title of the content item
     * @param subTitle     Subtitle of the content item
     * @param thumbnailUrl Thumbnail URL of the content item
     * @param content      Content URL
     * @param synthesized  Indicates if the content item was synthesized by the SDK
     * @param payload      the payload for this content item
     */
    public ContentItem(String title, String subTitle, String thumbnailUrl, String content, boolean synthesized, Payload payload) {
        this.title = title;
        this.subTitle = subTitle;
        this.thumbnailUrl = thumbnailUrl;
        this.content = content;
        this.synthesized = synthesized;
        this.payload = payload;
        category = computeCategory();
    }

    /**
     * Constructs a ContentItem with additional CPM information
     *
     * @param payoff  JSON representing the information needed to build the item
     * @param payload Payload for this item; obscured for SmartLabel items
     */
    ContentItem(JSONObject payoff, Payload payload) {
        String contentTitle;
        String contentSubtitle;
        String contentThumbnail;

        contentTitle = payoff.optString("Description");
        String recheck = payoff.optString("Title");
        if (!DisUtils.isEmptyOrNull(recheck)) {
            contentTitle = recheck;
        }

        contentSubtitle = payoff.optString("Subtitle");
        contentThumbnail = payoff.optString("Image");

        this.title = contentTitle;
        this.content = payoff.optString("Content");
        this.subTitle = DisUtils.isEmptyOrNull(contentSubtitle) ? "" : contentSubtitle;
        this.thumbnailUrl = DisUtils.isEmptyOrNull(contentThumbnail) ? "" : contentThumbnail;
        this.synthesized = false;
        this.payload = payload;

        CpmBase cpm = new CpmBase(payload.getPayloadString());
        if ((title.equals("SmartLabel")) && (!cpm.isObscured())) {
            this.payload = new Payload(cpm.getObscuredCpmPath(true));
        }

        this.category = computeCategory();
    }

    private Category computeCategory() {
        Category result = Category.Default;
        if (title != null) {
            if (title.equals("SmartLabel")) {
                result = Category.SmartLabel;
            }
        }
        return result;
    }

    /**
     * Get the item category
     *
     * @return The content category
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Get the content URL of the content item
     *
     * @return The content URL of the content item
     */
    public String getContent() {
        return content;
    }

    /**
     * Whether  the content item represents inactive content
     *
     * @return True if the resolved content is inactive, false otherwise
     */
    public boolean getIsInactiveContent() {
        boolean isInactive = false;
        if (content != null) {
            if (content.compareTo("http://www.sdk-vendor.example/m/inactive-watermark") == 0) {
                isInactive = true;
            }
        }
        return isInactive;
    }

    /**
     * Whether the content item is synthesized rather than resolved
     *
     * @return True if the resolved content is synthesized, false otherwise
     */
    public boolean getIsSynthesizedContent() {
        return synthesized;
    }

    /**
     * Get the payload for this content item
     *
     * @return The payload instance
     */
    public Payload getPayload() {
        return payload;
    }

    /**
     * Get the subtitle of the content item
     *
     * @return The subtitle of the content item
     */
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Get the thumbnail URL of the content item
     *
     * @return The thumbnail of the content item
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Get the title of the content item.
     *
     * @return The title of the content item
     */
    public String getTitle() {
        if ("SmartLabel".equals(title)) {
            Resources r = SdkInitProvider.getAppContext().getResources();
            return r.getString(R.string.title_smart_label);
        } else {
            return title;
        }
    }

    /**
     * Category identifiers associated with this content item.
     */
    public enum Category {
        Default, SmartLabel
    }
}
