/*
 * Builds styled text from a plain string by passing it through a list of smile renderers in order.
 * Each renderer receives the original string and the result of the previous renderer.
 */
package com.elrara.apps.emmenia.customText;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.elrara.apps.emmenia.customText.smile.SmileRenderer;

import java.io.Serializable;
import java.util.List;

public class SpannableTextRenderer extends SpannableRenderer implements Serializable{

    public SpannableTextRenderer(String text) {
        this.text = text;
    }

    private String text;
    private List<SmileRenderer> spans;


    @Override
    public SpannableStringBuilder render(Context context) {
        SpannableStringBuilder source = new SpannableStringBuilder(text);
        // With no renderers, the result holds just the plain text.
        if(spans!=null && spans.size()>0){
            for(int i = 0; i<spans.size(); ++i){
                SmileRenderer renderer = spans.get(i);
                source = renderer.render(context,text,source);
            }
        }

        return source;
    }
}
