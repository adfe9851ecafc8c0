/*
 * Reads the product section of the config: the isOpenAd object becomes an OpenAdConfig and
 * enterPregnancyhelperLink becomes the link, each falling back to a default when missing or of the
 * wrong type.
 */
package com.elrara.apps.emmenia.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductConfig {

	final ConfigManager owner;
	
	ProductConfig(ConfigManager manager) {
		owner = manager;
		openAd = new OpenAdConfig(manager);
		// This fallback link differs from the one used when a parsed source lacks the key.
		pregnancyHelperLink = "http://download.example/download/?channel=1004024";
	}
	
	ProductConfig(ConfigManager manager, JSONObject source) throws JSONException {
		owner = manager;
		if (source.has("isOpenAd") && source.get("isOpenAd") instanceof JSONObject) {
			openAd = new OpenAdConfig(manager, source.getJSONObject("isOpenAd"));
		} else {
			openAd = new OpenAdConfig(manager);
		}

		if (source.has("enterPregnancyhelperLink") && source.get("enterPregnancyhelperLink") instanceof String) {
			pregnancyHelperLink = source.getString("enterPregnancyhelperLink");
		} else {
			pregnancyHelperLink = "http://community.example";
		}
	}
	
	public final OpenAdConfig openAd;
	public final String pregnancyHelperLink;
	
}
