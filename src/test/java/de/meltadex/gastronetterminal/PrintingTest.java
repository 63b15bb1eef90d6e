package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static de.meltadex.gastronetterminal.Host.get;
import static de.meltadex.gastronetterminal.Host.read;
import static de.meltadex.gastronetterminal.Host.toast;

import android.Manifest;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.view.Display;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.DisplayConfig;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDisplayManager;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.PrintModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.stubs.PrinterStandIn;
import de.meltadex.stubs.SunmiPrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

	private static final int BON = 9100, KITCHEN = 9101, BAR = 9102;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void saldoPrintsOneSlipPerPrinterMarksLinesSentLogsAndUploads() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		int kitchen = PrinterStandIn.jobs(KITCHEN).size(), bar = PrinterStandIn.jobs(BAR).size();
		addSoupAndCola(main);
		List<String> names = lines(101, 0);
		Host.tap(Host.view(main, "formFrame_controlSaldoButton"));

		assertEquals(main.getString(R.string.send_saldo_ok), toast());
		String slip = newJob(KITCHEN, kitchen);
		assertTrue(slip, slip.contains("Tisch T1") && slip.contains("1 x Suppe") && !slip.contains("Cola"));
		String barSlip = newJob(BAR, bar);
		assertTrue(barSlip, barSlip.contains("Tisch T1") && barSlip.contains("1 x Cola 0,3") && !barSlip.contains("Suppe"));
		assertTrue(lines(101, 1).containsAll(names));
		assertEquals(0, lines(101, 0).size());
		String log = new String(Files.readAllBytes(new File(Constants.BASE_DIR_PATH + Constants.SALDOS_DIR,
				DateUtils.getFormatedString(DateUtils.getNowDate(), Constants.SALDO_FILE_DATE_PREFIX_FORMAT)
						+ "_" + Constants.SALDO_LOG_FILE_NAME).toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains(";Suppe;") && log.contains(";Cola 0,3;"));
		long end = System.currentTimeMillis() + 10000;
		String open;
		while (!(open = get("getAllCompositeOrders")).contains(names.get(names.size() - 1)) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		for (String name : names)
			assertTrue(open, open.contains(name));
	}

	@Test
	public void saldoOnServerSavesLinesSelectsTableAndBalances() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T2");
		int kitchen = PrinterStandIn.jobs(KITCHEN).size(), bar = PrinterStandIn.jobs(BAR).size();
		addSoupAndCola(main);
		Constants.CONFIG_ONLY_LOCAL_PRINT_SALDO = false;
		try {
			Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		} finally {
			Constants.CONFIG_ONLY_LOCAL_PRINT_SALDO = true;
		}
		// the back office's slips (plain text, no ESC @ of the app's own slips)
		String slip = newJob(KITCHEN, kitchen);
		assertTrue(slip, slip.startsWith("\u001b@Tisch T2") && slip.contains("1 x Suppe"));
		String barSlip = newJob(BAR, bar);
		assertTrue(barSlip, barSlip.startsWith("\u001b@Tisch T2") && barSlip.contains("1 x Cola 0,3"));
		assertEquals(0, lines(102, 0).size());
	}

	@Test
	public void stornoOfSentLinePrintsSlipWithReason() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T3");
		Host.tap(Host.button(main, "Vorspeisen"));
		Host.tap(Host.button(main, "Suppe"));
		int kitchen = PrinterStandIn.jobs(KITCHEN).size();
		Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		newJob(KITCHEN, kitchen);

		main.orderListContentView.performItemClick(null, main.orderItemsList.size() - 1, 0);
		Host.tap(Host.view(main, "formFrame_controlDeleteButton"));
		DialogFragment dialog = Host.dialog(main, "SaldoStornoDialog");
		((EditText) Host.view(dialog, "saldoStornoDialogForm_saldoStornoGround")).setText("Gast ging");
		Host.tap(Host.view(dialog, "saldoStornoDialogForm_controlOKButton"));

		String slip = newJob(KITCHEN, kitchen + 1);
		assertTrue(slip, slip.contains("Suppe") && slip.contains("Storno-Grund: Gast ging") && slip.contains("T3"));
	}

	@Test
	public void customerDisplayShowsTableAndEachLineWithTotal() throws Exception {
		Map<Field, Object> constants = Host.statics(Constants.class);
		try {
			// the display's address as a user sets it: local settings, OK, and the app starts again
			DialogFragment settings = Host.localSettings(Host.openTable("1234", "Bar", "B1"));
			int from = PrinterStandIn.jobs(PrinterStandIn.DISPLAY).size();
			((EditText) Host.view(settings, "localSettingsDialogForm_customerDisplayIP")).setText(PrinterStandIn.DISPLAY_IP);
			Host.expectExit(() -> Host.tap(Host.view(settings, "localSettingsDialogForm_okButton")));
			MainActivity main = Host.openTable("1234", "Bar", "B1");
			waitForJob(PrinterStandIn.DISPLAY, from, "Bar/B1");
			Host.tap(Host.button(main, "Getraenke"));
			Host.tap(Host.button(main, "Cola"));
			String cola = waitForJob(PrinterStandIn.DISPLAY, from, "Cola");
			assertTrue(cola, cola.startsWith("\fCola 0,3") && cola.endsWith(" 1x   3.20 =    3.20"));
			Host.tap(Host.button(main, "Bier"));
			String beer = waitForJob(PrinterStandIn.DISPLAY, from, "Bier");
			assertTrue(beer, beer.endsWith(" 1x   4.20 =    7.40"));

			Host.tap(main.toCustomerButton);
			DialogFragment d = Host.dialog(main, "CustomerDialog");
			((EditText) Host.view(d, "customerDialogForm_customerNumberCartName")).setText("K1001");   // 5 %
			Host.tap(Host.view(d, "customerDialogForm_searchCustomerButton"));
			Host.tap(Host.view(d, "customerDialogForm_customerOKButton"));
			from = PrinterStandIn.jobs(PrinterStandIn.DISPLAY).size();
			Host.tap(Host.button(main, "Bezahlen"));
			PaymentActivity pay = (PaymentActivity) Host.next();
			String summ = waitForJob(PrinterStandIn.DISPLAY, from, "Summe");
			assertTrue(summ, summ.endsWith("7.03 EUR"));
			from = PrinterStandIn.jobs(PrinterStandIn.DISPLAY).size();
			Host.tap(Host.view(pay, "paymentForm_customerButton"));
			d = Host.dialog(pay, "PaymentCustomerDialog");
			((EditText) Host.view(d, "customerDialogForm_customerNumberCartName")).setText("K1002");
			Host.tap(Host.view(d, "customerDialogForm_searchCustomerButton"));
			Host.tap(Host.view(d, "customerDialogForm_customerDiscountModeButton"));   // K1002's 10 % back
			Host.tap(Host.view(d, "customerDialogForm_customerOKButton"));
			summ = waitForJob(PrinterStandIn.DISPLAY, from, "Summe");
			assertTrue(summ, summ.endsWith("6.66 EUR"));
			from = PrinterStandIn.jobs(PrinterStandIn.DISPLAY).size();
			Host.openTable("1234", "Terrasse", "Caf");
			String table = waitForJob(PrinterStandIn.DISPLAY, from, "Terrasse/");
			assertTrue(table, table.endsWith(" S\u0081d"));
		} finally {
			Host.restore(constants);
		}
	}

	@Test
	public void presentationScreenShowsTableAndLines() throws Exception {
		// a second screen as a presentation display (external, presentation flag)
		int id = ShadowDisplayManager.addDisplay("w480dp-h800dp");
		ReflectionHelpers.callStaticMethod(ShadowDisplayManager.class, "changeDisplay", ClassParameter.from(int.class, id),
				ClassParameter.from(Consumer.class, (Consumer<DisplayConfig>) c -> {
					c.type = Display.TYPE_EXTERNAL;
					c.flags = Display.FLAG_PRESENTATION;
				}));
		Constants.CUSTOMER_DISPLAY_SERVER_IP = "presentation";
		try {
			MainActivity main = Host.openTable("1234", "Terrasse", "A2");
			assertTrue(CustomerDisplayModul.PRESENTATION_DISPLAY.isShowing());
			assertNotNull(CustomerDisplayModul.PRESENTATION_DISPLAY.imageLogo.getDrawable());
			assertEquals("Terrasse/A2", CustomerDisplayModul.PRESENTATION_DISPLAY.displayInfo.getText().toString());
			Host.tap(Host.button(main, "Vorspeisen"));
			Host.tap(Host.button(main, "Suppe"));
			assertTrue(CustomerDisplayModul.PRESENTATION_DISPLAY.displayInfo.getText().toString().contains("Suppe"));
		} finally {
			Constants.CUSTOMER_DISPLAY_SERVER_IP = "";
		}
	}

	@Test
	public void saldoWithTheKitchenPrinterDownShowsErrorKeepsLinesUnsentAndPrintsNothingLater() throws Exception {
		MainActivity main = Host.openTable("1234", "Terrasse", "A1");
		addSoupAndCola(main);
		List<String> unsent = lines(301, 0);
		int slips = PrinterStandIn.jobs(KITCHEN).size();
		saldoWithOnly(main, BON, BAR); // the bar's slip is printed last
		assertEquals(main.getString(R.string.print_saldo_error), toast());
		assertEquals(2, unsent.size());
		assertEquals(unsent, lines(301, 0));
		// the printer is back at once: the slips reported as failed do not print after all
		Thread.sleep(1500);
		assertEquals(slips, PrinterStandIn.jobs(KITCHEN).size());
	}

	@Test
	public void saldoOfAnOtherProductWithItsPrinterDownShowsErrorAndKeepsTheLineUnsent() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T3");
		Host.tap(Host.view(Host.functions(main), "functionsDialogForm_controlOtherFoodsButton"));
		DialogFragment other = Host.dialog(main, "OtherProductsDialog");
		((EditText) Host.view(other, "otherProductsDialogForm_productName")).setText("Kuchen");
		((EditText) Host.view(other, "otherProductsDialogForm_productPrice")).setText("3.80");
		Host.tap(Host.view(other, "otherProductsDialogForm_controlOKButton"));
		List<String> unsent = lines(103, 0);
		saldoWithOnly(main, KITCHEN, BAR);
		assertEquals(main.getString(R.string.print_saldo_error), toast());
		assertEquals(1, unsent.size());
		assertEquals(unsent, lines(103, 0));
	}

	@Test
	public void singleSlipsAfterTheListPrintOncePerPrinterOfTheCategory() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T2");
		Host.tap(Host.button(main, "Hauptgerichte"));
		Host.tap(Host.button(main, "Gulasch"));
		int kitchen = PrinterStandIn.jobs(KITCHEN).size(), bar = PrinterStandIn.jobs(BAR).size();
		Config.PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST = true;
		try {
			Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		} finally {
			Config.PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST = false;
		}
		assertEquals(main.getString(R.string.send_saldo_ok), toast());
		Host.waitFor(() -> PrinterStandIn.jobs(KITCHEN).size() >= kitchen + 2 && PrinterStandIn.jobs(BAR).size() >= bar + 2);
		Thread.sleep(1500);
		assertEquals(kitchen + 2, PrinterStandIn.jobs(KITCHEN).size());
		assertEquals(bar + 2, PrinterStandIn.jobs(BAR).size());
		String single = read(PrinterStandIn.jobs(BAR).get(bar + 1));
		assertTrue(single, single.contains("Gulasch"));
	}

	@Test
	public void receiptCarriesLogoAndQrCode() throws Exception {
		Host.startApp();
		File logo = new File(Constants.BASE_DIR_PATH + Constants.IMAGES_DIR, Constants.PROGRAMM_BON_LOGO);
		Bitmap black = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		try (FileOutputStream out = new FileOutputStream(logo)) {
			black.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		int bon = PrinterStandIn.jobs(BON).size();
		Bon receipt = new Bon();
		receipt.setReceiptsSignature("SIG-4711");
		Constants.CONFIG_NO_PRINT_QRCODE = false;
		Constants.CONFIG_OPEN_CASHBOX = false;
		try {
			assertTrue(PrintModul.printBon(receipt));
		} finally {
			Constants.CONFIG_NO_PRINT_QRCODE = true;
			Constants.CONFIG_OPEN_CASHBOX = true;
		}
		Host.waitFor(() -> PrinterStandIn.jobs(BON).size() >= bon + 2);
		String logoJob = read(PrinterStandIn.jobs(BON).get(bon)), receiptJob = read(PrinterStandIn.jobs(BON).get(bon + 1));
		// GS v 0: 2 bytes a row, 8 rows, all black
		assertTrue(logoJob, logoJob.endsWith("\u001dv0\u0000\u0002\u0000\u0008\u0000" + "\u00ff".repeat(16)));
		// the 250 x 250 QR code: 32 bytes a row, 250 rows, some black
		int qr = receiptJob.indexOf("\u001dv0\u0000\u0020\u0000\u00fa\u0000");
		assertTrue(receiptJob, qr > 0 && receiptJob.substring(qr + 8, qr + 8 + 32 * 250).indexOf('\u00ff') >= 0);
	}

	@Test
	public void usbPrinterGetsBytesOverBulkOut() throws Exception {
		Constants.APPLICATION_CONTEXT = RuntimeEnvironment.getApplication();
		UsbManager usb = (UsbManager) Constants.APPLICATION_CONTEXT.getSystemService(android.content.Context.USB_SERVICE);
		UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
		printer.setEndpoints(new Parcelable[] {
				new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0) });
		UsbConfiguration config = new UsbConfiguration(1, "c", 0, 50);
		config.setInterfaces(new Parcelable[] { printer });
		UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1208, 514, 0, 0, 0, "m", "p", "1",
				new UsbConfiguration[] { config }, "s", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String packageName) {
						return "s";
					}
				});
		shadowOf(usb).addOrUpdateUsbDevice(device, true);
		RecordingUsbManager recording = new RecordingUsbManager();
		shadowOf(RuntimeEnvironment.getApplication()).setSystemService(android.content.Context.USB_SERVICE, recording);

		byte[] bytes = "USB-Bon\n".getBytes();
		assertTrue(PrintModul.startPrintThread("usb:1208;514;7", 0, bytes));
		assertArrayEquals(bytes, recording.sent.toByteArray());
		assertEquals(0x01, recording.endpoint.getAddress());
	}

	@Test
	public void bluetoothPrinterGetsBytesOverRfcomm() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
				.createRfcommSocketToServiceRecord(UUID.randomUUID());
		byte[] bytes = "BT-Bon\n".getBytes();
		assertTrue(PrintModul.startPrintThread("bt:00:11:22:33:44:55", 0, bytes));
		InputStream sink = shadowOf(socket).getOutputStreamSink();
		byte[] got = new byte[sink.available()];
		sink.read(got);
		assertArrayEquals(bytes, got);
	}

	@Test
	public void sunmiBinderGetsPrintAndDisplayText() throws Exception {
		Constants.APPLICATION_CONTEXT = RuntimeEnvironment.getApplication();
		SunmiPrinterStandIn sunmi = new SunmiPrinterStandIn();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), sunmi);
		shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
		byte[] bytes = "Sunmi-Bon\n".getBytes();
		assertTrue(PrintModul.startPrintThread("binder:002", 0, bytes));
		assertArrayEquals(bytes, sunmi.printed.toByteArray());
		CustomerDisplayModul.startPrintCustomerDisplayThread("binder:002", 0, "Summe 4.50".getBytes());
		assertEquals(List.of("init", "cmd 1", "cmd 4", "size 5.0", "Summe 4.50"), sunmi.calls);
	}

	@Test
	public void devicePathGetsBytesAsFile() throws Exception {
		File dev = new File(tmp.newFolder("dev"), "usb-lp0");
		byte[] bytes = "Dev-Bon\n".getBytes();
		assertTrue(PrintModul.startPrintThread("device:" + dev.getPath(), 0, bytes));
		assertArrayEquals(bytes, Files.readAllBytes(dev.toPath()));
		CustomerDisplayModul.startPrintCustomerDisplayThread(dev.getPath(), 0, "Anzeige".getBytes());
		assertEquals("Anzeige", read(dev));
	}

	/** Robolectric's UsbManager (devices, permissions) that hands out connections keeping their bulk transfers. */
	private static class RecordingUsbManager extends UsbManager {
		final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		UsbEndpoint endpoint;

		RecordingUsbManager() {
			super(RuntimeEnvironment.getApplication(), null);
		}

		@Override
		public UsbDeviceConnection openDevice(UsbDevice device) {
			return new UsbDeviceConnection(device) {
				@Override
				public int bulkTransfer(UsbEndpoint ep, byte[] buffer, int length, int timeout) {
					endpoint = ep;
					sent.write(buffer, 0, length);
					return length;
				}
			};
		}
	}

	private static void addSoupAndCola(MainActivity main) {
		Host.tap(Host.button(main, "Vorspeisen"));
		Host.tap(Host.button(main, "Suppe"));
		main.areasList.setSelection(1);
		Host.idle();
		Host.tap(Host.button(main, "Getraenke"));
		Host.tap(Host.button(main, "Cola"));
	}

	/** The order line ids of the table in tbl_temp with the given sent flag. */
	/** Taps Saldo while only the given printer ports are up; all are up again afterwards. */
	private static void saldoWithOnly(MainActivity main, int... ports) throws Exception {
		PrinterStandIn.start(Host.PRINT_DIR, ports);
		try {
			Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		} finally {
			PrinterStandIn.start(Host.PRINT_DIR, BON, KITCHEN, BAR);
		}
	}

	private static List<String> lines(int tableId, int saldo) {
		List<String> names = new ArrayList<>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + "/temp_mobilegastrolite.db", null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("select tpOrderItemIdName from tbl_temp where tpTableID=? and tpSaldo=?", new String[] { "" + tableId, "" + saldo })) {
			while (c.moveToNext())
				names.add(c.getString(0));
		}
		return names;
	}

	/** The one job the port got after the first {@code before}. */
	private static String newJob(int port, int before) throws Exception {
		Host.waitFor(() -> PrinterStandIn.jobs(port).size() >= before + 1);
		Thread.sleep(200);
		assertEquals(before + 1, PrinterStandIn.jobs(port).size());
		return read(PrinterStandIn.jobs(port).get(before));
	}

	/** The newest job of the device after the first {@code from} that contains the text. */
	private static String waitForJob(String device, int from, String text) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			List<File> jobs = PrinterStandIn.jobs(device);
			for (int i = jobs.size() - 1; i >= from; i--) {
				String job = read(jobs.get(i));
				if (job.contains(text))
					return job;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no job on " + device + " with " + text);
	}
}
