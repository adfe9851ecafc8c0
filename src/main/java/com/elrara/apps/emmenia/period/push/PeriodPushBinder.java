/*
 * Binder returned by PeriodPushService.onBind. It keeps a reference to the service and passes
 * every transaction to the default Binder handling.
 */
package com.elrara.apps.emmenia.period.push;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class PeriodPushBinder extends Binder {
	
	final PeriodPushService service;
	
	PeriodPushBinder(PeriodPushService service) {
		this.service = service;
	}
	
	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}

}
