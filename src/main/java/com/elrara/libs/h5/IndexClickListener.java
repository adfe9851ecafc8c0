/*
 * Dialog item handler that reloads the controller's page with an index parameter set to the
 * clicked item position, and passes its own index field through to load.
 */
package com.elrara.libs.h5;

import android.content.DialogInterface;

class IndexClickListener implements DialogInterface.OnClickListener
{
    final H5Controller controller;
    final int index;
    
    IndexClickListener(H5Controller controller, int index) {
        this.controller = controller;
        this.index = index;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.params.clear();
        // which is the clicked item position; for example, tapping the third item sends index=2.
        controller.params.put("index", String.valueOf(which));
        controller.load(controller.url,
                        index,
                        controller.buildQuery(controller.params));
        dialog.dismiss();
    }
    
}
