// Stand-in for the printer service interface that the device vendor's AIDL file generates
// (inner printer and customer display of that terminal); not the vendor's code. Only the members
// SunMeT1Mini calls. asInterface returns only a local implementation: without the vendor's proxy a
// remote binder gives null, so SunMeT1Mini sees no connection and sends nothing.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

	void printerInit(ICallback callback) throws RemoteException;

	void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

	void sendLCDCommand(int flag) throws RemoteException;

	void setFontSize(float fontsize, ICallback callback) throws RemoteException;

	void sendLCDString(String string, ICallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IWoyouService {

		private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IWoyouService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IWoyouService) {
				return (IWoyouService) iin;
			}
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
