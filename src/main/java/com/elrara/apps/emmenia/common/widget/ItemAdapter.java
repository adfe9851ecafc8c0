/*
 * Supplies the rows of a top-right popup list, turning each PopupItem into a row with a title,
 * optional left and right icons and an optional detail line. Rows are reused through convertView,
 * so every field is set again on each call.
 */
package com.elrara.apps.emmenia.common.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter {

    private Activity activity;
    private List<PopupItem> items;

    final TopRightListPopup popup;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The raw list is stored as List<PopupItem>; an element of any other type fails only when its
     * row is read.
     */
    public ItemAdapter(TopRightListPopup popup, Activity activity, List items) {
        super();
        this.popup = popup;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public PopupItem getItemAt(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItem item = this.getItemAt(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.sns_listpopup_item_category, parent, false);
        }
        TextView titleTextView = ((TextView) convertView.findViewById(R.id.textview_category_label));
        TextView detailTextView = (TextView) convertView.findViewById(R.id.textview_category_detail);
        titleTextView.setText(item.getTitle());

        Drawable drawableLeft = null;
        // A resource id of 0 means the item has no icon.
        if (item.getLeftIconResId() != 0) {
            drawableLeft = this.activity.getResources().getDrawable(item.getLeftIconResId());
            // setCompoundDrawables draws only inside bounds that are already set, so each icon is
            // given its own minimum size.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }

        Drawable drawableRight = null;
        if (item.getRightIconResId() != 0) {
            drawableRight = this.activity.getResources().getDrawable(item.getRightIconResId());
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }

        // Passing null clears any icon that a reused row may still carry.
        titleTextView.setCompoundDrawables(drawableLeft,
                null,
                drawableRight,
                null);


        // A blank detail, including one of only whitespace, hides the line. Both branches set
        // visibility, so a reused row never keeps its old state.
        if (item.getDetail() == null || item.getDetail().trim().equals("")) {
            detailTextView.setVisibility(View.GONE);
        } else {
            detailTextView.setVisibility(View.VISIBLE);
            detailTextView.setText(item.getDetail());
        }

        return convertView;
    }

}
