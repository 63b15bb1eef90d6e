// Stand-in for the POS vendor SDK type of that name (normally a vendor jar); not the vendor's code.
// Only the members SUP_Apos006 calls.
package cn.weipass.pos.sdk;

public interface IPrint {

	void setOnEventListener(OnEventListener listener);

	interface OnEventListener {
		void onEvent(int what, String error);
	}
}
