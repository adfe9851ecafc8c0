/*
 * Model that is observed by views and that itself observes an inner model through its delegate.
 * Every inner notification is relayed to its own observers.
 */
package com.elrara.dsp.dtdsp.render;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;

import java.util.Observable;
import java.util.Observer;

public abstract class ObservableAdModel extends AdModel implements Observer {

    protected AdModelDelegate delegate;

    public ObservableAdModel() {
        // The delegate field has no initializer, so this creates the delegate on construction.
        if (delegate == null) {
            delegate = new AdModelDelegate(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // setChanged is required first, or Observable.notifyObservers does nothing.
        setChanged();
        notifyObservers(arg);
    }

    @Override
    public abstract AbsAdEntity createEntity(int type);

}
