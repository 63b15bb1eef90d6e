// Stand-in for the callback interface that the device vendor's printer AIDL file generates; not
// the vendor's code. Only what SunMeT1Mini uses.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

	void onRunResult(boolean isSuccess, int code, String msg) throws RemoteException;

	abstract class Stub extends Binder implements ICallback {

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
