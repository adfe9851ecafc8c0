/*
 * Shows one upgrade prompt at a time. The dialog, checkbox, attachment row, UpgradeInfo and
 * activity are kept in static fields that the click listeners and downloadUpgrade read. show tears
 * down any earlier dialog first, then builds a view whose buttons depend on the upgrade type. The
 * button listeners close only the window and leave that state for the download; dismiss clears all
 * of it.
 */
package com.elrara.libs.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrara.libs.R;
import com.elrara.libs.download.ApkDownloader;
import com.vanchu.libs.common.ui.DialogUtil;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Checker;

public class UpgradeDialog {

    final static String TAG = UpgradeDialog.class.getSimpleName();

    static Dialog dialog = null;

    static CheckBox attachCheckBox = null;
    private static LinearLayout attachLayout = null;

    private static UpgradeInfo info = null;
    private static Activity activity = null;

    /**
     * Synchronized so that concurrent callers cannot interleave writes to the shared static
     * fields.
     */
    public static synchronized void show(Activity activity, UpgradeInfo upgradeInfo) {
        UpgradeDialog.showDialog(activity, upgradeInfo);
    }

    /**
     * True from show until dismiss, so dismiss cancels only a dialog that this class showed.
     */
    private static boolean showing = false;

    private static void showDialog(Activity activity, UpgradeInfo upgradeInfo) {
        // The earlier dialog and its state are cleared first, so the fields below belong only to
        // the new one.
        dismiss();
        UpgradeDialog.activity = activity;
        UpgradeDialog.info = upgradeInfo;
        View dialogView = createView();
        dialog = DialogUtil.createDialog(activity, dialogView, R.style.standard_dialog, LayoutParams.WRAP_CONTENT, 0.5f, true);
        // Not cancelable, so neither back-press nor an outside tap closes it.
        dialog.setCancelable(false);
        dialog.show();
        showing = true;
    }

    private static View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);

        TextView titleText = (TextView) view.findViewById(R.id.upgrade_title_txt);
        TextView descText = (TextView) view.findViewById(R.id.upgrade_desc_txt);
        TextView attachTipText = (TextView) view.findViewById(R.id.upgrade_attach_tip_txt);
        TextView forceText = (TextView) view.findViewById(R.id.upgrade_force_txt);
        TextView okText = (TextView) view.findViewById(R.id.upgrade_ok_txt);
        TextView cancelText = (TextView) view.findViewById(R.id.upgrade_cancel_txt);
        attachCheckBox = (CheckBox) view.findViewById(R.id.upgrade_attach_cb);
        LinearLayout chooseLayout = (LinearLayout) view.findViewById(R.id.layout_upgrade_choose);
        attachLayout = (LinearLayout) view.findViewById(R.id.layout_upgrade_attach);

        titleText.setText(info.getTitle());
        descText.setText(info.getDescription());

        // With no attachment URL the whole row is hidden, and downloadUpgrade checks that before
        // fetching the attachment.
        if (TextUtils.isEmpty(info.getAttachUrl())) {
            attachLayout.setVisibility(View.GONE);
        } else {
            attachTipText.setText(info.getAttachDesc());
            attachLayout.setOnClickListener(new AttachCheckListener());
        }

        // Type 0 gets the single forced button and hides the choice row. Any other type, such as
        // 1, gets the ok and cancel buttons.
        if (info.getUpgradeType() == 0) {
            forceText.setOnClickListener(new ForceUpgradeListener());
            chooseLayout.setVisibility(View.GONE);
        } else {
            okText.setOnClickListener(new OptionalUpgradeListener());
            cancelText.setOnClickListener(new IgnoreUpgradeListener());
            forceText.setVisibility(View.GONE);
        }

        return view;
    }

    public static void dismiss() {
        if (showing) {
            showing = false;
            if (activity == null || activity.isFinishing()) {
                reset();
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
        // Runs even when nothing is showing, so state left by a dialog that a listener closed is
        // still released.
        reset();
    }

    private static void reset() {
        dialog = null;
        attachCheckBox = null;
        attachLayout = null;
        info = null;
        activity = null;
    }

    static void downloadUpgrade() {
        // Needs the state set by show; once dismiss has cleared it, no download starts.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Checker.isNetworkConnected(activity)) {
            ApkDownloader.download(activity, info.getUpgradeUrl(), activity.getString(R.string.app_name) + "升级", "");
            // The attachment is fetched only when its row is visible and the box is ticked.
            if (attachLayout.getVisibility() == View.VISIBLE && attachCheckBox.isChecked()) {
                ApkDownloader.download(activity, info.getAttachUrl(), info.getAttachDesc(), "");
            }
        } else {
            ToastUtil.show(activity, R.string.dt_network_exception);
        }
    }
}
