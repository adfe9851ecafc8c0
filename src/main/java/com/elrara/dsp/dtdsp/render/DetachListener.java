/*
 * Unsubscribes an ad view from the model it was waiting on once the view leaves the window, so the
 * model stops notifying it.
 */
package com.elrara.dsp.dtdsp.render;

final class DetachListener implements AdDetachCallback {
    final ObservableAdModel model;
    final AbsAdView view;

    DetachListener(ObservableAdModel model, AbsAdView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onDetached() {
        model.deleteObserver(view);
    }
}
