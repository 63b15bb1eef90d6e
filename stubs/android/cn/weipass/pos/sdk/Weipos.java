// Stand-in for the POS vendor SDK type of that name (normally a vendor jar); not the vendor's code.
// Only the members SUP_Apos006 calls.
package cn.weipass.pos.sdk;

import android.content.Context;

public interface Weipos {

	void init(Context context, OnInitListener listener);

	String getDeviceInfo();

	LatticePrinter openLatticePrinter();

	interface OnInitListener {
		void onInitOk();

		void onError(String message);
	}
}
