/*
 * Builds the interstitial dialog around an image, wires up close, back and image taps, and starts
 * loading the picture. The dialog is not shown here: ImageLoadListener shows it when the image
 * arrives, so with an empty pic it stays hidden. dismissIfShowing is the close path that both the
 * close icon and the back key use.
 */
package com.elrara.libs.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.elrara.libs.R;
import com.elrara.libs.image.DisplayOptionsProvider;
import com.elrara.libs.image.ImageLoaderHelper;
import com.elrara.libs.util.DensityUtil;
import com.vanchu.libs.common.ui.DialogUtil;
import com.vanchu.libs.common.util.ScreenUtil;

class InterstitialDialog
{
    Activity activity;
    Dialog dialog;
    InterstitialData data;
    InterstitialCallback listener;
    
    private ImageView imageView;
    
    InterstitialDialog(Activity activity, InterstitialData data, InterstitialCallback listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
        
        initDialog();
    }
    
    private void initDialog() {
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // The aspect ratio is width over height. It falls back to 1.2 when either value is zero,
        // which also avoids dividing by zero.
        float aspectRatio = data.width != 0 && data.height != 0 ? data.width * 1.0f / data.height : 1.2f;
        // Screen width minus a 20dp margin on each side, divided by the ratio. For example, a
        // 1080px screen with 60px per margin and a ratio of 1.2 gives (1080-120)/1.2 = 800.
        int newImgWidth = (int) ((screenWidth-DensityUtil.dip2px(activity, 20.0f)*2) / aspectRatio);
        
        dialog = DialogUtil.createDialog(activity, createView(), R.style.standard_dialog, newImgWidth, 0.5f, false);
        dialog.setOnKeyListener(new DialogKeyListener(this));
        loadImage();
    }
    
    private View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_table_screen, null);
        imageView = (ImageView) view.findViewById(R.id.table_screen_imageview);
        view.findViewById(R.id.table_screen_del_iv).setOnClickListener(new CloseClickListener(this));
        imageView.setOnClickListener(new ImageClickListener(this));
        
        return view;
    }
    
    private void loadImage() {
        if (!TextUtils.isEmpty(data.pic)) {
            ImageLoadListener imgLoadListener = new ImageLoadListener(this);
            ImageLoaderHelper.displayImage(data.pic, imageView, 
                                            DisplayOptionsProvider.OPTIONS_TYPE_SCALE_ANIM, imgLoadListener);
        }
    }
    
    public boolean dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            // Returns true only when a showing dialog was cancelled, and false when the dialog is
            // null or already hidden.
            dialog.cancel();
            return true;
        }
        return false;
    }
}
