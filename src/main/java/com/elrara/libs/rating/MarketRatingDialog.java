/*
 * Shows a dialog with a caller-supplied tip that the back key and outside taps cannot close. The
 * OK button closes it and opens the market rating page through MarketRatingNavigator. The refuse
 * area only closes it. The constructor builds the views before anyone calls show(), so no further
 * setup is needed.
 */
package com.elrara.libs.rating;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elrara.libs.R;

class MarketRatingDialog extends Dialog implements
        android.view.View.OnClickListener {

    MarketRatingDialog(Activity context, String dialogTipString) {
        super(context, R.style.standard_dialog);
        setupViews(dialogTipString);
        // With both cancel routes turned off, the user leaves the dialog only through the two
        // views wired in setupViews.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    private void setupViews(String dialogTipString) {
        setContentView(R.layout.dialog_market_rating);

        TextView tips = (TextView) findViewById(R.id.market_rating_tips);
        tips.setText(dialogTipString);

        findViewById(R.id.dialog_market_rating_btn_ok).setOnClickListener(this);

        findViewById(R.id.dialog_market_rating_layout_refuse).setOnClickListener(
                this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.dialog_market_rating_btn_ok) {
            // The dialog is cancelled first, so it is already closed when the market page opens.
            cancel();
            openMarketFromDialog();
        } else if(view.getId() == R.id.dialog_market_rating_layout_refuse) {
            cancel();
        }
    }

    private void openMarketFromDialog() {
    	MarketRatingNavigator.openMarketRating(getContext());
    }
}
