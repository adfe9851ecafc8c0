/*
 * Fetches the latest app config, saves a few display settings from it in preferences, and builds
 * the UpgradeInfo handed to the listener. checkUpgrade posts one request at a time, guarded by a
 * static flag that UpgradeRequestCallback clears. parseConfig runs on the reply and saves the icon
 * and the hide-version lists before returning. The getters read those values back and fall back to
 * the current version name or a given default.
 */
package com.elrara.libs.upgrade;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.http.ApiRequestBuilder;
import com.elrara.libs.prefs.PrefsManager;
import com.vanchu.libs.common.util.AppIdentity;

public class UpgradeConfigLoader {

    private static final String CONFIG_URL = ApiConfig.baseUrl + "/mobi/v1/config/latest.json";
    /**
     * Cleared by UpgradeRequestCallback when a reply or an error arrives; while it is true,
     * further checks return at once.
     */
    static boolean loading = false;
    
    public static void checkUpgrade(Activity activity, UpgradeListener listener) {
        if (loading) {
            return;
        }
        loading = true;

        ApiRequestBuilder.createWithCallback(activity, CONFIG_URL, new UpgradeRequestCallback(listener, activity)).post();
    }

    static UpgradeInfo parseConfig(Activity activity, JSONObject jsonData) throws JSONException {
        JSONObject json = jsonData.getJSONObject("data").getJSONObject("version");

        String icon = json.optString("icon");
        // A blank icon is skipped, so the last saved icon stays; the two hide lists below are
        // written even when empty.
        if (!icon.trim().equals("")) {
            saveAppIcon(activity, icon);
        }

        saveAppWallHideVersions(activity, json.optString("appwallHidden"));
        saveMarketRatingHideVersions(activity, json.optString("scoreHidden"));

        String latestVersion = json.optString("lastestVersion");
        String lowVersion = json.optString("lowVersion");
        // Only the exact string 1, after trimming, marks the upgrade as forced.
        boolean isForce = json.optString("isForce").trim().equals("1");
        String title = json.optString("title");
        String about = json.optString("about");
        String upgradeUrl = json.optString("package");

        String attachDesc = json.optString("attachDesc");
        String attachUrl = json.optString("attachPackage");

        return new UpgradeInfo(AppIdentity.getVersionName(activity), lowVersion, latestVersion, isForce, title, upgradeUrl, about, attachUrl, attachDesc);
    }

    private static void saveMarketRatingHideVersions(Activity activity, String val) {
        PrefsManager.getInstance(activity).putString("market_rating_hide_versions", val);
    }

    public static List<String> getMarketRatingHideVersions(Activity activity) {
        // Stored as one comma-separated string; for example, 1.0,1.2 gives two entries. With
        // nothing stored, the result is just the current version name.
        return Arrays.asList(PrefsManager.getInstance(activity).getString("market_rating_hide_versions", AppIdentity.getVersionName(activity)).split(","));
    }

    private static void saveAppWallHideVersions(Activity activity, String val) {
        PrefsManager.getInstance(activity).putString("app_wall_hide_versions", val);
    }

    public static String getAppWallHideVersions(Activity activity) {
        return PrefsManager.getInstance(activity).getString("app_wall_hide_versions", AppIdentity.getVersionName(activity));
    }

    private static void saveAppIcon(Activity activity, String val) {
        PrefsManager.getInstance(activity).putString("app_icon", val);
    }

    public static String getAppIcon(Activity activity, String defaultUrl) {
        return PrefsManager.getInstance(activity).getString("app_icon", defaultUrl);
    }
}
