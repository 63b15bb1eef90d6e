// Stand-in for the POS vendor SDK type of that name (normally a vendor jar); not the vendor's code.
// Only the members SUP_Apos006 calls.
package cn.weipass.pos.sdk;

public interface LatticePrinter extends IPrint {

	void writeData(byte[] data, int length);

	void submitPrint();
}
