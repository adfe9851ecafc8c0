/*
 * Binds to a tips layout holding a retry button, an icon, a title, a message and a loading area
 * with an animated icon. The constructor looks up these child views, resets their visibility and
 * hides the whole root. It then builds two TipsData presets: a loading one with only an icon, and
 * an empty-state one with a title, message and icon taken from resources. hide() stops the loading
 * animation before hiding the root.
 */
package com.elrara.apps.emmenia.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;

public class TipsView {
    private View rootView;

    private View loadingContainer;
    private ImageView loadingIcon;
    private Button retryButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;

    private TipsData emptyConfig;
    /**
     * This initial value is replaced in the constructor by applyLoadingConfig.
     */
    private TipsData loadingConfig = new TipsData();

    /**
     * Any lookup that throws, such as a cast to the wrong view type or a missing loading
     * container, is rethrown as one exception naming the expected layout; the original cause is
     * not kept.
     */
    public TipsView(View root) throws Exception {
        rootView = root;
        try {
            retryButton = (Button) rootView.findViewById(R.id.just_retry);
            iconView = (ImageView) rootView.findViewById(R.id.view_data_tips_img);
            titleView = (TextView) rootView.findViewById(R.id.view_data_tips_text);
            messageView = (TextView) rootView.findViewById(R.id.view_data_tips_message);
            loadingContainer = rootView.findViewById(R.id.view_data_loading);
            loadingIcon = (ImageView) loadingContainer.findViewById(R.id.imgView);

        } catch (Exception e) {
            throw new Exception("the view is not inflate from R.layout.layout_include_page_data_tips");
        }
        // Leaves the root hidden, with only the icon and title marked visible inside it.
        resetViews();

        applyLoadingConfig(root.getContext());
        applyEmptyConfig(root.getContext());

    }

    private void applyLoadingConfig(Context context) {
        loadingConfig = new TipsBuilder()
                .icon(R.drawable.tips_loading)
                .build();
    }

    private void applyEmptyConfig(Context context) {
        emptyConfig = new TipsBuilder()
                .message(context.getResources().getString(R.string.tips_empty))
                .title(context.getResources().getString(R.string.tips_empty))
                .icon(R.drawable.tips_empty)
                .build();
    }

    private void resetViews() {
        retryButton.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        hide();
    }

    public void hide() {
        stopLoadingAnimation();
        rootView.setVisibility(View.GONE);
    }

    private void stopLoadingAnimation() {
        loadingContainer.setVisibility(View.GONE);
        // Requires the loading icon's background to be an AnimationDrawable, otherwise this cast
        // fails. The animation is stopped only if it is running.
        AnimationDrawable anim = (AnimationDrawable) loadingIcon.getBackground();
        if (anim.isRunning()) {
            anim.stop();
        }
    }
}
