/*
 * Forwards createEntity to a swappable AdModel and routes that model's notifications to the owning
 * ObservableAdModel.
 */
package com.elrara.dsp.dtdsp.render;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;

public class AdModelDelegate extends AdModel {
    final ObservableAdModel owner;
    private AdModel model;

    protected AdModelDelegate(ObservableAdModel observableModel) {
        this.owner = observableModel;
    }

    public void setModel(AdModel model) {
        // Unregistering the old model first stops a replaced model from still notifying the owner.
        if (this.model != null) {
            this.model.deleteObserver(owner);
        }
        this.model = model;
        if (model != null) {
            model.addObserver(owner);
        }
    }

    @Override
    public AbsAdEntity createEntity(int type) {
        // With no model set this yields null, which callers treat as no ad available.
        return model == null ? null : model.createEntity(type);
    }
}
