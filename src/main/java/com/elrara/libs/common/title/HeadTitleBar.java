/*
 * Wraps a title bar layout that is already inflated. The constructor looks up the left button,
 * back arrow, left text, title and right button by id once, and the getters and listener setters
 * expose them for later changes. The content view must contain these ids with matching widget
 * types; otherwise a cast fails, or a field is null and a later call on it throws.
 */
package com.elrara.libs.common.title;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrara.libs.R;

public class HeadTitleBar {
    private LinearLayout leftButton;
    private TextView leftText;
    private TextView titleText;
    private TextView rightButton;
    private ImageView backIcon;

    public HeadTitleBar(View contentView) {
        leftButton = (LinearLayout) contentView.findViewById(R.id.head_title_btn_left);
        backIcon = (ImageView) contentView.findViewById(R.id.head_title_btn_back_icon_arrow);
        leftText = (TextView) contentView.findViewById(R.id.head_title_btn_left_txt);
        titleText = (TextView) contentView.findViewById(R.id.head_title_txt);
        rightButton = (TextView) contentView.findViewById(R.id.head_title_btn_right);
    }

    public void setLeftClickListener(View.OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    public void setRightClickListener(View.OnClickListener l) {
        rightButton.setOnClickListener(l);
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public LinearLayout getLeftButton() {
        return leftButton;
    }

    public TextView getLeftText(){
        return leftText;
    }

}
