/*
 * Handles a click on one symptom's tip view by appending that symptom's id to WebUrls.symptomUrl
 * and passing the result, with a fixed title, to the adapter's openUrl.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.view.View;

import com.elrara.apps.emmenia.config.WebUrls;

class SymptomTipClickListener implements View.OnClickListener {
    final SymptomAdapter parent;
    /**
     * Index into the adapter's symptoms list, fixed at construction; the symptom is looked up only
     * when clicked, so the list must still hold this index then.
     */
    final int position;

    SymptomTipClickListener(SymptomAdapter adapter, int position) {
        this.parent = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Open the tip page of the symptom at this position.
        parent.openUrl(WebUrls.symptomUrl + parent.symptoms.get(position).getId(), "症状贴士");
    }
}
