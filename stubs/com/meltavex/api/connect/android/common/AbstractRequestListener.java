// Stand-in for the connect SDK's AbstractRequestListener (outside code): the callbacks of an AsyncRenren request.
package com.meltavex.api.connect.android.common;

import com.meltavex.api.connect.android.exception.RenrenError;

public abstract class AbstractRequestListener {

	public abstract void onComplete(ResponseBean bean);

	public abstract void onRenrenError(RenrenError renrenError);

	public abstract void onFault(Throwable fault);
}
