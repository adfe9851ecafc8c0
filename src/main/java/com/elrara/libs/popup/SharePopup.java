/*
 * Shows a full-screen PopupWindow anchored at the bottom, listing share platforms in a grid with a
 * cancel button. The constructor inflates the layout and wires the grid, cancel button, outside
 * taps and Back key, then creates the window, all before show is called. A cell click goes through
 * PlatformGridAdapter to this class's onPlatformSelected, which notifies the external listener and
 * dismisses. show and dismiss each start a 200 ms value animation, from 1.0 to 0.5 on show and
 * back on dismiss, whose updates go to BackgroundAlphaListener.
 */
package com.elrara.libs.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.elrara.libs.R;
import com.elrara.libs.platform.SharePlatform;

import java.util.List;
import java.util.Properties;

public class SharePopup implements SharePopupListener {

	/**
	 * Grid column count, applied once in setupGrid.
	 */
	private int columns;
	private List<SharePlatform> platforms;
	private PopupWindow popupWindow;
	private View rootView;
	/**
	 * Set true by show and false by dismiss.
	 */
	private boolean touchable;
	private SharePopupListener listener;
    /**
     * Package-visible so the listener classes in this package can reach it.
     */
    Activity activity;
    /**
     * Read by PopupOutsideClickListener and by show; may be null or empty.
     */
    String position;

	public SharePopup(Activity activity, List<SharePlatform> platforms, int columns, String position) {
		this.activity = activity;
		this.platforms = platforms;
		this.columns = columns;
        this.position = position;
		// Runs in the constructor, so rootView and the window exist before setTitle or show is
		// called.
		init();
	}
	
	public void setListener(SharePopupListener listener){
		this.listener = listener;
	}
	
	/**
	 * Null or empty titles are ignored, which keeps the layout's own title text.
	 */
	public void setTitle(String title){
        if (rootView == null || TextUtils.isEmpty(title)) {
            return;
        }
        TextView titleTxt = (TextView) rootView.findViewById(R.id.popwindow_share_title_txt);
        titleTxt.setText(title);
	}
	
	/**
	 * Order matters: rootView must be inflated before the grid, cancel button and window are wired
	 * to it, and createPopupWindow uses it as the window's content.
	 */
	private void init(){
		inflateView();
		setupGrid();
		setupCancel();
		createPopupWindow();
		
		// When the activity is finishing, it stops after creating the window and leaves the dim
		// settings untouched.
		if(activity.isFinishing() || !(activity instanceof Activity)){
			return ;
		}
		WindowManager windowManager = activity.getWindowManager();
		// Dimming at 0.5 behind the view is applied only if the root view already carries window
		// layout params; updateViewLayout then passes the change to the window manager.
		if(rootView.getLayoutParams() instanceof WindowManager.LayoutParams){
			WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) rootView.getLayoutParams();
			layoutParams.dimAmount = 0.5f;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			windowManager.updateViewLayout(rootView, layoutParams);
		}
	}
	
	private void createPopupWindow(){
		// FILL_PARENT in both directions makes the window cover the screen, so the root view
		// receives taps anywhere. The final true makes the window focusable so it can receive the
		// Back key.
		popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.popupwindow_share);
        // Both focus flags let the root view take key events in touch mode, which PopupKeyListener
        // needs.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new PopupKeyListener(this));
	}
	
	private void inflateView(){
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		rootView = layoutInflater.inflate(R.layout.popwindow_share, null);
		rootView.setOnClickListener(new PopupOutsideClickListener(this));
	}
	
	private void setupCancel(){
		Button cancelBtn = (Button)rootView.findViewById(R.id.popwindow_share_cancel);
		cancelBtn.setOnClickListener(new PopupCancelListener(this));
	}
	
	private void setupGrid(){
		GridView gridView = (GridView)rootView.findViewById(R.id.popwindow_share_gridview);
		// A transparent selector hides the grid's default highlight on a pressed cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setNumColumns(columns);
		PlatformGridAdapter adapter = new PlatformGridAdapter(activity, platforms);
		// The adapter reports to this popup rather than to the external listener, so every
		// selection also dismisses.
		adapter.setListener(this);
		gridView.setAdapter(adapter);
	}
	
	/**
	 * Returns true only when a showing window was closed; on an already closed popup it returns
	 * false and starts no animation, which PopupKeyListener relies on.
	 */
	public boolean dismiss() {
		touchable = false;
		if (popupWindow !=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			animateOut();
            return true;
		}
        return false;
	}

    /**
     * With a null anchor the root view serves as the anchor for showAtLocation, at the bottom with
     * zero offsets. Calling it while the window is already showing changes nothing except
     * touchable.
     */
    public void show(View v) {
        touchable = true;
        if (!TextUtils.isEmpty(position)) {
            Properties params = new Properties();
            params.put("position", position);
        }
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (v == null) {
                v = rootView;
            }
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            animateIn();
        }
    }

	@Override
	public void onPlatformSelected(SharePlatform platform) {
		if(listener != null){
			listener.onPlatformSelected(platform);
		}
		dismiss();
	}
	
	private void animateIn(){
		animateAlpha(1.0f, 0.5f);
	}
	
	private void animateOut(){
		animateAlpha(0.5f, 1.0f);
	}
	
	/**
	 * Animates a float from the first value to the second over 200 ms with an accelerating curve,
	 * passing each update to a BackgroundAlphaListener bound to this popup.
	 */
	private void animateAlpha(float from, float to){
		ValueAnimator anim = ValueAnimator.ofFloat(new float[]{from, to});
		anim.setDuration(200L);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.addUpdateListener(new BackgroundAlphaListener(this));
		anim.start();
	}

}
