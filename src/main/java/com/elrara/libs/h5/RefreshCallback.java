/*
 * Refresh callback that sends message 3, which makes H5Handler reset progress and reload the web
 * view.
 */
package com.elrara.libs.h5;

class RefreshCallback implements OnRefreshListener
{
    final H5Activity activity;
    
    RefreshCallback(H5Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(3);
    }

}
