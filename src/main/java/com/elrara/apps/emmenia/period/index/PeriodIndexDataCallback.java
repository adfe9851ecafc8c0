package com.elrara.apps.emmenia.period.index;

import com.elrara.apps.emmenia.common.nativead.NativeAdItem;
import com.elrara.apps.emmenia.period.recommend.FooterFactory;
import com.elrara.apps.emmenia.period.recommend.HeaderFactory;
import com.elrara.apps.emmenia.period.recommend.RecommendItem;
import com.elrara.apps.emmenia.period.recommend.RecommendListener;
import com.elrara.apps.emmenia.period.recommend.Topic;

import java.util.List;

/**
 * Callback for loading the period index recommendation list.
 * <p>
 * It either builds the list content from the loaded topics or
 * falls back to a basic list (no topics, or loading failed).
 * </p>
 */
class PeriodIndexDataCallback implements RecommendListener {
    final PeriodIndexActivity activity;

    PeriodIndexDataCallback(PeriodIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked when recommendation topics have been loaded.
     * <p>
     * The list is rebuilt with a header item first, a {@link FooterFactory}
     * item, one {@link RecommendItem} per topic and a trailing ad item.
     * If no topics are available, falls back to {@link #showEmptyState()}.
     * </p>
     */
    @Override
    public void onLoaded(List<Topic> topics) {
        // A load that completes after the user has left leaves the list untouched.
        if (activity == null || activity.isFinishing() || activity.hasDestroyed()) {
            return;
        }
        activity.showList();

        // A null or empty topic list keeps any earlier content, because showEmptyState only fills
        // an empty list.
        if (topics != null && topics.size() > 0) {
            // Final order is header, FooterFactory, one RecommendItem per topic, then the ad. For
            // example, 2 topics give 5 items.
            activity.items.clear();
            activity.items.add(new FooterFactory());
            for (Topic item : topics) {
                activity.items.add(new RecommendItem(item, 3));
            }
            activity.items.add(0, new HeaderFactory());
            activity.items.add(new NativeAdItem());
            activity.adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onDisabled() {
        showEmptyState();
    }

    /**
     * Fills an empty list with only the header item and the ad item.
     */
    private void showEmptyState() {
        // Fills the list only when it is empty, so repeated errors do not duplicate the header and
        // ad, and a loaded list is kept.
        if (activity.items.isEmpty()) {
            activity.items.add(0, new HeaderFactory());
            activity.items.add(new NativeAdItem());
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when loading recommendations fails. The UI falls back to
     * the basic list.
     */
    @Override
    public void onError() {
        if (activity == null || activity.isFinishing() || activity.hasDestroyed()) {
            return;
        }
        // Content is filled before the list is made visible.
        showEmptyState();
        activity.showList();
    }
}
