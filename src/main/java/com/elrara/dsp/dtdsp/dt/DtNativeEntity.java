/*
 * Native ad backed by DtAdData. Content getters read the data and the rest return fixed values.
 * Exposure and clicks are reported, and a click also starts a download or opens the link in an
 * in-app page.
 */
package com.elrara.dsp.dtdsp.dt;

import android.text.TextUtils;
import android.view.View;

import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.libs.download.ApkDownloader;
import com.elrara.dsp.dtdsp.util.h5.DspH5Activity;

public class DtNativeEntity extends AbsNativeEntity {

    private int viewType;

    private DtAdData adData;

    public DtNativeEntity(DtAdData adData, int viewType) {
        this.adData = adData;
        this.viewType = viewType;
    }


    @Override
    public String getIcon() {
        return adData.getIcon();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDesc() {
        return adData.getDesc();
    }

    @Override
    public String getPic() {
        return adData.getPicture();
    }

    @Override
    public int getAction() {
        return adData.getAction();
    }

    /**
     * A non-empty btn_text wins; otherwise action 1 gets a download label and any other action
     * gets a details label.
     */
    @Override
    public String getBtnText() {
        String defaultText;
        if (getAction() == ACTION_DOWNLOAD) {
            defaultText = "立即下载";
        } else {
            defaultText = "查看详情";
        }
        return  !TextUtils.isEmpty(adData.getBtnText()) ?adData.getBtnText() : defaultText;
    }

    @Override
    public long getDownloadNum() {
        // Same value as INVISIBLE_DOWNLOAD_COUNT.
        return -1;
    }

    @Override
    public int getStarNum() {
        return 5;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public boolean isAvailable() {
        // Always true, so pollAd never discards one of these as unavailable.
        return true;
    }

    @Override
    public void onExposured(View view) {
        reportEvent(view, "show");
    }

    @Override
    public void onClick(View view) {
        // The click is reported before the action starts; actions other than 0 and 1 are only
        // reported.
        reportEvent(view, "click");

        if (ACTION_DOWNLOAD == getAction()) {
            ApkDownloader.download(view.getContext(), adData.getLink(), adData.getAppName(), "");
        } else if (ACTION_JUMP == getAction()) {
            DspH5Activity.start(view.getContext(), adData.getLink(), "");
        }

    }

    private void reportEvent(View view, String eventType) {
        // viewType is the type this item was loaded for, as set in DtLoadCallback.
        DtAdReporter.reportEvent(view.getContext(), adData.getId(), viewType, eventType);
    }


}
