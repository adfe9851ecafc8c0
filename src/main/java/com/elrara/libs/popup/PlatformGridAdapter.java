/*
 * Supplies the popup's GridView with one TextView per SharePlatform, in list order, showing the
 * platform's icon above its label. Clicks are handled per cell by PlatformClickListener, which
 * reads the package-visible listener field, rather than through the grid's item-click mechanism.
 * The platform list is kept by reference, so later changes to it show up in getCount and getView.
 */
package com.elrara.libs.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrara.libs.R;
import com.elrara.libs.platform.SharePlatform;
import com.elrara.libs.util.DensityUtil;

import java.util.List;

public class PlatformGridAdapter extends BaseAdapter {
	/**
	 * Package-visible so PlatformClickListener can read it; null until setListener is called.
	 */
	SharePopupListener listener;
	private Activity activity;
	private List<SharePlatform> platforms;
	
	public PlatformGridAdapter(Activity activity, List<SharePlatform> platforms){
		this.activity = activity;
		this.platforms = platforms;
	}
	
	public void setListener(SharePopupListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return platforms.size();
	}

	public SharePlatform getPlatform(int index){
		return platforms.get(index);
	}
	
	@Override
	public Object getItem(int index) {
		return getPlatform(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids hold only while the list stays unchanged.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new cell instead of recycling one.
		SharePlatform platform = getPlatform(index);
		return createItemView(platform);
	}

	private TextView createItemView(SharePlatform platform){
		TextView itemTextView = new TextView(activity);
		itemTextView.setTextColor(activity.getResources().getColor(R.color.popwindow_share_txt));
		itemTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		itemTextView.setText(platform.getLabel());
		// The icon goes in the top drawable slot at its intrinsic size, which places it above the
		// label.
		itemTextView.setCompoundDrawablesWithIntrinsicBounds(0, platform.getIconRes(), 0, 0);
		// 11 dp converted to pixels for the device density spaces the icon from the label.
		itemTextView.setCompoundDrawablePadding(DensityUtil.dip2px(activity, 11));
		itemTextView.setOnClickListener(new PlatformClickListener(this, platform));
		return itemTextView;
	}

}
