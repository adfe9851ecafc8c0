/*
 * Shared observable that notifies its registered observers each time an upgrade config reply is
 * handled.
 */
package com.elrara.libs.upgrade;

import java.util.Observable;

public class UpgradeNotifier extends Observable {
	private static UpgradeNotifier instance = null;
	
	public static UpgradeNotifier getInstance(){
		if(null == instance){
			synchronized(UpgradeNotifier.class){
				if(null == instance){
					instance = new UpgradeNotifier();
				}
			}
		}
		return instance;
	}
	
	private UpgradeNotifier(){
		
	}
	
	/**
	 * setChanged must come first, otherwise notifyObservers sends nothing.
	 */
	void notifyChanged(){
		setChanged();
		notifyObservers();
	}
}
