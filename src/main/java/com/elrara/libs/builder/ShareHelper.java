/*
 * Builds a GenericShareContent from four strings and passes it to a ShareBoard with putContent. No
 * value is checked, so nulls are stored as given.
 */
package com.elrara.libs.builder;

import com.elrara.libs.share.ShareBoard;
import com.elrara.libs.model.GenericShareContent;

public class ShareHelper {
    public static void share(ShareBoard board, String title, String description, String imageUrl,
                             String targetUrl) {
        board.putContent(buildContent(title, description, imageUrl, targetUrl));
    }

    /**
     * Only the image URL is set; the bitmap stays null, so the WeChat share classes would load the
     * picture from this URL.
     */
    private static GenericShareContent buildContent(String title, String description,
                                                    String imageUrl, String targetUrl) {
        GenericShareContent shareContent = new GenericShareContent();
        shareContent.setTitle(title);
        shareContent.setDescription(description);
        shareContent.setImageUrl(imageUrl);
        shareContent.setTargetUrl(targetUrl);
        return shareContent;
    }
}
