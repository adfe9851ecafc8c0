/*
 * Builds the two POSTs to the active-report endpoint. Both use the same URL and differ only in the
 * isFirst and isOpenApp values. The outcome is delivered to the JsonCallback the caller passes in,
 * which is where ActiveReporter's callbacks store their post times.
 */
package com.elrara.libs.report.active;

import android.content.Context;

import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.http.ApiRequestBuilder;
import com.elrara.libs.http.JsonCallback;

class ActiveReportApi {

    private static final String reportUrl = ApiConfig.baseUrl + "/mobi/v1/report/active.json";
    
    // 参数：1. isFirst 是否安装后首次打开 0：否 1：是
    //      2.isOpenApp 是否是打开app 0：否 1：是
    static void postActive(Context context, String isFirst, JsonCallback callback) {
        
        ApiRequestBuilder builder = ApiRequestBuilder.createWithCallback(context, reportUrl, callback);
        builder.addParam("isFirst", isFirst)
               .addParam("isOpenApp", "1")
               .post();
    }
    
    static void postNotOpenAppActive(Context context, JsonCallback callback) {

        ApiRequestBuilder builder = ApiRequestBuilder.createWithCallback(context, reportUrl, callback);
        // A not-open report always sends isFirst as 0 and does not read the first-launch flag.
        builder.addParam("isFirst", "0")
               .addParam("isOpenApp", "0")
               .post();
    }
}
