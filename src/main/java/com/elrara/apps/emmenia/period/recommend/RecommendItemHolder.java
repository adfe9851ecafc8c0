/*
 * Inflates and binds one recommended topic row: cover image, title, counts, a combined daily count
 * and a rotating line of text. bind fills the views, stores the item's texts and, while no
 * animators exist yet, posts a ScrollRunnable that builds the up and down animators. Those
 * animators' listeners read texts, rotatingText and the animator fields straight from this holder,
 * so rebinding changes what a running loop shows without restarting it.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.util.UiFormat;
import com.elrara.apps.emmenia.customText.CustomTextView;
import com.elrara.libs.common.adapter.ItemViewHolder;
import com.elrara.libs.image.DisplayOptionsProvider;
import com.elrara.libs.image.ImageLoaderHelper;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class RecommendItemHolder implements ItemViewHolder<RecommendItem> {

    private ImageView coverView;
    private TextView titleView;
    private TextView topicCountView;
    private TextView postCountView;
    private TextView dayCountView;
    View itemView;
    /**
     * Set by ScrollRunnable and read by the scrolling listeners; once both are non-null, bind
     * starts no further loop.
     */
    ObjectAnimator upAnimator;
    ObjectAnimator downAnimator;
    CustomTextView rotatingText;
    /**
     * Texts for the rotating line, read by CycleTextListener on every cycle.
     */
    List<String> texts;
    int fallbackHeight;// default 14dp

    public RecommendItemHolder(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommend_content, parent, false);
        fallbackHeight = UiFormat.dpToPx(parent.getContext(), 14.0F);
        bindViews(itemView);
    }

    private void bindViews(View parent) {
        coverView = (ImageView) parent.findViewById(R.id.topic_cover);
        titleView = (TextView) parent.findViewById(R.id.topic_title);
        topicCountView = (TextView) parent.findViewById(R.id.topic_date);
        postCountView = (TextView) parent.findViewById(R.id.topic_summary);
        rotatingText = (CustomTextView) parent.findViewById(R.id.topic_rotating_text);
        dayCountView = (TextView) parent.findViewById(R.id.topic_day_count);
    }

    @Override
    public void bind(RecommendItem item) {
        itemView.setOnClickListener(new ItemClickListener(this, item));
        topicCountView.setText(UiFormat.formatCount(item.getTopicCount()));
        postCountView.setText(UiFormat.formatCount(item.getPostCount()));
        titleView.setText(item.getTitle());
        // Sums the three daily counts before formatting; 3 topics, 5 posts and 2 replies are
        // formatted as one count of 10.
        dayCountView.setText(String.format("今日%s", UiFormat.formatCount(item.getTodayTopicCount() + item.getTodayPostCount() + item.getTodayReplyCount())));
        loadCover(coverView, item.getCoverUrl());
        texts = item.getTexts();
        startScrolling(item.getPosition());
    }

    private void loadCover(ImageView coverView, String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoaderHelper.displayImage(coverUrl, coverView, DisplayOptionsProvider.OPTIONS_TYPE_ROUND_8, null, null, false);
        } else {
            // Without a cover URL the view falls back to a local drawable and clears any click
            // listener on it.
            coverView.setOnClickListener(null);
            coverView.setImageResource(R.drawable.ic_info_big);
        }
    }

    private void startScrolling(final int adapterPosition) {
        if (upAnimator == null || downAnimator == null) {
            // Posting defers the run to the view's message queue, by which time layout has usually
            // measured rotatingText.
            rotatingText.post(new ScrollRunnable(this, adapterPosition));
        }
    }

    @Override
    public View getItemView() {
        return itemView;
    }
}
