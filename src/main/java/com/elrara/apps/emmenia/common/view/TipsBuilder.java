/*
 * Fluent builder that fills one TipsData with a title, message and icon resource. Each setter
 * returns the builder for chaining, and build returns the same instance it filled rather than a
 * copy.
 */
package com.elrara.apps.emmenia.common.view;

public class TipsBuilder {

    private TipsData data;

    public TipsBuilder() {
        data = new TipsData();
    }

    public TipsBuilder title(String title) {
        data.setTitle(title);
        return this;
    }

    public TipsBuilder message(String message) {
        data.setMessage(message);
        return this;
    }

    public TipsBuilder icon(int iconRes) {
        data.setIconRes(iconRes);
        return this;
    }

    public TipsData build() {
        return data;
    }

}
