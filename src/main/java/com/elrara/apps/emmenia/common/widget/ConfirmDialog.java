/*
 * A two-button confirmation dialog whose view and Dialog are built entirely in the constructor, so
 * show and setCancelable can be called right away. Each button tells the optional callback first
 * and then cancels the dialog. A null cancel text hides the cancel button, which leaves only
 * confirm.
 */
package com.elrara.apps.emmenia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.vanchu.libs.common.ui.DialogUtil;
import com.vanchu.libs.common.util.Logger;

public class ConfirmDialog {

    private String message          = null;
    private String confirmText      = null;
    private String cancelText       = null;
    private View contentView        = null;

    private Context context         = null;

    /**
     * Package-visible so CancelClickListener can reach the callback and the dialog.
     */
    DialogCallback callback  = null;
    Dialog dialog                   = null;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText, DialogCallback callback){
        this.context = context;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callback = callback;

        this.buildView();
    }

    private void buildView(){
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params declared on the root in XML are not
        // applied; the dialog sizes the view instead.
        this.contentView = layoutInflater.inflate(R.layout.sns_confirm_dialog, null);

        TextView messageView = (TextView)this.contentView.findViewById(R.id.message_textview);
        Button btnCancel = (Button)this.contentView.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button)this.contentView.findViewById(R.id.btn_confirm);

        messageView.setText(this.message);
        btnConfirm.setText(confirmText);
        // Only null hides the button; an empty string still shows an empty button.
        if(this.cancelText == null){
            Logger.d("tag","cancel button set gone");
            btnCancel.setVisibility(View.GONE);
        }else {
            Logger.d("tag","cancel button set visible");
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(this.cancelText);
        }

        btnCancel.setOnClickListener(new CancelClickListener(this));
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(callback != null){
                    callback.onConfirm();
                }
                // Cancel is used rather than dismiss, so any cancel listener on the dialog also
                // fires, whichever button was pressed.
                dialog.cancel();
            }

        });

        this.dialog = DialogUtil.createDialog(
                this.context,
                this.contentView,
                R.style.sns_dialog_style,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.5F,
                true
        );
    }

    public void show(){
        // Safe to call straight after construction, since buildView always creates the dialog.
        this.dialog.show();
    }

    public void setCancelable(boolean cancelable){
        this.dialog.setCancelable(cancelable);
    }
}
