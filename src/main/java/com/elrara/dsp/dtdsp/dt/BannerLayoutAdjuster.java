/*
 * Runnable posted by DtBannerView that gives the banner image a 640:100 width-to-height ratio,
 * based on its layout width.
 */
package com.elrara.dsp.dtdsp.dt;

import com.elrara.dsp.dtdsp.util.DeviceUtil;

class BannerLayoutAdjuster implements Runnable {
    final DtBannerView bannerView;

    BannerLayoutAdjuster(DtBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if(bannerView.imageView.getLayoutParams()!=null){
            int width = bannerView.imageView.getLayoutParams().width;
            //如果布局文件里没有指定图片宽度，则把它设置成窗口宽度
            if(width<=0){
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) also take this branch.
                width=DeviceUtil.getScreenWidth(bannerView.imageView.getContext());
            }
            //根据图片实际宽度和高度按比例设置它的高度
            bannerView.imageView.getLayoutParams().height = 100*width/640;
            bannerView.imageView.requestLayout();
        }

    }
}
