package com.elrara.apps.emmenia.customText.smile;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.io.Serializable;

/**
 * Turns smiley syntax in text into drawable spans. Extends Serializable, so implementations must
 * be serializable too.
 */
public interface SmileRenderer extends Serializable {	
	
	 /**
     * Render the spannable, convert the text with the special syntax and replace them with the corresponding drawable.
     * 
     * @param context Android context in which to load the drawables.
     * @param builder The text to be rendered.
     */
	SpannableStringBuilder render(Context context,String str,SpannableStringBuilder builder);

}
