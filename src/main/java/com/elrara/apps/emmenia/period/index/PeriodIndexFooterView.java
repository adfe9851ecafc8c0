package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.config.WebUrls;

/**
 * Footer view shown at the bottom of the PeriodIndexActivity list.
 * <p>
 * It contains a "使用帮助" entry that opens the help page.
 * </p>
 */
public class PeriodIndexFooterView implements View.OnClickListener {
    private Context context;
    private View view;

    public PeriodIndexFooterView(Context context) {
        this.context = context;
        // Inflated without a parent; the list attaches it as its footer.
        view = LayoutInflater.from(context).inflate(R.layout.period_index_footer, null);
        view.findViewById(R.id.tv_help).setOnClickListener(this);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only tv_help registers this listener.
        switch (v.getId()) {
            case R.id.tv_help:
                openHelpBrowser();
                break;
        }
    }

    private void openHelpBrowser() {
        // The context passed in must be an Activity, or this cast throws.
        BrowserActivity.start((Activity) this.context, "使用帮助", WebUrls.helpUrl);
    }
}
