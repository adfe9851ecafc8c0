/*
 * Reacts to DownloadManager broadcasts. For a completed download whose id ApkDownloader flagged,
 * it reads the local file path from that download's row, clears the flag and passes the path to
 * ApkDownloader.openApk. Notification clicks and other actions do nothing, and untracked ids are
 * ignored, so downloads started elsewhere are not opened.
 */
package com.elrara.libs.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.vanchu.libs.common.util.Logger;

public class FileDownloadReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("FileDownloadReceiver", "FileDownloadReceiver.........");
		if (null == context || null == intent) {
			return;
		}
		
		String actionString = intent.getAction();
		if (actionString.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// when the download is complete
			handleDownloadComplete(context, intent);
		} else if (actionString.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			// when click the download notification
		}
	}
	
	private void handleDownloadComplete(Context context, Intent intent) {
	    // Defaults to 0 when the extra is missing; 0 is then looked up like any other id and is
	    // acted on only if flagged.
	    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
	    if (isTracked(context, downloadId)) {
	        final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // look up the downloaded file
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = dm.query(query);
            cursor.moveToNext();

            String path = "";
            try {
                // Reads the local file name first. If that throws, the local uri is used when it
                // ends in ".apk", and otherwise a "file_path" column is tried. If every attempt
                // fails, path stays "" and openApk does nothing.
                path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            } catch (Exception e) {
                Log.w(ApkDownloader.class.getSimpleName(), e.toString());
                try {
                    String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (uri.endsWith(".apk")) {
                        path = uri;
                    } else {
                        path = cursor.getString(cursor.getColumnIndex("file_path"));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            cursor.close();
            SharedPreferences.Editor editor = DownloadPrefs.getEditor(context);
            // The flag is removed before the file is opened, so a repeated broadcast for the same
            // id fails isTracked and is ignored.
            editor.remove("download_id_" + downloadId);
            editor.commit();
            ApkDownloader.openApk(context, path);
	    }
	}

	private boolean isTracked(Context context, long downloadId) {
	    // Negative ids are rejected without reading the preferences.
	    if (context == null || downloadId < 0) {
	        return false;
	    }
	    SharedPreferences prefs = DownloadPrefs.getPrefs(context);
	    return prefs.getBoolean("download_id_" + downloadId, false);
	}
}
