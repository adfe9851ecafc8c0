/*
 * Replaces smile tokens in text with drawable spans, using token and drawable pairs read from an
 * XML resource. The constructor parses the resource into a map from token to resource id and one
 * alternation regex of all quoted tokens, then measures one drawable's minimum width. render marks
 * every match with a WeakDrawableSpan. renderWithWidth does the same but cuts the text after the
 * match where the smiles' summed width passes a given width, then appends "...".
 */
package com.elrara.apps.emmenia.customText.smile;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.elrara.apps.emmenia.customText.WeakDrawableSpan;
import com.vanchu.libs.common.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SmileTextRender implements SmileRenderer {

	/**
	 * Token to drawable resource id, also used to look up each regex match.
	 */
	private Map<String, Integer> smileIds;

	private Pattern pattern;

	/**
	 * Minimum width of one drawable from the map, used as every smile's width in renderWithWidth;
	 * stays 0 when no item was loaded.
	 */
	private int smileWidth;

	public SmileTextRender(Context context, int resId, String defType,
			String packageName) {
		XmlResourceParser xmlParser = context.getResources().getXml(resId);
		// XML and IO errors are printed and swallowed, which can leave pattern null; render then
		// returns the text unchanged through its null checks.
		try {
			loadItems(context, xmlParser, defType, packageName);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			xmlParser.close();
		}
		initSmileWidth(context);
	}

	private void loadItems(Context context, XmlPullParser xml, String defType,
			String packageName) throws IOException, XmlPullParserException {
		smileIds = new HashMap<String, Integer>();
		StringBuilder regexSb = new StringBuilder(smileIds.size() * 3);
		regexSb.append('(');
		int eventType = xml.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG: {
				if ("item".equals(xml.getName())) {
					// Attribute order matters: the first attribute is read as the token and the
					// second as the drawable name, whatever they are called.
					String smileSyntax = xml.getAttributeValue(0);// 0:syntax
					String drawableName = xml.getAttributeValue(1);// 1:resource
																	// name
					int drawableId = context.getResources().getIdentifier(
							drawableName, defType, packageName);
					// getIdentifier returns 0 when no resource matches; the IllegalStateException
					// is not caught by the constructor and escapes it.
					if (drawableId == 0) {
						throw new IllegalStateException(
								"Can't find the resourse named \""
										+ drawableName
										+ "\",make sure you have set the right fold and package");
					}

					smileIds.put(smileSyntax, drawableId);
					// Each token is quoted and followed by '|'; tokens ":)" and ":(" give
					// "(\Q:)\E|\Q:(\E|" before the final '|' becomes ')'.
					regexSb.append(Pattern.quote(smileSyntax)).append('|');
				}
				break;
			}
			}
			eventType = xml.next();
		}
		// set up regular expression
		regexSb.replace(regexSb.length() - 1, regexSb.length(), ")");
		pattern = Pattern.compile(regexSb.toString());
	}

	public SpannableStringBuilder render(Context context, String textStr,
			SpannableStringBuilder spannable) {
		if (null != pattern && null != smileIds) {
			// Offsets from the String copy line up with the builder because setSpan does not
			// change the text.
			Matcher matcher = pattern.matcher(spannable.toString());
			while (matcher.find()) {
				// get the drawable
				Integer drawableId = smileIds.get(matcher.group());
				if (drawableId != null) {
					spannable.setSpan(new WeakDrawableSpan(context, drawableId),
							matcher.start(), matcher.end(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannable;
	}
	
	public SpannableStringBuilder renderWithWidth(Context context, String textStr,
			SpannableStringBuilder spannable, int textWidth) {
		// A width of zero or less means no limit, so plain render is used.
		if(textWidth <= 0){
			Logger.d("SmileTextRender","render bug textWidth :"+textWidth);
			return render(context, textStr, spannable);
		}
		
		if (null != pattern && null != smileIds) {
			Matcher matcher = pattern.matcher(spannable.toString());
			int count = 0;
			while (matcher.find()) {
				// get the drawable
				Integer drawableId = smileIds.get(matcher.group());
				if (drawableId != null) {
					count++;
					spannable.setSpan(new WeakDrawableSpan(context, drawableId),
							matcher.start(), matcher.end(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Example: smileWidth 40 and textWidth 100; the third smile gives 120 > 100,
					// so text ends right after it plus "...". Only smiles are counted, not other
					// characters.
					if(smileWidth *count> textWidth){
						Logger.d("SmileTextRender", "sub with count:" + count);
						// The local variable now holds the cut text, so callers must use the
						// returned builder.
						spannable = (SpannableStringBuilder)spannable.subSequence(0, matcher.end());
						spannable.append("...");
						break;
					}
				}
			}
		}
		return spannable;
	}
	
	private void initSmileWidth(Context context){
		if (null != smileIds && smileIds.size()>0) {
			// Whichever entry the HashMap yields first supplies the width used for every smile.
			int drawableId = smileIds.values().iterator().next();
			smileWidth = context.getResources().getDrawable(drawableId).getMinimumWidth();
			Logger.d("SmileTextRender","init smile width :"+smileWidth);
		}
	}
}
