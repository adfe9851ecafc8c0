/*
 * Receives the outcome of a recommend-list load: topics, an error, or the feature being off.
 */
package com.elrara.apps.emmenia.period.recommend;

import java.util.List;

public interface RecommendListener {
    void onLoaded(List<Topic> items);

    void onError();

    void onDisabled();
}
