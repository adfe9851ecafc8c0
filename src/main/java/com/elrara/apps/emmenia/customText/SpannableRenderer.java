/*
 * Base type for objects that produce styled text for a given context.
 */
package com.elrara.apps.emmenia.customText;

import android.content.Context;
import android.text.SpannableStringBuilder;

public abstract class SpannableRenderer {
    abstract SpannableStringBuilder render(Context context);
}
