/*
 * Builds page URLs on ApiHosts.baseUrl once, at class load, so later changes to baseUrl are not
 * reflected. symptomUrl ends with cateid= and needs a category id appended.
 */
package com.elrara.apps.emmenia.config;

public class WebUrls {
    public static final String downloadUrl = ApiHosts.baseUrl+"/html/download.html";
    public static final String yimaNameUrl = ApiHosts.baseUrl+"/html/yima_name.html";
    public static final String symptomUrl = ApiHosts.baseUrl+"/html/symptom.html?cateid=";
    public static final String helpUrl = ApiHosts.baseUrl + "/html/help.html";
    /**
     * Gives baseUrl followed by /appwall.html?appId=1014&deviceType=1.
     */
    public static final String appWallPath = ApiHosts.baseUrl + String.format(
            "/appwall.html?appId=%s&deviceType=%s",
            "1014", "1" );
}
