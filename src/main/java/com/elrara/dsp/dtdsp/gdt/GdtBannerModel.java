/*
 * Banner model that returns a new, empty GdtBannerEntity for every request, whatever type is
 * passed.
 */
package com.elrara.dsp.dtdsp.gdt;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.render.AdModel;

import java.util.Observer;

public class GdtBannerModel extends AdModel {
    @Override
    public AbsAdEntity createEntity(int type) {
        GdtBannerEntity entity = new GdtBannerEntity();
        return entity;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Marks the model changed and notifies right after registering. Every registered observer,
        // not only the new one, is told to render at once.
        setChanged();
        notifyObservers();
    }
}
