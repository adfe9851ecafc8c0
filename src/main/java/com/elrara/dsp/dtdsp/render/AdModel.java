/*
 * Observable source of ad entities; createEntity returns one for the given ad data type or may
 * return null when none is ready.
 */
package com.elrara.dsp.dtdsp.render;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;

import java.util.Observable;

public abstract class AdModel extends Observable {
    public abstract AbsAdEntity createEntity(int type);
}
