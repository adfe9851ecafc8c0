/*
 * Requests recommended topics for a forum and routes the result to a RecommendListener through
 * RecommendCallback, unless the config switches the feature off.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.app.Activity;

import com.elrara.apps.emmenia.config.ConfigManager;
import com.elrara.apps.emmenia.period.PeriodHelper;
import com.elrara.libs.http.ApiRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class TopicRecommendLoader {

    public static void loadRecommendList(Activity activity, String forumId, RecommendListener listener) {
        // When disabled, no request is made; the listener, if any, only gets onDisabled.
        if (!ConfigManager.getInstance().config.topic.recommend.enabled) {
            if (listener != null) {
                listener.onDisabled();
            }
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // Auth values are sent only for an authenticated user; fid is always sent.
        if (PeriodHelper.hasAuth()) {
            params.put("auth", PeriodHelper.getAuth());
            params.put("pauth", PeriodHelper.getPauth());
        }
        params.put("fid", forumId);

        ApiRequestBuilder.createWithCallback(activity, "/v1/topic/recommend_list.json", new RecommendCallback(listener))
                .addParams(params)
                .post();
    }
}
