/*
 * Shows a list of symptoms as buttons labelled with each symptom's name. It reuses inflated
 * buttons and gives each one a click listener that holds this adapter and the row position.
 * openUrl opens a titled page in BrowserActivity from the adapter's context.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.common.view.ColorChangeButton;
import com.elrara.apps.emmenia.period.symptom.Symptom;

import java.util.List;

public class SymptomAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the owner edits this list and calls notifyDataSetChanged to refresh.
     */
    List<Symptom>symptoms;
    public SymptomAdapter(Context context,List<Symptom> symptoms) {
        this.context = context;
        this.symptoms = symptoms;
    }

    @Override
    public int getCount() {
        return symptoms.size();

    }

    @Override
    public Object getItem(int position) {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorChangeButton button = null;
        if (convertView == null) {
            button = (ColorChangeButton) LayoutInflater.from(context).inflate(
                    R.layout.item_period_detail_symptom, parent, false);
            convertView = button;
            convertView.setTag(button);
        } else {
            button = (ColorChangeButton) convertView.getTag();
        }

        button.setText(symptoms.get(position).getName());
        // A new listener is attached on each bind, so a recycled button never keeps its previous
        // row's position.
        button.setOnClickListener(new SymptomTipClickListener(this,position));
        return convertView;
    }

    final void openUrl(String url, String title) {
        // The context must be an Activity, or this cast throws ClassCastException.
        BrowserActivity.start((Activity) context, title, url);
    }

}
