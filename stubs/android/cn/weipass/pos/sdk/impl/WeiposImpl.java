// Stand-in for the POS vendor SDK entry point of that name (normally a vendor jar); not the
// vendor's code. There is no such device here: init reports an error and no printer is opened.
package cn.weipass.pos.sdk.impl;

import android.content.Context;

import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.Weipos;

public class WeiposImpl implements Weipos {

	private static final WeiposImpl INSTANCE = new WeiposImpl();

	public static Weipos as() {
		return INSTANCE;
	}

	@Override
	public void init(Context context, OnInitListener listener) {
		listener.onError("SDK not available");
	}

	@Override
	public String getDeviceInfo() {
		return null;
	}

	@Override
	public LatticePrinter openLatticePrinter() {
		return null;
	}
}
