/*
 * Holds one ad item from a load response; parse builds it from a JSON object, and the getters feed
 * DtNativeEntity.
 */
package com.elrara.dsp.dtdsp.dt;

import org.json.JSONException;
import org.json.JSONObject;

public class DtAdData {
    private String id;
    private int action;
    private String icon;
    private String title;
    private String desc;
    private String picture;
    private String link;
    private String appName;
    private String btnText;

    /**
     * Returns null for a null object. Only id is required, since getString throws JSONException if
     * it is absent. The other fields use opt methods, so missing text becomes an empty string and
     * a missing action becomes 0, which is ACTION_JUMP.
     */
    public static DtAdData parse(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        DtAdData data = new DtAdData();

        data.setId(obj.getString("id"));
        data.setPicture(obj.optString("picture"));
        data.setIcon(obj.optString("icon"));
        data.setAction(obj.optInt("action"));
        // DtNativeEntity.onClick uses link as the page to open or the file to download, depending
        // on action.
        data.setLink(obj.optString("link"));
        data.setTitle(obj.optString("title"));
        data.setDesc(obj.optString("desc"));
        // The JSON key is app_name; the value is passed as the name for downloads.
        data.setAppName(obj.optString("app_name"));
        // An empty btn_text makes DtNativeEntity fall back to a default label.
        data.setBtnText(obj.optString("btn_text"));

        return data;
    }

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getAction() {
        return action;
    }

    public String getLink() {
        return link;
    }
    public String getBtnText(){
        return  btnText;
    }

    public String getAppName(){
        return appName;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
