/*
 * Declares what a native ad exposes for rendering, plus the action codes that DtNativeEntity
 * checks on click to choose between opening a link and starting a download.
 */
package com.elrara.dsp.dtdsp.baseEntity;

public abstract class AbsNativeEntity extends AbsAdEntity {

    public static final int ACTION_JUMP = 0;
    public static final int ACTION_DOWNLOAD = 1;
    /**
     * DtNativeEntity returns this same value from getDownloadNum.
     */
    public static final int INVISIBLE_DOWNLOAD_COUNT = -1;

    abstract public String getIcon();

    abstract public String getTitle();

    abstract public String getDesc();

    abstract public String getPic();

    abstract public int getAction();

    abstract public String getBtnText();

    abstract public long getDownloadNum();

    abstract public int getStarNum();

    abstract public long getCreateTime();

    abstract public boolean isAvailable();

}
