/*
 * Dialog button handler that reloads the controller's page with a single affirm=false query
 * parameter, then dismisses the dialog.
 */
package com.elrara.libs.h5;

import android.content.DialogInterface;

class AffirmClickListener implements DialogInterface.OnClickListener
{
    final ClickTarget target;
    
    AffirmClickListener(ClickTarget target) {
        this.target = target;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The shared params map is cleared first, so values left from earlier calls do not end up
        // in the query.
        target.controller.params.clear();
        target.controller.params.put("affirm", "false");
        target.controller.load( target.controller.url, 
                                target.url, 
                                target.controller.buildQuery(target.controller.params));
        dialog.dismiss();
    }
    
}
