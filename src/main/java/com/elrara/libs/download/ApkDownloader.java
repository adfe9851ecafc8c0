/*
 * Starts APK downloads through the system DownloadManager and records each queued id as a
 * "download_id_<id>" flag in DownloadPrefs. FileDownloadReceiver checks that flag before it opens
 * the finished file with openApk. When external storage is mounted, the file goes to a fixed
 * folder on it; otherwise DownloadManager chooses the location. Any failure while building or
 * queueing the request falls back to opening the url in a browser.
 */
package com.elrara.libs.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Logger;

import java.io.File;

@SuppressLint("NewApi")
public class ApkDownloader {
    public static void download(Context context, String url, String title, String description) {
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            req.setVisibleInDownloadsUi(true);
            req.setTitle(title);
            req.setDescription(description);
            // Allows both mobile data and Wi-Fi, but not roaming.
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            req.setAllowedOverRoaming(false);

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.i(ApkDownloader.class.getSimpleName(), "sd card exists!");
                // The title doubles as the file name, so it has to be a valid file name.
                Uri uri = toApkUri(title);

                req.setDestinationUri(uri);
            } else {
                Log.i(ApkDownloader.class.getSimpleName(), "sd card does not exist!");
            }
            long id = dm.enqueue(req);
            SharedPreferences.Editor editor = DownloadPrefs.getEditor(context);
            // The flag is written only after enqueue returns an id, so the receiver acts only on
            // downloads queued here.
            editor.putBoolean("download_id_" + id, true);
            editor.commit();
            Log.i(ApkDownloader.class.getSimpleName(), "FileDownLoader.load():   id=" + id);
        } catch (Throwable e) {
            Logger.d("FileLoader", "调用系统下载组件失败，使用浏览器下载...");
            Logger.d("FileLoader", "FileDownloader.load() : e = " + e.toString());
            e.printStackTrace();
            
            // Throwable is caught, so an error in any step above leads here. A url that is not
            // http or https then does nothing.
            openInBrowser(context, url);
        }
    }

    private static Uri toApkUri(String title) {
        // For example, "app" becomes "app.apk", while "app.apk" stays unchanged.
        if (!title.endsWith(".apk")) {
            title = title + ".apk";
        }
        // 保存到SD卡根目录的gmq_download目录下
        String sdcardDir = Environment.getExternalStorageDirectory().getPath();
        File file = new File(sdcardDir + File.separator + "gmq_download");
        // Creates the folder when it is missing, so DownloadManager has a directory to write into.
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file.getPath() + File.separator + title);
        
        Log.i(ApkDownloader.class.getSimpleName(), "file.getPath()=" + file.getPath());
        return Uri.fromFile(file);
    }

    public static void openApk(Context context, String file) {
        if (file == null || "".equals(file) || context == null) {
            return;
        }
        if (!file.endsWith(".apk")) {
            return;
        }
        if (!file.startsWith("file://")) {
            file = "file://" + file;
        }
        Log.i(ApkDownloader.class.getSimpleName(), "openApkFile():path=" + file);
        Uri path = Uri.parse(file);
        try {
            Intent intent = new Intent();
            // The NEW_TASK flag lets startActivity work from a context that is not an activity,
            // such as the one a broadcast receiver gets.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(ApkDownloader.class.getSimpleName(), "open apk failed,e=" + e);
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
	public static void openInBrowser(Context context, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri uri = null;
            Intent it = null;

            uri = Uri.parse(url);
            it = new Intent("android.intent.action.VIEW");
            it.addCategory("android.intent.category.BROWSABLE");
            it.addCategory("android.intent.category.DEFAULT");
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.setData(uri);

            try {
                context.startActivity(it);
            } catch (Exception e) {
                Log.e(ApkDownloader.class.getSimpleName(), "open url=" + url + " on browser failed");
                // Shows a toast when no activity can handle the view intent.
                ToastUtil.show(context, "打开失败，未找到浏览器");

                e.printStackTrace();
            }
        }
    }
}
