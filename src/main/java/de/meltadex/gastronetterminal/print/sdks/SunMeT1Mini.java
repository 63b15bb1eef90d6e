/*
 * Sends raw print bytes and customer-display text to an Android service found by a fixed package
 * and action, through its AIDL interface. The interface handle is a static field shared by all
 * instances, set and cleared by the connection callback when binding completes or ends. Each
 * static entry point makes a throwaway instance and binds only while the handle is null. It then
 * polls the handle a few times before calling the service, and it catches the service's errors
 * without reporting them.
 */
package de.meltadex.gastronetterminal.print.sdks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DevicesUtil;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;
import woyou.aidlservice.jiuiv5.PrinterCallback;

public class SunMeT1Mini {

    private static final boolean PRINT_LOG = false;
    /**
     * Static so the handle outlives the short-lived instances the entry points create; null means
     * not connected, which is what isConnect reports.
     */
    private static IWoyouService woyouService;
    private Context context;
    private static final String SERVICE＿PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE＿ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    private ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SunMeT1Mini.woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SunMeT1Mini.woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    /**
     * Binds the service unless it is already connected, then checks up to three times, 500 ms
     * apart, whether the binding callback has set the shared interface. The caller waits at most
     * about 1.5 s. If no connection arrives in that time, the data is never sent and nothing
     * reports it.
     */
    public static void printToInternPrinter(byte[] data) {
        SunMeT1Mini sunmiT1 = new SunMeT1Mini();
        if (!sunmiT1.isConnect()) {
            sunmiT1.connectPrinterService();
        }
        for (int i = 0; i < 3; i++) {
            DevicesUtil.Sleep(500L);
            if (sunmiT1.isConnect()) {
                sunmiT1.initPrinter();
                sunmiT1.sendRawData(data);
                return;
            }
        }
    }

    /**
     * Works like the printer path but waits 200 ms per try, about 600 ms in all. If any of the
     * four calls throws, the whole sequence is retried after the next wait, so earlier display
     * commands may be sent again.
     */
    public static void printToCustomerDisplay(String value) {
        SunMeT1Mini sunmiT1 = new SunMeT1Mini();
        if (!sunmiT1.isConnect()) {
            sunmiT1.connectPrinterService();
        }
        for (int i = 0; i < 3; i++) {
            DevicesUtil.Sleep(200L);
            if (sunmiT1.isConnect()) {
                try {
                    sunmiT1.woyouService.sendLCDCommand(1);
                    sunmiT1.woyouService.sendLCDCommand(4);
                    sunmiT1.woyouService.setFontSize(5, null);
                    sunmiT1.woyouService.sendLCDString(value, null);

                    return;
                } catch (Exception ex) {
                }
            }
        }
    }

    public void connectPrinterService() {

        // Requires Constants.APPLICATION_CONTEXT to be set; the handle arrives later through
        // connService, not when this method returns, which is why the callers poll.
        context = Constants.APPLICATION_CONTEXT;

        Intent intent = new Intent();
        intent.setPackage(SERVICE＿PACKAGE);
        intent.setAction(SERVICE＿ACTION);
        context.getApplicationContext().startService(intent);
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);

    }

    /**
     * Clears the handle itself so isConnect turns false at once; when no handle is set it does
     * nothing.
     */
    public void disconnectPrinterService(Context context) {
        if (SunMeT1Mini.woyouService != null) {
            context.getApplicationContext().unbindService(connService);
            SunMeT1Mini.woyouService = null;
        }
    }

    public boolean isConnect() {
        return SunMeT1Mini.woyouService != null;
    }

    /**
     * Passes no callback, so the result of the initialisation is not observed here.
     */
    public void initPrinter() {
        if (SunMeT1Mini.woyouService == null) {
            return;
        }

        try {
            SunMeT1Mini.woyouService.printerInit(null);
        } catch (RemoteException e) {
        }
    }

    /**
     * The returned stub ignores every result it receives and never uses printerCallback.
     */
    public ICallback generateCB(final PrinterCallback printerCallback) {
        return new ICallback.Stub() {

            @Override
            public void onRunResult(final boolean isSuccess, int resultCode, String msg) throws RemoteException {

            }
        };
    }

    private void sendRawData(byte[] data) {
        if (SunMeT1Mini.woyouService == null) {
            return;
        }

        try {
            SunMeT1Mini.woyouService.sendRAWData(data, null);
        } catch (RemoteException e) {
        }
    }
}
