/*
 * Stand-in for the Sunmi printer service (inner printer and customer display of that terminal),
 * a device service: it keeps what it receives. A test hands it to Robolectric's bindService:
 * shadowOf(app).setComponentNameAndServiceForBindService(name, new SunmiPrinterStandIn()).
 */
package de.meltadex.stubs;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiPrinterStandIn extends IWoyouService.Stub {

	/** The raw bytes sent to the printer, in order. */
	public final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/** The printer inits, LCD commands ("cmd 1"), font sizes ("size 5.0") and LCD texts, in order. */
	public final List<String> calls = new ArrayList<>();

	@Override
	public synchronized void printerInit(ICallback callback) {
		calls.add("init");
	}

	@Override
	public synchronized void sendRAWData(byte[] data, ICallback callback) {
		printed.write(data, 0, data.length);
	}

	@Override
	public synchronized void sendLCDCommand(int flag) {
		calls.add("cmd " + flag);
	}

	@Override
	public synchronized void setFontSize(float fontsize, ICallback callback) {
		calls.add("size " + fontsize);
	}

	@Override
	public synchronized void sendLCDString(String string, ICallback callback) {
		calls.add(string);
	}
}
