/*
 * Builds receipts, kitchen tickets and X/Z reports and sends them to printers. A print method
 * picks a PrinterDriver, either the one passed in or the one from getDefaultPrinterDriver, and
 * collects bytes in a Printer in a fixed order: init bytes, then a template file whose
 * placeholders are filled in, then the result of parseTemplate, which turns inline command tags
 * into printer commands, then cut bytes. startPrintThread then sends the finished byte array to a
 * transport chosen from the driver's address string. Templates are read fresh from the settings
 * directory on every call, and missing ones are copied from the app assets first. Formats,
 * currency and feature switches come from shared static Config and Constants values.
 */
package de.meltadex.gastronetterminal.modul;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.Area;
import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.BonTaxProducts;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.bean.ZPartPayment;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.print.PrintBluetoothUtil;
import de.meltadex.gastronetterminal.print.PrintNetSocketUtil;
import de.meltadex.gastronetterminal.print.PrintUsbUtil;
import de.meltadex.gastronetterminal.print.Printer;
import de.meltadex.gastronetterminal.print.sdks.SunMeT1Mini;
import de.meltadex.gastronetterminal.util.BitMapUtils;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Сервис печати
 * 
 */
public class PrintModul {

	private static final String LOG_TAG = "PrintModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * 
	 * Start tread for data-print
	 * 
	 * @param printServerIP
	 * @param printPort
	 * @param bytesToPrint
	 */
	public static boolean startPrintThread(String printServerIP, int printPort,
			byte[] bytesToPrint) {
		// Stays false only when a USB address splits into more than three fields or the Bluetooth
		// or network helper reports failure; the other branches set it to true.
		boolean isPrinted = false;

		// Check on the BlueTooth-Device
		if ((printServerIP != null) && printServerIP.contains("bt:")) {

			// The Bluetooth device address is whatever remains after removing "bt:". The result is
			// read from the helper right after its constructor returns, so the constructor itself
			// does the sending.
			String adress = printServerIP.replace("bt:", "");
			PrintBluetoothUtil runnable = new PrintBluetoothUtil(adress,
					bytesToPrint);
			isPrinted = runnable.isPrintSucessfull();

		}
		// Check for USB-Printer
		else if ((printServerIP != null) && printServerIP.contains("usb:")) {

			String usbDeviceID = printServerIP.replace("usb:", "");
			// The USB address is "usb:" followed by up to three integers separated by
			// Constants.CSV_SEPARATER, in the order vendor, product, class. For example, with two
			// fields the vendor and product IDs are parsed and classID stays 0. With more than
			// three fields nothing is sent and the result stays false.
			String[] usbInitData = usbDeviceID.split(Constants.CSV_SEPARATER);

			if ((usbInitData != null) && (usbInitData.length <= 3)) {
				// Missing IDs default to 0
				int vendorID = 0;
				int produktID = 0;
				int classID = 0;
				if (usbInitData[0] != null)
					vendorID = ParserUtils.getIntFromString(usbInitData[0]);
				if (usbInitData.length > 1 && usbInitData[1] != null)
					produktID = ParserUtils.getIntFromString(usbInitData[1]);
				if (usbInitData.length > 2 && usbInitData[2] != null)
					classID = ParserUtils.getIntFromString(usbInitData[2]);
				// The result is set to true as soon as the USB helper has been constructed; no
				// success value is read back from it.
				new PrintUsbUtil(vendorID, produktID, classID, bytesToPrint);
				isPrinted = true;
			}
			// Check for Binder/Anciliary device
		} else if ((printServerIP != null) && printServerIP.contains("binder:")) {

			// Only the binder id "002", after trimming, sends the bytes to the built-in printer
			// through SunMeT1Mini. Any other id sends nothing, yet the method still returns true.
			String binderID = printServerIP.replace("binder:", "");
			if ((binderID != null) && binderID.trim().equals("002"))
				SunMeT1Mini.printToInternPrinter(bytesToPrint);
			isPrinted = true;

		} else if ((printServerIP != null) && printServerIP.contains("/dev")) {

			// Save result to file
			String fileName = printServerIP.replace("device:", "");
			printToFile(fileName, bytesToPrint);
			isPrinted = true;

		} else {

			// Print to network-socket
			PrintNetSocketUtil runnable = new PrintNetSocketUtil(printServerIP,
					printPort, bytesToPrint);
			// The socket helper runs on its own thread, while this thread polls every
			// OPEN_SOKET_WAIT_TIME until the helper flags that its open-socket call has ended. The
			// caller is blocked for that whole time, and the success value is read at the moment
			// the flag is seen.
			Thread printThread = new Thread(runnable);
			printThread.start();

			while (runnable.isOpenSoketCallEndFlag() == false)
				DevicesUtil.Sleep(PrintNetSocketUtil.OPEN_SOKET_WAIT_TIME);

			isPrinted = runnable.isPrintSucessfull();
		}

		return isPrinted;
	}

	/**
	 * Chooses the printer in this order: the temporary bon printer id if it is above 0 and found,
	 * then the default printer id if it is above 0 and found, then the first stored driver, and
	 * finally a new driver holding the configured default IP and port. Every print method that has
	 * no explicit driver, or gets a null one, ends up using this order.
	 */
	public static PrinterDriver getDefaultPrinterDriver() {
		PrinterDriver printer = new PrinterDriver();
		printer.setPrinterServerIP(Config.DEFAULT_PRINT_SERVER_IP);
		printer.setPrinterPort(Config.DEFAULT_PRINT_SERVER_PORT);

		if (Config.TEMP_BON_PRINTER_ID > 0) {
			PrinterDriver printerById = PrinterDriversModul
					.getPrinterDriverById(Config.TEMP_BON_PRINTER_ID);
			if (printerById != null)
				return printerById;
		}

		if (Config.DEFAULT_PRINTER_ID > 0) {
			PrinterDriver printerById = PrinterDriversModul
					.getPrinterDriverById(Config.DEFAULT_PRINTER_ID);
			if (printerById != null)
				return printerById;
		}

		Vector<PrinterDriver> allPrinters = PrinterDriversModul
				.getAllPrinterDrivers();
		if (allPrinters != null)
			printer = allPrinters.get(0);
		return printer;
	}

	/**
	 * Sends each stored printer's init command, but only to printers whose address contains
	 * "usb:"; null entries and non-USB printers are skipped. Port 0 is passed because the USB
	 * branch of startPrintThread never reads the port. The local bon print address gets the same
	 * treatment, using the init command of a freshly constructed default PrinterDriver.
	 */
	public static void initUsbPrinters() {

		Vector<PrinterDriver> allPrinters = PrinterDriversModul
				.getAllPrinterDrivers();
		if (allPrinters == null)
			return;

		for (int c = 0; c < allPrinters.size(); c++) {
			PrinterDriver printer = allPrinters.get(c);
			if (printer == null)
				continue;

			byte[] bytes = printer.getInitPrinterCommand();

			if (printer.getPrinterServerIP() != null
					&& printer.getPrinterServerIP().contains("usb:")) {
				PrintModul.startPrintThread(printer.getPrinterServerIP(), 0,
						bytes);
			}
		}

		if ((Constants.LOCAL_BON_PRINT_SERVER_IP != null)
				&& Constants.LOCAL_BON_PRINT_SERVER_IP.contains("usb:")) {
			PrinterDriver printer = new PrinterDriver();
			byte[] bytes = printer.getInitPrinterCommand(); // Default printer

			PrintModul.startPrintThread(Constants.LOCAL_BON_PRINT_SERVER_IP, 0, bytes);
		}
	}

	/**
	 * The "/dev" branch of startPrintThread writes its bytes through this method, so the whole
	 * byte stream lands in the file unchanged.
	 */
	public static void printToFile(String path, byte[] data) {
		FileUtil.saveContentToFile(path, data);
	}

	/**
	 * Opens the drawer on the printer chosen by getDefaultPrinterDriver. The bytes are the init
	 * plus drawer-open sequence from getOpenCashbox, sent as a job of their own.
	 */
	public static boolean openCashBox() {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();
		Printer mPrinter = new Printer(printerDriver);
		mPrinter.addBytes(PrintModul.getOpenCashbox(printerDriver));

		return startPrintThread(printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
	}

	/**
	 * The print methods call this form with their own driver when the cash-box option is on. The
	 * drawer command therefore always goes out as a separate transmission next to the receipt job,
	 * never inside it.
	 */
	public static boolean openCashBox(PrinterDriver printerDriver) {
		Printer mPrinter = new Printer(printerDriver);
		mPrinter.addBytes(PrintModul.getOpenCashbox(printerDriver));

		return startPrintThread(printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
	}

	/**
	 * Reads the logo image from the images directory under BASE_DIR_PATH. When decoding yields a
	 * bitmap, it is turned into printer bytes and sent as a job of its own, before the receipt
	 * body. If the file is missing or decoding fails, nothing is sent; exceptions are only
	 * printed, so the receipt that follows is still printed.
	 */
	public static void printBonLogo(PrinterDriver printerDriver) {
		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		try {
			Bitmap bitmap = BitmapFactory.decodeFile(Constants.BASE_DIR_PATH
					+ Constants.IMAGES_DIR + File.separator
					+ Constants.PROGRAMM_BON_LOGO);
			if (bitmap != null) {
				byte[] bb = BitMapUtils.decodeBitmap(bitmap);
				mPrinter.addBytes(bb);

				startPrintThread(printerDriver.getPrinterServerIP(),
						printerDriver.getPrinterPort(), mPrinter.getBytes());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static byte[] getQRBytes(String text) {
		// The default result is a single line-feed byte, so callers always have something to
		// append. That default is returned when the text is null or blank, or when QR generation
		// throws, and the exception is swallowed. Otherwise the text becomes a 250 by 250 QR
		// bitmap that is converted to printer bytes.
		byte[] result = new byte[] { (byte) 0x0A };

		if ((text != null) && !text.trim().equals("")) {
			try {
				Bitmap bitmap = BitMapUtils.makeQRBitmap(text, 250, 250);
				result = BitMapUtils.decodeBitmap(bitmap);
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * Печать: отформатированный чек
	 * 
	 * Print: formatted bon
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printBon(Bon bon) {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		return printBon(bon, printerDriver);
	}

	/**
	 * Sends up to three jobs in order: the logo, then the main receipt (init, filled template, an
	 * optional QR code of the receipt signature, cut), then an optional drawer-open job. The
	 * return value reflects only the main receipt job; the results of the logo and drawer jobs are
	 * ignored.
	 */
	public static boolean printBon(Bon bon, PrinterDriver printerDriver) {

		printBonLogo(printerDriver);

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.BON_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		if (!Constants.CONFIG_NO_PRINT_QRCODE) {
			bytes = getQRBytes(bon.getReceiptsSignature());
			mPrinter.addBytes(bytes);
		}

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		if (Constants.CONFIG_OPEN_CASHBOX)
			openCashBox(printerDriver);

		return printResult;
	}

	/**
	 * Печать: Строномный чек
	 * 
	 * Print: storno bon
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printStornoBon(Bon bon) {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();
		return printStornoBon(bon, printerDriver);
	}

	/**
	 * Печать: Строномный чек
	 * 
	 * Print: storno bon
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printStornoBon(Bon bon, PrinterDriver printerDriver) {

		// Storno bons print no logo and no QR code. They share the placeholder filler with normal
		// bons, so the same tags work in the storno template, and the drawer job follows only when
		// CONFIG_OPEN_CASHBOX is set.
		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.STORNO_BON_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		if (Constants.CONFIG_OPEN_CASHBOX)
			openCashBox(printerDriver);

		return printResult;
	}

	public static String getTemporaryBonText(Bon bon) {
		// Builds the temporary bon as plain text for display; nothing is sent to a printer. The
		// driver is a fresh default with ESC/POS turned off. Umlauts are always replaced here,
		// whatever Config.REPLACE_UMLAUTS says, and the parsed bytes are turned back into a String
		// with the platform default charset.
		PrinterDriver printerDriver = new PrinterDriver();
		printerDriver.setUseESCPOS(false);

		Printer mPrinter = new Printer(printerDriver);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.SHOW_TEMPORARY_BON_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = StringsUtil.replaceUmlauts(replaceBonTemplatePlaceHolders(text,
				bon, printerDriver));

		// Parse for command an print
		byte[] b = parseTemplate(text, printerDriver);
		text = new String(b);

		return text;
	}

	/**
	 * Печать: Временный чек
	 * 
	 * Print: temporary bon
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printTemporaryBon(Bon bon) {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		return printTemporaryBon(bon, printerDriver);
	}

	public static boolean printTemporaryBon(Bon bon,
			PrinterDriver printerDriver) {

		// A temporary bon prints without a logo, a QR code or a drawer job. Only the init, the
		// filled template and the cut make up the single transmission.
		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = false;

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.TEMPORARY_BON_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		return printResult;
	}

	/**
	 * Печать: LIEFERSCHEIN
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printDeliveryNote(Bon bon) {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		return printDeliveryNote(bon, printerDriver);
	}

	/**
	 * Печать: LIEFERSCHEIN
	 * 
	 * @param bon
	 *            - Bon-object
	 * @param printerDriver
	 *            - PrinterDriver
	 * @return - true on sucess
	 */
	public static boolean printDeliveryNote(Bon bon,
			PrinterDriver printerDriver) {

		// A delivery note is built like the main bon: the logo job first, then the body with an
		// optional signature QR code. No drawer job is sent.
		printBonLogo(printerDriver); // Print logo - like on main bon

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.DELIVERY_NOTE_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		if (!Constants.CONFIG_NO_PRINT_QRCODE) {
			bytes = getQRBytes(bon.getReceiptsSignature());
			mPrinter.addBytes(bytes);
		}

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		return printResult;
	}

	/**
	 * Print: business receipt
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printBusinessReceipt(Bon bon) {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		return printBusinessReceipt(bon, printerDriver);
	}

	/**
	 * Print: business receipt
	 * 
	 * @param bon
	 *            - Bon-object
	 * @param printerDriver
	 *            - PrinterDriver
	 * @return - true on sucess
	 */
	public static boolean printBusinessReceipt(Bon bon,
			PrinterDriver printerDriver) {

		// Same structure as printDeliveryNote, using the business receipt template. The [BBHEADER]
		// and [BBFOOTER] tags are filled by the shared bon filler, so they can be used in this
		// template.
		printBonLogo(printerDriver); // Print logo - like on main bon

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.BUSINESS_RECEIPT_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		if (!Constants.CONFIG_NO_PRINT_QRCODE) {
			bytes = getQRBytes(bon.getReceiptsSignature());
			mPrinter.addBytes(bytes);
		}

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		return printResult;
	}

	/**
	 * Печать: Слад на основной кухне
	 * 
	 * @param compositeOrderItem
	 *            - - Currenr OrderItem
	 * @param printerDriver
	 *            - print-driver or null
	 * @return - true on sucess
	 */
	public static boolean printSaldoProduct(
			CompositeOrderItem compositeOrderItem, PrinterDriver printerDriver,
			User user) {
		// A null driver falls back to getDefaultPrinterDriver. The item is filled into the
		// single-product saldo template, which shows one order item.
		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.SALDO_PRODUCTS_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceSaldoTemplatePlaceHolders(text, compositeOrderItem,
				printerDriver, user);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		// In this method the drawer-open job is sent before the saldo ticket, while printBon sends
		// it after the receipt.
		if (Constants.CONFIG_SALDO_OPEN_CASHBOX)
			openCashBox(printerDriver);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
		return printResult;
	}

	/**
	 * Print every saldo product on its own cut
	 * 
	 * @param compositeOrderItemsList
	 * @param printerDriver
	 *            - print-driver or null
	 * @param user
	 * @return - true on sucess
	 */
	public static boolean printPaketSaldoSingleProducts(
			Vector<CompositeOrderItem> compositeOrderItemsList,
			PrinterDriver printerDriver, User user) {

		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		// Builds one combined byte stream: an outer init, then for each item its own init, filled
		// template and cut. Every item is cut off separately, but all of them go out in a single
		// transmission. The template file is read once, and each item is filled from that
		// untouched text. An empty list sends only the outer init bytes.
		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String templateText = getTemplateFromFile(Constants.SALDO_PRODUCTS_TEMPLATE_FILE_NAME);

		for (int i = 0; i < compositeOrderItemsList.size(); i++) {

			CompositeOrderItem compositeOrderItem = compositeOrderItemsList
					.get(i);
			// Произвести посадку данных в шаблон
			String text = replaceSaldoTemplatePlaceHolders(templateText,
					compositeOrderItem, printerDriver, user);

			Printer printerItems = new Printer(printerDriver);

			bytes = PrintModul.getInit(printerDriver);
			printerItems.addBytes(bytes);

			// Parse for command an print
			bytes = parseTemplate(text, printerDriver);
			printerItems.addBytes(bytes);

			bytes = PrintModul.getCutPaper(printerDriver);
			printerItems.addBytes(bytes);

			mPrinter.addBytes(printerItems.getBytes());
		}

		if (Constants.CONFIG_SALDO_OPEN_CASHBOX)
			openCashBox(printerDriver);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
		return printResult;
	}

	/**
	 * Печать: Списка слада на основной кухне / Print out saldo products on kitchen
	 * 
	 * @param orderItemsList
	 *            - OrderItems
	 * @param printerDriver
	 *            - print-driver or null
	 * @return - true on sucess
	 */
	public static boolean printSaldoProductList(
			Vector<CompositeOrderItem> orderItemsList,
			PrinterDriver printerDriver, User user) {
		// Prints all items on one slip. Header data such as table and date comes from the first
		// item inside replaceSaldoListTemplatePlaceHolders, and the per-item lines come from the
		// list item template.
		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.SALDO_PRODUCTS_LIST_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceSaldoListTemplatePlaceHolders(text, orderItemsList,
				printerDriver, user);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		if (Constants.CONFIG_SALDO_OPEN_CASHBOX)
			openCashBox(printerDriver);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
		return printResult;
	}

	/**
	 * Печать: Строномный слад на основной кухне Print out Storno-saldo products on
	 * kitchen
	 * 
	 * @param orderItem
	 *            - Currenr OrderItem
	 * @param printerDriver
	 *            - PrinterDriver
	 * @return - true on sucess
	 */
	public static boolean printStornoSaldoProduct(
			CompositeOrderItem orderItem, PrinterDriver printerDriver,
			User currentUser) {

		// The storno saldo ticket uses its own template but the same filler as printSaldoProduct,
		// so it supports the same tags. No drawer job is sent.
		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.SALDO_STRORNO_PRODUCTS_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceSaldoTemplatePlaceHolders(text, orderItem, printerDriver,
				currentUser);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
		return printResult;
	}

	/**
	 * <pre>
	 * Печать X-, Z- Отчет
	 * Print X-, Z- report
	 * </pre>
	 * 
	 * @param partPayment
	 * @param printerDriver
	 * @return
	 */
	public static boolean printXPartPayment(ZPartPayment partPayment,PrinterDriver printerDriver) {
		// X and Z reports share the XPART template; which of the two it is depends only on the
		// ZPartPayment data. A null driver falls back to the default, and no logo or drawer job is
		// sent.
		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.XPART_PAYMENT_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceXPartPaymentTemplatePlaceHolders(text, partPayment,
				printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
		return printResult;
	}

	/**
	 * Transfer the products from the check by single-product and Print
	 * 
	 * Print
	 * 
	 * @param bon
	 *            - Bon-object
	 * @return - true on sucess
	 */
	public static boolean printSingleBonProducts(Bon bon) {
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		return printSingleBonProducts(bon, printerDriver);
	}

	/**
	 * Prints one receipt per sold product. Each product gets its own init, filled template and
	 * cut, and all of them are sent together in one transmission. The template file is read again
	 * for every product. Unlike printSingleProducts, many product tags are filled here before the
	 * bon-wide pass runs.
	 */
	public static boolean printSingleBonProducts(Bon bon,
			PrinterDriver printerDriver) {

		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		boolean printResult = false;

		// The in-house label is the default. The outer-house label is used only when the bon's
		// order mode equals PAYMENT_OUT_OF_HAUS_MODE, which is the opposite default from
		// getBonOrderModeAsString.
		String inHouseButtonTitle = Constants.APPLICATION_CONTEXT
				.getResources().getString(
						R.string.control_payment_in_house_button_name);
		String outerHouseButtonTitle = Constants.APPLICATION_CONTEXT
				.getResources().getString(
						R.string.control_payment_outer_house_button_name);

		for (int i = 0; i < bon.SoldProductsSize(); i++) {
			Printer mProductPrinter = new Printer(printerDriver);

			bytes = PrintModul.getInit(printerDriver);
			mProductPrinter.addBytes(bytes);

			SoldProduct soldProduct = bon.getSoldProduct(i);

			// Получить шаблон файла
			String text = getTemplateFromFile(Constants.BON_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME);

			// Произвести посадку данных в шаблон
			int soldProductNumber = i + 1;
			String soldProductNumberStr = "" + soldProductNumber;
			// The line total is price times count; for example, 2.50 × 3 gives 7.50 before
			// formatting with XPARTPAYMENT_FLOAT_FORMAT.
			float summ = soldProduct.getProductPrice()
					* soldProduct.getProductCount();
			String orderModeStr = inHouseButtonTitle;
			if (bon.getOrderMode() == PaidOrders.PAYMENT_OUT_OF_HAUS_MODE)
				orderModeStr = outerHouseButtonTitle;

			// This chain runs before replaceBonTemplatePlaceHolders, so its values win for the
			// tags both fill. [TAB] becomes four "=" characters here instead of four spaces, and
			// [LINE], [DOUBLELINE] and [CURRENCYSNAME] are already gone when the bon-wide pass
			// runs. LINE_END is converted last, so line ends inside the values inserted above are
			// converted too.
			text = text.replace("[BONPTABLENAME]", bon.getTableText())
					.replace("[BONPRODUCTNUMBER]", soldProductNumberStr)
					.replace("[BONPRODUCTNAME]",
							"" + soldProduct.getProductName())
					.replace("[BONPRODUCTPLU]",
							"" + soldProduct.getProductPLU())
					.replace("[BONPRODUCTCOUNT]",
							"" + soldProduct.getProductCount())
					.replace(
							"[BONPRODUCTPRICE]",
							StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT,
									soldProduct.getProductPrice()))
					.replace(
							"[BONPRODUCTSUMM]",
							StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT,
									summ)).replace("[BONPRODUCTORDERTYPE]",
							orderModeStr)
					.replace("[BONPRODUCT]", getBonProductAsString(soldProduct,
							getTemplateFromFile(Constants.BON_PRODUCTS_ITEM_TEMPLATE_FILE_NAME)))
					.replace("[CURRENCYSNAME]", Config.CURRENCY_NAME)
					.replace("[LINE]", StringsUtil.getCopyString("_", printerDriver.getPrinterCharCountProLine()))
					.replace("[TAB]", StringsUtil.getCopyString("=", 4))
					.replace("[DOUBLELINE]", StringsUtil.getCopyString("=", printerDriver.getPrinterCharCountProLine()))
					.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);

			text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

			bytes = parseTemplate(text, printerDriver);
			mProductPrinter.addBytes(bytes);

			bytes = PrintModul.getCutPaper(printerDriver);
			mProductPrinter.addBytes(bytes);

			mPrinter.addBytes(mProductPrinter.getBytes());
		}

		printResult = PrintModul.startPrintThread(
				printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		return printResult;
	}

	/**
	 * 
	 * Print Money-Input bon
	 * 
	 * @param bon
	 */
	public static void printInputMoneyBon(Bon bon) {
		// Fills the money-input tags first and then the bon-wide tags. The amount is read from the
		// first sold product, so the bon must carry one. The return value of startPrintThread is
		// dropped.
		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.INPUT_MONEY_BON_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceInputMoneyBonTemplatePlaceHolders(text, bon);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		startPrintThread(printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
	}

	/**
	 * 
	 * Print Money-Output bon
	 * 
	 * @param bon
	 */
	public static void printOutputMoneyBon(Bon bon) {

		PrinterDriver printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		// Получить шаблон файла
		String text = getTemplateFromFile(Constants.OUTPUT_MONEY_BON_TEMPLATE_FILE_NAME);
		// Произвести посадку данных в шаблон
		text = replaceOutputMoneyBonTemplatePlaceHolders(text, bon);
		// Произвести посадку данных в шаблон
		text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

		// Parse for command an print
		bytes = parseTemplate(text, printerDriver);
		mPrinter.addBytes(bytes);

		bytes = PrintModul.getCutPaper(printerDriver);
		mPrinter.addBytes(bytes);

		startPrintThread(printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());
	}

	/**
	 * 
	 * Заменить Money-Placeholders
	 * 
	 * @param templateText
	 * @param bon
	 * 
	 * @return
	 */
	private static String replaceInputMoneyBonTemplatePlaceHolders(
			String templateText, Bon bon) {
		// The bon must hold at least one sold product and a non-null comment, because both are
		// read without checks. The amount is that product's price, formatted with
		// XPARTPAYMENT_FLOAT_FORMAT.
		templateText = templateText.replace("[CURRENCYSNAME]", Config.CURRENCY_NAME);
		Float inputMoneySumm = bon.getSoldProduct(0).getProductPrice();

		templateText = templateText.replace("[INPUTMONEYCASH]",
				StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT,
						inputMoneySumm));

		templateText = templateText.replace("[INPUTMONEYCOMMENT]", bon
				.getComment().trim());
		return templateText;
	}

	/**
	 * 
	 * Заменить Money-Placeholders
	 * 
	 * @param templateText
	 * @param bon
	 * 
	 * @return
	 */
	private static String replaceOutputMoneyBonTemplatePlaceHolders(
			String templateText, Bon bon) {
		templateText = templateText.replace("[CURRENCYSNAME]", Config.CURRENCY_NAME);
		// Mirrors the input variant for [OUTPUTMONEYCASH] and [OUTPUTMONEYCOMMENT], with the same
		// need for a first sold product and a non-null comment.
		Float outputMoneySumm = bon.getSoldProduct(0).getProductPrice();

		String format = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String outputMoneySummStr = StringsUtil.formatString(format,
				outputMoneySumm);

		templateText = templateText.replace("[OUTPUTMONEYCASH]",
				outputMoneySummStr);
		templateText = templateText.replace("[OUTPUTMONEYCOMMENT]", bon
				.getComment().trim());
		return templateText;
	}

	/**
	 * 
	 * Заменить Product-Placeholders
	 * 
	 * @param templateText
	 * @param compositeOrderItem
	 * 
	 * @return
	 */
	private static String replaceSaldoTemplatePlaceHolders(
			String templateText, CompositeOrderItem compositeOrderItem, PrinterDriver printerDriver, User currentUser) {

		// A null user falls back to the user found by the login "admin"; that user's name and id
		// fill [USERNAME] and [USERID] further down. [SALDOUSERNAME], by contrast, comes from the
		// order item itself.
		if (currentUser == null)
			currentUser = UsersModul.getUserByLogin("admin");

		// [PRINTERNAME]
		templateText = templateText.replace("[PRINTERNAME]",
				printerDriver.getPrinterName());

		// [SALDOSESSIONLEVELNAME]
		String levelDetailName = "" + compositeOrderItem.getTableId();
		String levelName = "";
		LevelDetail levelDetail = LevelsModul
				.getLevelDetailById(compositeOrderItem.getTableId());

		if (levelDetail != null) {
			Level level = LevelsModul.getLevelById(levelDetail.getLevelId());
			if (level != null)
				levelName = level.getLevelName();

			levelDetailName = levelDetail.getLevelDetailName();
		}

		templateText = templateText.replace("[SALDOSESSIONLEVELNAME]", ""
				+ levelName);
		// [SALDOSESSIONNAME]
		templateText = templateText
				.replace("[SALDOSESSIONNAME]", "" + levelDetailName);

		// [SALDOSESSIONPLACE]
		String placeStr = "";
		// The place appears only when it is non-zero, as the resource title followed by the
		// number.
		if (compositeOrderItem.getPlace() != 0) {
			String placeTitle = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT, R.string.saldo_place);
			placeStr = placeTitle + compositeOrderItem.getPlace();
		}

		templateText = templateText.replace("[SALDOSESSIONPLACE]", "" + placeStr);

		// [SALDOSESSIONGANG]
		String gangTitle = StringsUtil.getStringFromResource(
				Constants.APPLICATION_CONTEXT, R.string.saldo_gang);
		// Any non-zero gang gives the title plus the number, for example the title followed by
		// "3". If the value equals the appetizer, main course or dessert constant, the later
		// checks overwrite it with the matching resource text instead.
		String gangStr = "";
		if (compositeOrderItem.getGang() != 0)
			gangStr = gangTitle + compositeOrderItem.getGang();
		if (compositeOrderItem.getGang() == Config.GANG_APPETIZER)
			gangStr = gangTitle
					+ StringsUtil.getStringFromResource(
							Constants.APPLICATION_CONTEXT,
							R.string.saldo_gang_appetizer);
		if (compositeOrderItem.getGang() == Config.GANG_MAINCOURSE)
			gangStr = gangTitle
					+ StringsUtil.getStringFromResource(
							Constants.APPLICATION_CONTEXT,
							R.string.saldo_gang_maincourse);
		if (compositeOrderItem.getGang() == Config.GANG_DESSERT)
			gangStr = gangTitle
					+ StringsUtil.getStringFromResource(
							Constants.APPLICATION_CONTEXT,
							R.string.saldo_gang_dessert);

		templateText = templateText.replace("[SALDOSESSIONGANG]", "" + gangStr);

		// [SALDOSESSIONCOMMENT]
		String commentStr = "";
		// The session comment carries its own TEMPLATE_LINE_END, so the template needs no line
		// break after it. A null or blank comment leaves the tag empty. [SALDOPRODUCTCOMMENT]
		// below gets the raw comment with no line end added.
		if (compositeOrderItem.getComment() != null
				&& !compositeOrderItem.getComment().trim().equals(""))
			commentStr = compositeOrderItem.getComment() + Constants.TEMPLATE_LINE_END;

		templateText = templateText.replace("[SALDOSESSIONCOMMENT]", ""
				+ commentStr);

		// [SALDOPRODUCTNUMBER]
		templateText = templateText.replace("[SALDOPRODUCTNUMBER]",
				"" + compositeOrderItem.getItemIdName());

		// [SALDOPRODUCTNAME]
		String productNameStr = compositeOrderItem.getProductName();
		templateText = templateText.replace("[SALDOPRODUCTNAME]",
				productNameStr);

		// There are width-limited name tags for every length from 20 to 50, in both spellings
		// "[SALDOPRODUCTNAME25]" and "[SALDOPRODUCTNAME_25]". Each receives the name passed
		// through StringsUtil.cutString with that length. Replacing the plain tag first cannot
		// touch these, because the text right after the name differs.
		for (int i = 20; i <= 50; i++) {
			String tag = "[SALDOPRODUCTNAME" + i + "]";
			templateText = templateText.replace(tag,
					StringsUtil.cutString(productNameStr, i));

			tag = "[SALDOPRODUCTNAME_" + i + "]";
			templateText = templateText.replace(tag,
					StringsUtil.cutString(productNameStr, i));
		}

		// [SALDOPRODUCTCOMMENT]
		templateText = templateText.replace("[SALDOPRODUCTCOMMENT]",
				compositeOrderItem.getComment() == null ? "" : compositeOrderItem.getComment());

		// [SALDOPRODUCTPLU]
		templateText = templateText.replace("[SALDOPRODUCTPLU]",
				"" + compositeOrderItem.getProductPLU());

		// [SALDOPRODUCTCOUNT]
		templateText = templateText.replace("[SALDOPRODUCTCOUNT]",
				"" + compositeOrderItem.getProductCount());

		// [SALDOPRODUCTPRICE]
		String format = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String summStr = StringsUtil.formatString(format,
				compositeOrderItem.getProductPrice());
		templateText = templateText.replace("[SALDOPRODUCTPRICE]",
				summStr);

		// [SALDOUSERNAME]
		templateText = templateText.replace("[SALDOUSERNAME]",
				 compositeOrderItem.getUserName());

		// [SALDOPRODUCTKITCHENNAME]
		String productKitchenName = ProductsModul
				.getProductKitchenNameByPLU(compositeOrderItem.getProductPLU());
		templateText = templateText.replace("[SALDOPRODUCTKITCHENNAME]",
				productKitchenName);

		// [SALDOADDITIONSNAME]
		String additionsTitle = "";

		// The additions block is the resource title, a line end, and then one line per addition
		// from getProductsAdditionString. It is empty when the additions CSV is null or blank.
		if (compositeOrderItem.getProductAdditions() != null
				&& !compositeOrderItem.getProductAdditions().trim().equals("")) {
			String title = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT,
					R.string.saldo_additions);
			String additions = getProductsAdditionString(compositeOrderItem
					.getProductAdditions());
			additionsTitle = title + Constants.TEMPLATE_LINE_END + additions;
		}

		templateText = templateText
				.replace("[SALDOADDITIONSNAME]", additionsTitle);

		// [SALDOSUPPLEMENT]
		String supplementStr = "";
		if (compositeOrderItem.getProductSupplementName() != null
				&& !compositeOrderItem.getProductSupplementName().trim()
						.equals("")) {

			// The supplement line is the title, the supplement name, a space and the kitchen name
			// looked up by supplement name.
			String supplementKitchenName = ProductSupplementModul
					.getProductSupplementKitchenNameByName(compositeOrderItem
							.getProductSupplementName());
			String title = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT,
					R.string.saldo_suplement);
			supplementStr = title + compositeOrderItem.getProductSupplementName()
					+ " " + supplementKitchenName;
		}

		templateText = templateText.replace("[SALDOSUPPLEMENT]", supplementStr);

		// [CURRENCYSNAME]
		templateText = templateText.replace("[CURRENCYSNAME]",
				Config.CURRENCY_NAME);

		// [DATE]
		Date nowDate = DateUtils.getNowDate();
		String dateStr = DateUtils.getFormatedString(nowDate, Config.BON_DATE_FORMAT);
		templateText = templateText.replace("[DATE]", dateStr);

		String formatDateFormat = Config.DATE_FORMAT;
		String dateStr2 = DateUtils.getFormatedString(nowDate, formatDateFormat);

		// [DAYMONTHYEAR]
		templateText = templateText.replace("[DAYMONTHYEAR]", dateStr2);

		// [HOURMINUTE]
		formatDateFormat = Config.HOUR_MINUTE_FORMAT;
		String dateStr3 = DateUtils.getFormatedString(nowDate, formatDateFormat);
		templateText = templateText.replace("[HOURMINUTE]", dateStr3);

		// [USERNAME]
		String username = currentUser.getName();
		templateText = templateText.replace("[USERNAME]", username.trim());

		// [USERID]
		long userId = currentUser.getId();
		templateText = templateText.replace("[USERID]", "" + userId);

		// [LINE]
		String line = StringsUtil.getCopyString("_", printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[LINE]", line);
		// [DOUBLELINE]
		String doubleLine = StringsUtil.getCopyString("=", printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[DOUBLELINE]", doubleLine);

		// [TAB]
		templateText = templateText.replace("[TAB]", StringsUtil.getCopyString(" ", 4));

		// The LINE_END conversion has to stay last so that line ends inside every inserted value
		// are converted as well.
		templateText = templateText.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);

		return templateText;
	}

	private static String replaceSaldoListTemplatePlaceHolders(
			String templateText, Vector<CompositeOrderItem> orderItemsList,
			PrinterDriver printerDriver, User currentUser) {

		// A null list gives an empty text, and an empty list cannot be used because the first item
		// is read. Header tags come from that first item only. [DATE] uses the current time, while
		// [DAYMONTHYEAR] and [HOURMINUTE] use the first item's own date.
		if (orderItemsList == null)
			return "";

		CompositeOrderItem compositeOrderItem = orderItemsList.get(0);

		if (currentUser == null)
			currentUser = UsersModul.getUserByLogin("admin");

		// [PRINTERNAME]
		templateText = templateText.replace("[PRINTERNAME]",
				printerDriver.getPrinterName());

		// [SALDOSESSIONLEVELNAME]
		String levelDetailName = "" + compositeOrderItem.getTableId();
		String levelName = "";
		LevelDetail levelDetail = LevelsModul
				.getLevelDetailById(compositeOrderItem.getTableId());

		if (levelDetail != null) {
			Level level = LevelsModul.getLevelById(levelDetail.getLevelId());
			if (level != null)
				levelName = level.getLevelName();

			levelDetailName = levelDetail.getLevelDetailName();
		}

		templateText = templateText.replace("[SALDOSESSIONLEVELNAME]", ""
				+ levelName);
		// [SALDOSESSIONNAME]
		templateText = templateText.replace("[SALDOSESSIONNAME]", ""
				+ levelDetailName);

		// [SALDOTOTALSUMM]
		float totalSumm = CompositeOrderItemModul
				.getTotalSummFromCompositeOrderItemsList(orderItemsList);
		String format = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String totalSummStr = StringsUtil.formatString(format, totalSumm);
		templateText = templateText
				.replace("[SALDOTOTALSUMM]", totalSummStr);

		String itemsStr = getSaldoListItemsAsString(orderItemsList);

		// [SALDOPRODUCTLISTITEMS]
		templateText = templateText
				.replace("[SALDOPRODUCTLISTITEMS]", itemsStr);

		// [CURRENCYSNAME]
		templateText = templateText.replace("[CURRENCYSNAME]",
				Config.CURRENCY_NAME);

		// [DATE]
		Date nowDate = DateUtils.getNowDate();
		String dateStr = DateUtils.getFormatedString(nowDate, Config.BON_DATE_FORMAT);
		templateText = templateText.replace("[DATE]", dateStr);

		String formatDateFormat = Config.DATE_FORMAT;
		String dateStr2 = DateUtils.getFormatedString(
				compositeOrderItem.getDate(), formatDateFormat);

		// [DAYMONTHYEAR]
		templateText = templateText.replace("[DAYMONTHYEAR]", dateStr2);

		// [HOURMINUTE]
		formatDateFormat = Config.HOUR_MINUTE_FORMAT;
		String dateStr3 = DateUtils.getFormatedString(
				compositeOrderItem.getDate(), formatDateFormat);
		templateText = templateText.replace("[HOURMINUTE]", dateStr3);

		// [USERNAME]
		String username = currentUser.getName();
		templateText = templateText.replace("[USERNAME]", username.trim());

		// [USERID]
		long userId = currentUser.getId();
		templateText = templateText.replace("[USERID]", "" + userId);

		// [LINE]
		String line = StringsUtil.getCopyString("_", printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[LINE]", line);
		// [DOUBLELINE]
		String doubleLine = StringsUtil.getCopyString("=", printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[DOUBLELINE]", doubleLine);

		// [TAB]
		templateText = templateText.replace("[TAB]",
				StringsUtil.getCopyString(" ", 4));

		templateText = templateText.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);

		return templateText;
	}

	/**
	 * The item template is read once. Each item gets its own filled copy, and the copies are
	 * appended in list order with nothing in between, so any line break between items has to come
	 * from the item template itself.
	 */
	private static String getSaldoListItemsAsString(
			Vector<CompositeOrderItem> orderItemsList) {

		if (orderItemsList == null)
			return "";

		// Получить шаблон файла
		String itemText = getTemplateFromFile(Constants.SALDO_PRODUCTS_LIST_ITEM_TEMPLATE_FILE_NAME);

		String totalItemText = "";

		// Произвести посадку данных в шаблон
		for (int i = 0; i < orderItemsList.size(); i++) {

			CompositeOrderItem compositeOrderItem = orderItemsList.get(i);
			String text = itemText;

			// [SALDOITEMPRODUCTNUMBER]
			text = text.replace("[SALDOITEMPRODUCTNUMBER]",
					"" + compositeOrderItem.getItemIdName());

			// [SALDOITEMSESSIONPLACE]
			String placeStr = "";
			if (compositeOrderItem.getPlace() != 0) {
				String placeTitle = StringsUtil.getStringFromResource(
						Constants.APPLICATION_CONTEXT, R.string.saldo_place);
				placeStr = placeTitle + compositeOrderItem.getPlace();
			}

			text = text.replace("[SALDOITEMSESSIONPLACE]", "" + placeStr);

			// [SALDOITEMSESSIONGANG]
			String gangTitle = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT, R.string.saldo_gang);
			String gangStr = "";
			if (compositeOrderItem.getGang() != 0)
				gangStr = gangTitle + compositeOrderItem.getGang();
			if (compositeOrderItem.getGang() == Config.GANG_APPETIZER)
				gangStr = gangTitle
						+ StringsUtil.getStringFromResource(
								Constants.APPLICATION_CONTEXT,
								R.string.saldo_gang_appetizer);
			if (compositeOrderItem.getGang() == Config.GANG_MAINCOURSE)
				gangStr = gangTitle
						+ StringsUtil.getStringFromResource(
								Constants.APPLICATION_CONTEXT,
								R.string.saldo_gang_maincourse);
			if (compositeOrderItem.getGang() == Config.GANG_DESSERT)
				gangStr = gangTitle
						+ StringsUtil.getStringFromResource(
								Constants.APPLICATION_CONTEXT,
								R.string.saldo_gang_dessert);

			// [SALDOITEMSESSIONGANG]
			text = text.replace("[SALDOITEMSESSIONGANG]", "" + gangStr);

			// [SALDOITEMCOMMENT]
			text = text.replace("[SALDOITEMCOMMENT]",
					compositeOrderItem.getComment() == null ? "" : compositeOrderItem.getComment());

			// [SALDOPRODUCTNUMBER]
			text = text.replace("[SALDOPRODUCTNUMBER]",
					"" + compositeOrderItem.getItemIdName());

			// [CURRENCYSNAME]
			text = text.replace("[CURRENCYSNAME]", Config.CURRENCY_NAME);

			// [SALDOPRODUCTPLU]
			text = text.replace("[SALDOPRODUCTPLU]",
					"" + compositeOrderItem.getProductPLU());

			// [SALDOITEMPRODUCTNAME]
			String productNameStr = compositeOrderItem.getProductName();
			text = text.replace("[SALDOITEMPRODUCTNAME]", productNameStr);

			// The width-limited item name tags run from 20 to 50 in both spellings, the same
			// scheme as the single saldo ticket but with the ITEM prefix.
			for (int j = 20; j <= 50; j++) {
				String tag = "[SALDOITEMPRODUCTNAME" + j + "]";
				text = text.replace(tag,
						StringsUtil.cutString(productNameStr, j));

				tag = "[SALDOITEMPRODUCTNAME_" + j + "]";
				text = text.replace(tag,
						StringsUtil.cutString(productNameStr, j));
			}

			// [SALDOITEMPRODUCTNAME]
			text = text.replace("[SALDOITEMPRODUCTNAME]",
					compositeOrderItem.getProductName());

			// [SALDOITEMPRODUCTPLU]
			text = text.replace("[SALDOITEMPRODUCTPLU]",
					"" + compositeOrderItem.getProductPLU());

			// [SALDOITEMPRODUCTCOUNT]
			text = text.replace("[SALDOITEMPRODUCTCOUNT]",
					"" + compositeOrderItem.getProductCount());

			// [SALDOITEMPRODUCTPRICE]
			String format = Config.XPARTPAYMENT_FLOAT_FORMAT;
			String summStr = StringsUtil.formatString(format,
					compositeOrderItem.getProductPrice());
			text = text.replace("[SALDOITEMPRODUCTPRICE]",
					summStr);

			// [SALDOITEMUSERNAME]
			text = text.replace("[SALDOITEMUSERNAME]",
					compositeOrderItem.getUserName());

			// [SALDOITEMADDITIONSNAME]
			String additionssName = "";
			if (compositeOrderItem.getProductAdditions() != null
					&& !compositeOrderItem.getProductAdditions().trim()
							.equals("")) {
				String title = StringsUtil.getStringFromResource(
						Constants.APPLICATION_CONTEXT, R.string.saldo_additions);
				additionssName = title
						+ Constants.TEMPLATE_LINE_END
						+ getProductsAdditionString(compositeOrderItem
								.getProductAdditions());
			}

			text = text.replace("[SALDOITEMADDITIONSNAME]", additionssName);

			// [SALDOITEMSUPPLEMENT]
			String supplementStr = "";
			if (compositeOrderItem.getProductSupplementName() != null
					&& !compositeOrderItem.getProductSupplementName().trim()
							.equals("")) {
				String supplementKitchenName = ProductSupplementModul
						.getProductSupplementKitchenNameByName(compositeOrderItem
								.getProductSupplementName());
				String title = StringsUtil.getStringFromResource(
						Constants.APPLICATION_CONTEXT, R.string.saldo_suplement);
				supplementStr = title
						+ compositeOrderItem.getProductSupplementName() + " "
						+ supplementKitchenName;
			}

			text = text.replace("[SALDOITEMSUPPLEMENT]", supplementStr);

			// [SALDOPRODUCTKITCHENNAME]
			String productKitchenName = ProductsModul
					.getProductKitchenNameByPLU(compositeOrderItem.getProductPLU());
			text = text.replace("[SALDOPRODUCTKITCHENNAME]",
					productKitchenName);

			// [TAB]
			text = text.replace("[TAB]", StringsUtil.getCopyString(" ", 4));

			totalItemText = totalItemText + text;
		}

		return totalItemText;
	}

	/**
	 * Each addition becomes one line: an optional "without" label and an optional "extra" label,
	 * then the name, the kitchen name and the price separated by spaces, then a line end. For
	 * example, an extra addition Cheese priced 0.5 gives the extra label, "Cheese", its kitchen
	 * name and "0.5". A null or blank CSV, or one that parses to no entries, gives an empty
	 * string.
	 */
	private static String getProductsAdditionString(String productAdditions) {
		String productAdditionsStr = "";
		if ((productAdditions != null) && !productAdditions.trim().equals("")) {
			String withOutSting = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT,
					R.string.order_list_addition_without_item_print_name);
			String extraString = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT,
					R.string.order_list_addition_extra_item_print_name);

			Vector<ProductAddition> productAdditionsVector = ProductOrderItemConverter
					.convertCSVToProductAdditionsVector(productAdditions);
			if ((productAdditionsVector == null)
					|| (productAdditionsVector.size() == 0))
				return "";

			for (int i = 0; i < productAdditionsVector.size(); i++) {

				ProductAddition productAddition = productAdditionsVector.get(i);

				String productAdditionKitchenName = ProductAdditionsModul
						.getProductAdditionKitchenNameByName(productAddition
								.getProductAdditionName());

				if (productAddition.isProductSelectedAdditionWithout())
					productAdditionsStr = productAdditionsStr + withOutSting
							+ " ";
				if (productAddition.isProductSelectedAdditionExtra())
					productAdditionsStr = productAdditionsStr + extraString
							+ " ";

				productAdditionsStr = productAdditionsStr
						+ productAddition.getProductAdditionName()
						+ " "
						+ productAdditionKitchenName
						+ " "
						+ productAddition.getProductSelectedAdditionPrice();

				productAdditionsStr = productAdditionsStr
						+ Constants.TEMPLATE_LINE_END;

			}
		}

		return productAdditionsStr;
	}

	/**
	 * Puts all additions on one line, each written as "name(price) " with the optional labels in
	 * front. With onlyWithPrice set, zero-price additions and null entries are skipped. For
	 * example, Cheese at 0.5 and Onion at 0.0 give "Cheese(0.5) " with the flag set, and both
	 * entries without it. A line end is added only if something was written.
	 */
	private static String getBonProductsAdditionString(String productAdditions,
			boolean onlyWithPrice) {
		String productAdditionsStr = "";
		if ((productAdditions == null) || productAdditions.trim().equals(""))
			return productAdditionsStr;

		String withOutSting = StringsUtil.getStringFromResource(
				Constants.APPLICATION_CONTEXT,
				R.string.order_list_addition_without_item_print_name);
		String extraString = StringsUtil.getStringFromResource(
				Constants.APPLICATION_CONTEXT,
				R.string.order_list_addition_extra_item_print_name);

		Vector<ProductAddition> productAdditionsVector = ProductOrderItemConverter
				.convertCSVToProductAdditionsVector(productAdditions);
		if ((productAdditionsVector == null)
				|| (productAdditionsVector.size() == 0))
			return "";

		for (int i = 0; i < productAdditionsVector.size(); i++) {

			ProductAddition productAddition = productAdditionsVector.get(i);

			if (productAddition == null)
				continue;
			if (onlyWithPrice
					&& (productAddition.getProductSelectedAdditionPrice() == 0))
				continue;

			if (productAddition.isProductSelectedAdditionWithout())
				productAdditionsStr = productAdditionsStr + withOutSting + " ";
			if (productAddition.isProductSelectedAdditionExtra())
				productAdditionsStr = productAdditionsStr + extraString + " ";

			productAdditionsStr = productAdditionsStr
					+ productAddition.getProductAdditionName()
					+ "("
					+ productAddition.getProductSelectedAdditionPrice()
					+ ") ";
		}

		if (!productAdditionsStr.trim().equals(""))
			productAdditionsStr = productAdditionsStr + Constants.TEMPLATE_LINE_END;

		return productAdditionsStr;
	}

	/**
	 * Fills the tags shared by all bon templates in a fixed order. [HEADER] is inserted first, so
	 * tags inside the header file are filled by the later steps. [FOOTER] and [BBFOOTER] are
	 * inserted after the date, user and currency steps, so only [OPENDATE], [LINE], [DOUBLELINE]
	 * and [TAB] still get filled inside the footers. Moving a step changes which tags in the
	 * sub-templates get filled.
	 */
	private static String replaceBonTemplatePlaceHolders(String templateText,
			Bon bon, PrinterDriver printerDriver) {

		// [DEVICEID]
		templateText = templateText.replace("[DEVICEID]", DevicesUtil.getDeviceID());

		// [HEADER]
		templateText = templateText.replace("[HEADER]",
				getTemplateFromFile(Constants.BON_HEADER_TEMPLATE_FILE_NAME).trim());

		// [BBHEADER] -- Business bon Header
		templateText = templateText.replace("[BBHEADER]",
				getTemplateFromFile(Constants.BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME).trim());

		// [BONNUMBER]
		templateText = templateText.replace("[BONNUMBER]", bon.getBonNumber());

		// [BONNUMBERLONG]
		templateText = templateText.replace("[BONNUMBERLONG]",
				"" + bon.getBonNumberAsString().trim());

		// [TABLENUMBER]
		String tableName = bon.getTableName();
		templateText = templateText.replace("[TABLENUMBER]", tableName);

		// [TABLETEXT]
		templateText = templateText
				.replace("[TABLETEXT]", bon.getTableText());

		// [BONPAYMENTORDERSNUMBER]
		templateText = templateText.replace("[BONPAYMENTORDERSNUMBER]",
				bon.getPaymentOrdersNumber().trim());

		// [BONORDERMODE]
		templateText = templateText.replace("[BONORDERMODE]",
				"" + getBonOrderModeAsString(bon));

		// [CUSTOMERINFO]
		templateText = templateText.replace("[CUSTOMERINFO]",
				"" + getCustomerInfoAsString(bon));

		// [BONCOMMENT]
		templateText = templateText
				.replace("[BONCOMMENT]", bon.getComment().trim());

		// [SHIPPINGADRESS]
		templateText = templateText.replace("[SHIPPINGADRESS]",
				getBonShippingAdressAsString(bon, printerDriver).trim());

		// [BONPRODUCTS]
		templateText = templateText.replace("[BONPRODUCTS]",
				getBonProductsAsString(bon));

		// [TOTALSUMM]
		String format = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String totalSummStr = StringsUtil.formatString(format, bon.getSumm());
		templateText = templateText
				.replace("[TOTALSUMM]", totalSummStr);

		// [SUMMS_PRO_TAXTYPES]
		String summsProTaxTypes = getSummsProTaxTypesAsString(bon);
		templateText = templateText.replace("[SUMMS_PRO_TAXTYPES]",
				summsProTaxTypes.trim());

		// [GIVEMONEY]
		format = Config.XPARTPAYMENT_FLOAT_FORMAT;
		templateText = templateText.replace(
				"[GIVEMONEY]",
				StringsUtil.formatString(format,
						bon.getGivenMoney()));

		// [BACKMONEY]
		templateText = templateText.replace(
				"[BACKMONEY]",
				StringsUtil.formatString(format,
						bon.getBackMoney()));

		// [DRINKMONEY]
		templateText = templateText.replace(
				"[DRINKMONEY]",
				StringsUtil.formatString(format,
						bon.getDrinkMoney()));

		// [TOTALDISCOUNT]
		templateText = templateText.replace(
				"[TOTALDISCOUNT]",
				StringsUtil.formatString(format, bon.getTotalDiscount()));

		// [PAYMENTTYPE]
		templateText = templateText.replace("[PAYMENTTYPE]",
				getBonPaymentTypAsString(bon));

		// [PAYMENTTYPEREMARK]
		templateText = templateText.replace("[PAYMENTTYPEREMARK]",
				getPaymentModeRemarkString(bon));

		// [TSESIGNATUR]
		templateText = templateText.replace("[TSESIGNATUR]",
				getTSESignaturString(bon));

		// [DATE]
		templateText = templateText.replace("[DATE]", DateUtils
				.getFormatedString(bon.getDate(), Config.BON_DATE_FORMAT));

		String formatDateFormat = Config.DATE_FORMAT;
		String date = DateUtils.getFormatedString(bon.getDate(),
				formatDateFormat);

		// [DAYMONTHYEAR]
		templateText = templateText.replace("[DAYMONTHYEAR]", date);

		// [HOURMINUTE]
		formatDateFormat = Config.HOUR_MINUTE_FORMAT;
		String date2 = DateUtils.getFormatedString(bon.getDate(),
				formatDateFormat);
		templateText = templateText.replace("[HOURMINUTE]", date2);

		// [USERNAME]
		templateText = templateText.replace("[USERNAME]", bon.getPersonalName().trim());

		// [CURRENCYSNAME]
		templateText = templateText.replace("[CURRENCYSNAME]",
				Config.CURRENCY_NAME);

		// [FOOTER]
		templateText = templateText.replace("[FOOTER]",
				getTemplateFromFile(Constants.BON_FOOTER_TEMPLATE_FILE_NAME).trim());

		// [BBFOOTER] -- Business bon Footer
		templateText = templateText.replace("[BBFOOTER]",
				getTemplateFromFile(Constants.BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME).trim());

		// [OPENDATE]
		long bonProductTimestamp = getBonFirstProductTimestamp(bon);

		if (bonProductTimestamp == 0) {
			templateText = templateText.replace("[OPENDATE]", "");
		} else {
			String openDateStr = DateUtils.getFormatedString(new Date(
					bonProductTimestamp), Config.BON_DATE_FORMAT);
			templateText = templateText.replace("[OPENDATE]", openDateStr);
		}

		// [LINE]
		String line = StringsUtil.getCopyString("_",
				printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[LINE]", line);

		// [DOUBLELINE]
		String doubleLine = StringsUtil.getCopyString("=",
				printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[DOUBLELINE]", doubleLine);

		// [TAB]
		templateText = templateText.replace("[TAB]",
				StringsUtil.getCopyString(" ", 4));

		templateText = templateText.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);

		return templateText;
	}

	/**
	 * Looks for runs of 13 or more digits in the first sold product's order id and parses them as
	 * milliseconds. If there are several runs, the last one parsed wins. Any exception, such as
	 * missing products or a run too long for a long, is swallowed and leaves the last value parsed
	 * so far, or 0.
	 */
	private static long getBonFirstProductTimestamp(Bon bon) {
		long bonProductTimestamp = 0;
		try {
			SoldProduct soldProduct = bon.getSoldProduct(0);
			if (soldProduct == null)
				return bonProductTimestamp;

			String orderId = soldProduct.getOrderIdName();

			// Timestamp in milliseconds inside the order id
			String pattern = "[0-9]{13,}";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(orderId);
			while (m.find()) {
				String time = m.group();
				bonProductTimestamp = Long.parseLong(time);

			}
		} catch (Exception e) {

		}
		return bonProductTimestamp;
	}

	private static String getTSESignaturString(Bon bon) {

		String templateText = getTemplateFromFile(Constants.BON_SIGNATUR_TEMPLATE_FILE_NAME);

		// A sequence of 0 means there is no signature block: only the receipt signature plus a
		// line end is returned, and the signature template is ignored.
		if (bon.getSecureElementSequence() == 0)
			return bon.getReceiptsSignature() + Constants.TEMPLATE_LINE_END;

		// [RECEIPTSSIGNATURE]
		templateText = templateText.replace("[RECEIPTSSIGNATURE]",
				bon.getReceiptsSignature());

		// [SECUREELEMENTCLIENT]
		templateText = templateText.replace("[SECUREELEMENTCLIENT]",
				bon.getSecureElementClient());

		// [SECUREELEMENTSEQUENCE]
		templateText = templateText.replace("[SECUREELEMENTSEQUENCE]",
				"" + bon.getSecureElementSequence());

		// [SECUREELEMENTCOUNTER]
		templateText = templateText.replace("[SECUREELEMENTCOUNTER]",
				"" + bon.getSecureElementCounter());

		// [SECUREELEMENTSERIAL]
		templateText = templateText.replace("[SECUREELEMENTSERIAL]",
				"" + bon.getSecureElementSerial());

		// Each stored time is shifted by DateUtils.getTimeZoneOffset before formatting. The start
		// and end times fall back to the log time when they are stored as 0.
		Date logTimeDate = DateUtils.getDateFromTimeStamp(bon
				.getSecureElementLogTime() + DateUtils.getTimeZoneOffset());

		// [SECUREELEMENTLOGTIME]
		templateText = templateText.replace("[SECUREELEMENTLOGTIME]",
				"" + DateUtils.getFormatedString(logTimeDate, Config.BON_DATE_FORMAT));

		// [SECUREELEMENTSTARTTIME]
		Date startTimeDate = DateUtils.getDateFromTimeStamp(bon
				.getSecureElementStartTime() + DateUtils.getTimeZoneOffset());
		templateText = templateText.replace(
				"[SECUREELEMENTSTARTTIME]",
				""
						+ DateUtils.getFormatedString(bon.getSecureElementStartTime() == 0 ? logTimeDate : startTimeDate,
								Config.BON_DATE_FORMAT));

		// [SECUREELEMENTENDTIME]
		Date endTimeDate = DateUtils.getDateFromTimeStamp(bon
				.getSecureElementEndTime() + DateUtils.getTimeZoneOffset());
		templateText = templateText
				.replace("[SECUREELEMENTENDTIME]",
						""
								+ DateUtils.getFormatedString(
										bon.getSecureElementEndTime() == 0 ? logTimeDate
												: endTimeDate,
										Config.BON_DATE_FORMAT));

		// [TRANSACTIONDATA]
		templateText = templateText.replace("[TRANSACTIONDATA]",
				bon.getTransactionData() + "");

		return templateText;
	}

	/**
	 * <pre>
	 * Подставить данные в шаблон X- Z- отчёта 
	 * To substitute data for tamplate
	 * </pre>
	 * 
	 * @param templateText
	 * @param partPayment
	 * @return
	 */
	private static String replaceXPartPaymentTemplatePlaceHolders(
			String templateText, ZPartPayment partPayment,
			PrinterDriver printerDriver) {

		// Amounts use the float format and counters use the int format, so changing one Config
		// format affects only one of those groups.
		String floatFormat = Config.XPARTPAYMENT_FLOAT_FORMAT;
		String intFormat = Config.XPARTPAYMENT_INT_FORMAT;

		// [DEVICEID]
		templateText = templateText.replace("[DEVICEID]", DevicesUtil.getDeviceID());

		// [HEADER]
		templateText = templateText.replace("[HEADER]",
				getTemplateFromFile(Constants.BON_HEADER_TEMPLATE_FILE_NAME).trim());

		// [REPORTSNUMBER]
		templateText = templateText.replace("[REPORTSNUMBER]",
				"" + partPayment.getReportNumber());

		// [STARTDATE]
		templateText = templateText.replace("[STARTDATE]", DateUtils
				.getFormatedString(partPayment.getStartDate(), Config.BON_DATE_FORMAT));
		templateText = templateText.replace("[ENDDATE]", DateUtils
				.getFormatedString(partPayment.getEndDate(), Config.BON_DATE_FORMAT));

		// [TOTALCATEGORIESSTATISTIC]
		templateText = templateText.replace("[TOTALCATEGORIESSTATISTIC]",
				partPayment.getTotalCategoriesStatictic());

		// [USERNAME]
		templateText = templateText.replace("[USERNAME]", partPayment.getUser()
				.getName().trim());

		// [TOTALPRICE]
		templateText = templateText.replace(
				"[TOTALPRICE]",
				StringsUtil.formatString(floatFormat,
						partPayment.getTotalPrice()));
		// [TOTALPRICEWITHOUTTAX]
		templateText = templateText
				.replace(
						"[TOTALPRICEWITHOUTTAX]",
						StringsUtil.formatString(floatFormat,
								partPayment.getTotalPriceWithoutTax()));

		// [TOTALTAX]
		templateText = templateText
				.replace(
						"[TOTALTAX]",
						StringsUtil.formatString(floatFormat,
								partPayment.getTotalTax()));

		// [TOTALSUMMSPROTAX]
		String summsProTaxTypes = getZPartPaymentSummsProTaxTypesAsString(partPayment);
		templateText = templateText.replace("[TOTALSUMMSPROTAX]",
				summsProTaxTypes.trim());

		// [ABSOLUTEVALUESPROTAX]
		String absoluteValuesProTax = getZPartPaymentTaxProTaxTypesAsString(partPayment);
		templateText = templateText.replace("[ABSOLUTEVALUESPROTAX]",
				absoluteValuesProTax.trim());

		// [TOTALPRICECASHPAYMENT]
		templateText = templateText
				.replace(
						"[TOTALPRICECASHPAYMENT]",
						StringsUtil.formatString(floatFormat,
								partPayment.getTotalPriceCashPayment()));

		// [TOTALTAXCASHPAYMENT]
		templateText = templateText
				.replace(
						"[TOTALTAXCASHPAYMENT]",
						StringsUtil.formatString(floatFormat,
								partPayment.getTotalTaxCashPayment()));

		// [TOTALPRICEECPAYMENT]
		templateText = templateText.replace(
				"[TOTALPRICEECPAYMENT]",
				StringsUtil.formatString(floatFormat,
						partPayment.getTotalPriceECPayment()));

		// [TOTALTAXECPAYMENT]
		templateText = templateText
				.replace(
						"[TOTALTAXECPAYMENT]",
						StringsUtil.formatString(floatFormat,
								partPayment.getTotalTaxECPayment()));

		// [TOTALPRICESTORNO]
		templateText = templateText.replace(
				"[TOTALPRICESTORNO]",
				StringsUtil.formatString(floatFormat,
						partPayment.getTotalPriceStorno()));

		// [TOTALTAXPRICESTORNO]
		templateText = templateText.replace(
				"[TOTALTAXPRICESTORNO]",
				StringsUtil.formatString(floatFormat,
						partPayment.getTotalTaxPriceStorno()));

		// [TOTALSTORNOPRODUCTSCOUNT]
		templateText = templateText.replace("[TOTALSTORNOPRODUCTSCOUNT]",
				StringsUtil.formatString(intFormat, partPayment.getTotalStornoProductsCount()));

		// [TOTALINVOICESCOUNT]
		templateText = templateText.replace("[TOTALINVOICESCOUNT]",
				StringsUtil.formatString(intFormat, partPayment.getTotalInvoicesCount()));

		// [TOTALSOLDPRODUCTSCOUNT]
		templateText = templateText.replace("[TOTALSOLDPRODUCTSCOUNT]",
				StringsUtil.formatString(intFormat, partPayment.getTotalSoldProductsCount()));

		// [TOTALINPUTMONEYCOUNT]
		templateText = templateText.replace("[TOTALINPUTMONEYCOUNT]",
				StringsUtil.formatString(intFormat, partPayment.getTotalInputMoneyCount()));

		// [TOTALINPUTMONEY]
		templateText = templateText.replace(
				"[TOTALINPUTMONEY]",
				StringsUtil.formatString(floatFormat,
						partPayment.getTotalInputMoney()));
		// [TOTALOUTPUTMONEYCOUNT]
		templateText = templateText.replace("[TOTALOUTPUTMONEYCOUNT]",
				StringsUtil.formatString(intFormat, partPayment.getTotalOutputMoneyCount()));

		// [TOTALOUTPUTMONEY]
		templateText = templateText.replace(
				"[TOTALOUTPUTMONEY]",
				StringsUtil.formatString(floatFormat,
						partPayment.getTotalOutputMoney()));

		// [CURRENCYSNAME]
		templateText = templateText.replace("[CURRENCYSNAME]",
				Config.CURRENCY_NAME);

		// [STARTCASHINCASHBOX]
		templateText = templateText
				.replace(
						"[STARTCASHINCASHBOX]",
						StringsUtil.formatString(floatFormat,
								partPayment.getStartCashInCashBox()));

		// [CASHINCASHBOX]
		templateText = templateText.replace(
				"[CASHINCASHBOX]",
				StringsUtil.formatString(floatFormat,
						partPayment.getCashInCashBox()));

		// [LINE]
		String line = StringsUtil.getCopyString("_",
				printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[LINE]", line);
		// [DOUBLELINE]
		String doubleLine = StringsUtil.getCopyString("=",
				printerDriver.getPrinterCharCountProLine());
		templateText = templateText.replace("[DOUBLELINE]", doubleLine);

		templateText = templateText.replace(Constants.LINE_END, Constants.TEMPLATE_LINE_END);

		return templateText;
	}

	/**
	 * The outer-house label is the default; the in-house label is used only when the order mode
	 * equals PAYMENT_IN_HOUSE_MODE.
	 */
	private static String getBonOrderModeAsString(Bon bon) {
		String outerHouseOrderString = StringsUtil.getStringFromResource(
				Constants.APPLICATION_CONTEXT, R.string.print_bon_payment_outer_house_button_name);

		String orderModeStr = outerHouseOrderString;
		if (bon.getOrderMode() == PaidOrders.PAYMENT_IN_HOUSE_MODE)
			orderModeStr = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT,
					R.string.print_bon_payment_in_house_button_name);

		return orderModeStr;
	}

	/**
	 * Returns empty when the bon has no customer number or no customer matches it; otherwise the
	 * customer template is filled in. The discount is formatted with String.format and
	 * FLOAT_FORMAT_SIMPLE, not with StringsUtil.
	 */
	private static String getCustomerInfoAsString(Bon bon) {
		Customer customer = null;
		String bonCustomerInfoText = "";
		if ((bon.getCustomerNumber() == null)
				|| bon.getCustomerNumber().trim().equals(""))
			return bonCustomerInfoText;

		customer = CustomersModul.getCustomerByNumber(bon.getCustomerNumber());
		if (customer == null)
			return "";

		bonCustomerInfoText = getTemplateFromFile(Constants.BON_CUSTOMER_INFO_TEMPLATE_FILE_NAME);

		// [CUSTOMERNUMBER]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERNUMBER]",
				customer.getCustomerNumber());

		// [CUSTOMERCARD]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERCARD]",
				customer.getCustomerCart());

		// [BONCUSTOMERDISCOUNT]
		bonCustomerInfoText = bonCustomerInfoText.replace(
				"[BONCUSTOMERDISCOUNT]",
				"" + String.format(Config.FLOAT_FORMAT_SIMPLE, bon.getCustomerDiscount()));

		// [CUSTOMERFIRMA]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERFIRMA]",
				customer.getCustomerFirma());

		// [CUSTOMERNAME]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERNAME]",
				customer.getCustomerName());

		// [CUSTOMERSTREET]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERSTREET]",
				customer.getCustomerStreet());

		// [CUSTOMERZIPCODE]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERZIPCODE]",
				customer.getCustomerZipCode());

		// [CUSTOMERCITY]
		bonCustomerInfoText = bonCustomerInfoText.replace("[CUSTOMERCITY]",
				customer.getCustomerCity());

		return bonCustomerInfoText;
	}

	/**
	 * The cash remark is the default. The EC-card remark is used when the trimmed payment mode
	 * equals PAYMENT_MODE_EC_CARD, so the payment mode must be non-null.
	 */
	private static String getPaymentModeRemarkString(Bon bon) {
		Resources res = Constants.APPLICATION_CONTEXT.getResources();

		String cashRemark = res
				.getString(R.string.payment_orders_mode_cash_bon_remark);
		String ecCardRemark = res
				.getString(R.string.payment_orders_mode_ec_card_bon_remark);

		String paymentModeCardRemarkStr = cashRemark;

		if (bon.getPaymentMode().trim().equals(Bon.PAYMENT_MODE_EC_CARD))
			paymentModeCardRemarkStr = ecCardRemark;

		return paymentModeCardRemarkStr;
	}

	/**
	 * Печать каждого продукта на отдельном листе
	 * 
	 * @param bon
	 * @param printerDriver
	 *            - print-driver or null
	 * @return
	 */
	public static boolean printSingleProducts(Bon bon,
			PrinterDriver printerDriver) {

		// Only [BONPRODUCTNUMBER] and [BONPRODUCT] are filled per product before the bon-wide
		// pass, and there is no per-product init, only one at the start. Both template files are
		// read again for every product, and each product is followed by cut bytes.
		if (printerDriver == null)
			printerDriver = PrintModul.getDefaultPrinterDriver();

		Printer mPrinter = new Printer(printerDriver);

		byte[] bytes = PrintModul.getInit(printerDriver);
		mPrinter.addBytes(bytes);

		SoldProduct soldProduct;
		boolean printResult = false;

		for (int i = 0; i < bon.SoldProductsSize(); i++) {
			soldProduct = bon.getSoldProduct(i);

			// Получить шаблон файла
			String text = getTemplateFromFile(Constants.BON_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME);

			String productTemplate = getTemplateFromFile(Constants.BON_PRODUCTS_ITEM_TEMPLATE_FILE_NAME);

			// [BONPRODUCTNUMBER]
			text = text.replace("[BONPRODUCTNUMBER]", "" + (i + 1));

			// [BONPRODUCT]
			text = text.replace("[BONPRODUCT]",
					getBonProductAsString(soldProduct, productTemplate));

			// Произвести посадку данных в шаблон
			text = replaceBonTemplatePlaceHolders(text, bon, printerDriver);

			// Parse for command an print
			bytes = parseTemplate(text, printerDriver);
			mPrinter.addBytes(bytes);

			bytes = PrintModul.getCutPaper(printerDriver);
			mPrinter.addBytes(bytes);
		}

		printResult = startPrintThread(printerDriver.getPrinterServerIP(),
				printerDriver.getPrinterPort(), mPrinter.getBytes());

		return printResult;
	}

	/**
	 * Line separators are removed first, so template line breaks never print; printed breaks come
	 * only from TEMPLATE_LINE_END. Each pass finds the first start tag and the first end tag. If
	 * either is missing, or the end lies five or fewer characters after the start (for example,
	 * start 10 and end 15), the rest is printed as text. Otherwise, start 10 and end 20 yields a
	 * command.
	 */
	private static byte[] parseTemplate(String text, PrinterDriver printerDriver) {
		Printer mPrinter = new Printer(printerDriver);
		byte[] bytes;
		try {

			String toProcess = text.replace(
					System.getProperty("line.separator"), "");

			while (true) {
				int i = toProcess.indexOf(Constants.TEMPLATE_COMMAND_START_TAG);
				int j = toProcess.indexOf(Constants.TEMPLATE_COMMAND_END_TAG);

				if (i == -1 || j == -1 || i >= j - 5) {
					mPrinter.printText(StringsUtil
							.replaceSpicialChars(toProcess));
					break;
				}

				// The text before the start tag is printed, the slice before the end tag is taken
				// as the command name, and parsing continues after the end tag. Commands act on
				// the same Printer, so alignment and font modes apply to the text that follows. On
				// an exception, the bytes collected so far are still returned.
				String command = toProcess.substring(i
						+ Constants.TEMPLATE_COMMAND_END_TAG.length(), j);
				mPrinter.printText(StringsUtil.replaceSpicialChars(toProcess
						.substring(0, i)));
				toProcess = toProcess.substring(j
						+ Constants.TEMPLATE_COMMAND_END_TAG.length());
				mPrinter = executeCommand(mPrinter, command);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		bytes = mPrinter.getBytes();
		return bytes;
	}

	/**
	 * The path is BASE_DIR_PATH plus SETTINGS_DIR plus TEMPLATE_DIR. When the read yields an empty
	 * string, the directory is created, the asset of the same name is copied in, the thread sleeps
	 * 5000 ms and the file is read again. Line separators are then removed, and umlauts are
	 * replaced when REPLACE_UMLAUTS is set. Because every call reads from disk, edits to the files
	 * apply at the next print.
	 */
	private static String getTemplateFromFile(String fileName) {
		String templatesDir = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR
				+ Constants.TEMPLATE_DIR + File.separator;
		String templatesAbsoluateFileName = templatesDir + fileName;

		// Получить файл полностью
		String templateText = FileUtil
				.readFileAsString(templatesAbsoluateFileName);

		// Если шаблон пуст: создать каталог и скопировать файлы в каталог
		if (templateText.equals("")) {
			FileUtil.createDir(templatesDir);

			String sourceDir = Constants.APP_CONFIG_DIR_NAME + Constants.SETTINGS_DIR
					+ Constants.TEMPLATE_DIR + File.separator;
			String targetDir = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR
					+ Constants.TEMPLATE_DIR + File.separator;
			FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT,
					sourceDir + fileName, targetDir + fileName);
			DevicesUtil.Sleep(5000);

			templateText = FileUtil
					.readFileAsString(templatesAbsoluateFileName);
		}

		templateText = templateText.replace(
				System.getProperty("line.separator"), "");

		if (Config.REPLACE_UMLAUTS)
			templateText = StringsUtil.replaceUmlauts(templateText);

		return templateText;
	}

	/**
	 * Maps command names to Printer calls by exact match. Each test is independent, unknown names
	 * do nothing, and the same Printer instance is returned. The boolean patterns are passed to
	 * the four- and eight-argument setPrintMode overloads unchanged, so their meaning is whatever
	 * Printer assigns to each position.
	 */
	private static Printer executeCommand(Printer printerInstance,
			String command) {
		if (command.equals("ALIGN_LEFT")) {
			printerInstance.setTextAlign(Printer.TEXT_ALIGN_LEFT);
		}

		if (command.equals("ALIGN_CENTER")) {
			printerInstance.setTextAlign(Printer.TEXT_ALIGN_CENTER);
		}

		if (command.equals("ALIGN_RIGHT")) {
			printerInstance.setTextAlign(Printer.TEXT_ALIGN_RIGHT);
		}

		if (command.equals("PRINT_NV_IMAGE_NORMAL")) {
			printerInstance.printNVImage(Printer.PRINT_NV_IMAGE_NORMAL);
		}

		if (command.equals("PRINT_NV_IMAGE_DOUBLE_WIDTH")) {
			printerInstance.printNVImage(Printer.PRINT_NV_IMAGE_DOUBLE_WIDTH);
		}

		if (command.equals("PRINT_NV_IMAGE_DOUBLE_HEIGHT")) {
			printerInstance.printNVImage(Printer.PRINT_NV_IMAGE_DOUBLE_HEIGHT);
		}

		if (command.equals("PRINT_NV_IMAGE_QUADRUPLE")) {
			printerInstance.printNVImage(Printer.PRINT_NV_IMAGE_QUADRUPLE);
		}

		if (command.equals("FONT_AP")) {
			printerInstance.setPrintMode(false, false, false, false);
		}
		if (command.equals("FONT_APC")) {
			printerInstance.setPrintMode(false, false, false, false, false,
					false, false, false);
		}
		if (command.equals("FONT_APB")) {
			printerInstance.setPrintMode(false, false, true, false);
		}
		if (command.equals("FONT_APBU")) {
			printerInstance.setPrintMode(false, false, true, false);
		}

		if (command.equals("FONT_BP")) {
			printerInstance.setPrintMode(true, false, false, false);
		}
		if (command.equals("FONT_BPC")) {
			printerInstance.setPrintMode(true, false, false, false, false,
					false, false, false);
		}
		if (command.equals("FONT_BPB")) {
			printerInstance.setPrintMode(true, false, true, false);
		}
		if (command.equals("FONT_BPBU")) {
			printerInstance.setPrintMode(true, false, true, true);
		}

		if (command.equals("FONT_APDH")) {
			printerInstance.setPrintMode(false, false, false, false, true,
					false, false, false);
		}
		if (command.equals("FONT_APBDH")) {
			printerInstance.setPrintMode(false, false, false, true, true, false,
					false, false);
		}
		if (command.equals("FONT_APBDHU")) {
			printerInstance.setPrintMode(false, false, false, true, true, false,
					false, false);
		}
		if (command.equals("FONT_APDW")) {
			printerInstance.setPrintMode(false, false, false, false, false,
					true, false, false);
		}
		if (command.equals("FONT_APBDW")) {
			printerInstance.setPrintMode(false, false, false, true, false,
					true, false, false);
		}
		if (command.equals("FONT_APBDWU")) {
			printerInstance.setPrintMode(false, false, false, true, false,
					true, false, false);
		}
		if (command.equals("FONT_APBDHDW")) {
			printerInstance.setPrintMode(false, false, false, true, true, true,
					false, false);
		}
		if (command.equals("FONT_APBDHDWU")) {
			printerInstance.setPrintMode(false, false, false, true, true, true,
					false, true);
		}

		if (command.equals("FONT_BPDH")) {
			printerInstance.setPrintMode(true, false, false, false, true, false,
					false, false);
		}
		if (command.equals("FONT_BPBDH")) {
			printerInstance.setPrintMode(true, false, false, true, true, false,
					false, false);
		}
		if (command.equals("FONT_BPBDHU")) {
			printerInstance.setPrintMode(true, false, false, true, true, false,
					false, false);
		}
		if (command.equals("FONT_BPDW")) {
			printerInstance.setPrintMode(true, false, false, false, false,
					true, false, false);
		}
		if (command.equals("FONT_BPBDW")) {
			printerInstance.setPrintMode(true, false, false, true, false,
					true, false, false);
		}
		if (command.equals("FONT_BPBDWU")) {
			printerInstance.setPrintMode(true, false, false, true, false,
					true, false, false);
		}
		if (command.equals("FONT_BPBDHDW")) {
			printerInstance.setPrintMode(true, false, false, true, true, true,
					false, false);
		}
		if (command.equals("FONT_BPBDHDWU")) {
			printerInstance.setPrintMode(true, false, false, true, true, true,
					false, false);
		}
		
		if (command.equals("FONT_NEGATIVE")) {
			printerInstance.setNegativPositivePrintMode(true);
		}
		if (command.equals("FONT_POSITIVE")) {
			printerInstance.setNegativPositivePrintMode(false);
		}

		// An inline CUT_PAPER feeds five lines before cutting, while getCutPaper feeds seven lines
		// after setting the line spacing to 25.
		if (command.equals("CUT_PAPER")) {
			printerInstance.printLF(5);
			printerInstance.doCutPaper();
		}

		return printerInstance;
	}

	/**
	 * The cash label is the default; the EC label is used only when the trimmed payment mode
	 * equals PAYMENT_MODE_EC_CARD.
	 */
	private static String getBonPaymentTypAsString(Bon bon) {
		String cashString = StringsUtil.getStringFromResource(
				Constants.APPLICATION_CONTEXT, R.string.print_bon_payment_mode_cash);

		String paymentModeStr = cashString;

		if (bon.getPaymentMode().trim().equals(Bon.PAYMENT_MODE_EC_CARD))
			paymentModeStr = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT,
					R.string.print_bon_payment_mode_ec);

		return paymentModeStr;
	}

	private static String getBonShippingAdressAsString(Bon bon,
			PrinterDriver printerDriver) {
		// Returns empty when there is no address. Otherwise it returns a rule line, the trimmed
		// address, a line end and a second rule line, where each rule is the printer's line width
		// in underscores.
		String shippingAdressStr = "";
		if ((bon.getCustomerShippingAdress() != null)
				&& !bon.getCustomerShippingAdress().trim().equals("")) {
			String commonStr = ""
					+ StringsUtil.getCopyString("_",
							printerDriver.getPrinterCharCountProLine());
			shippingAdressStr = commonStr + bon.getCustomerShippingAdress().trim();
			shippingAdressStr = shippingAdressStr + Constants.TEMPLATE_LINE_END;
			shippingAdressStr = shippingAdressStr
					+ StringsUtil.getCopyString("_",
							printerDriver.getPrinterCharCountProLine());
		}
		return shippingAdressStr;
	}

	/**
	 * Sorts the product list by SoldProduct's natural order so products of the same area stay
	 * together. Products with the "other products" PLU are first given the "other products" area
	 * mode. An area heading is attached only where the area name changes; for example, sorted
	 * modes A, A, B put headings on the first A and on the B. These setters change the SoldProduct
	 * objects taken from the list.
	 */
	private static String getBonProductsAsString(Bon bon) {
		String productsTemplateRow = getTemplateFromFile(Constants.BON_PRODUCTS_ITEM_TEMPLATE_FILE_NAME);

		Vector shortSoldProductsList = bon.getSoldProductsList();
		Collections.sort(shortSoldProductsList);

		String productListStr = "";

		String currentAreaName = "";
		String areaName;

		for (int c = 0; c < shortSoldProductsList.size(); c++) {
			SoldProduct product = (SoldProduct) shortSoldProductsList.get(c);

			if (product.getProductPLU().equals(
					Constants.OTHER_PRODUCTS_PLU_VALUE))
				product.setMode(Constants.OTHER_PRODUCTS_AREA_MODE);

			Area area = AreasModul.getAreaByMode(product.getMode());

			// When no area matches, the previous area name is kept and no heading is set, so an
			// unknown mode never starts a new section.
			areaName = (area != null) ? area.getAreaName() : currentAreaName;

			// Area heading only on the first product of each area
			if ((area != null) && !areaName.equals(currentAreaName)) {
				product.setProductCategorieTypeName(areaName);
			}

			String productText = getBonProductAsString(product,
					productsTemplateRow);

			productListStr = productListStr + productText;
			currentAreaName = areaName;
		}

		return productListStr;
	}

	private static String getBonProductAsString(SoldProduct product,
			String productsTemplateRow) {
		String format = Config.FLOAT_FORMAT;
		String intformat = Config.INT_FORMAT;

		String intFormatSimple = Config.INT_FORMAT_SIMPLE;
		String floatFormatSimple = Config.FLOAT_FORMAT_SIMPLE;

		String itemStr;

		int productCount = product.getProductCount();
		float productPrice = product.getProductPrice();

		// The line total is the unit price times the count; for example, 1.20 × 5 gives 6.00,
		// which is used by both [PRODUCTITEMSUMMFIXED] and [PRODUCTITEMSUMM].
		float summ = productPrice * productCount;

		// [PRODUCTCATEGORIETYPNAME]
		if (product.getProductCategorieTypeName().equals(""))
			itemStr = productsTemplateRow.replace("[PRODUCTCATEGORIETYPNAME]",
					"");
		else
			itemStr = productsTemplateRow.replace("[PRODUCTCATEGORIETYPNAME]",
					product.getProductCategorieTypeName() + Constants.TEMPLATE_LINE_END);
		// [PRODUCTITEMPLU]
		itemStr = itemStr.replace("[PRODUCTITEMPLU]", product.getProductPLU());

		// [PRODUCTITEMNAME]
		String additionsString = "";

		// Products that have additions get the "with additions" resource text added after their
		// name in [PRODUCTITEMNAME] and [PRODUCTITEMNAMESHORT].
		if (product.getProductAdditions() != null
				&& !product.getProductAdditions().trim().equals(""))
			additionsString = StringsUtil.getStringFromResource(
					Constants.APPLICATION_CONTEXT,
					R.string.print_bon_product_with_additions);

		String productItemName = product.getProductName();
		if (Config.REPLACE_UMLAUTS)
			productItemName = StringsUtil
					.replaceUmlauts(product.getProductName());

		itemStr = itemStr.replace("[PRODUCTITEMNAME]", productItemName + " "
				+ additionsString);

		// Width-limited name tags run from 10 to 50 in both spellings and use the name without the
		// additions text. [PRODUCTITEMNAMESHORT] cuts the name plus the additions text to 20.
		for (int i = 10; i <= 50; i++) {
			String tag = "[PRODUCTITEMNAME" + i + "]";

			itemStr = itemStr.replace(tag,
					StringsUtil.cutString(productItemName, i));

			tag = "[PRODUCTITEMNAME_" + i + "]";
			itemStr = itemStr.replace(tag,
					StringsUtil.cutString(productItemName, i));

		}

		itemStr = itemStr.replace(
				"[PRODUCTITEMNAMESHORT]",
				StringsUtil.cutString(productItemName + " " + additionsString,
						20));

		// [PRODUCTITEMPRICE]
		itemStr = itemStr.replace("[PRODUCTITEMPRICE]", StringsUtil
				.formatString(format, product.getProductPrice()));

		// [PRODUCTITEMPRICEFIXED]
		itemStr = itemStr.replace("[PRODUCTITEMPRICEFIXED]", StringsUtil
				.formatString(format, product.getProductPrice()));

		// [PRODUCTITEMCOUNTFIXED]
		itemStr = itemStr.replace("[PRODUCTITEMCOUNTFIXED]", StringsUtil
				.formatString(intformat, product.getProductCount()));

		// [PRODUCTITEMCOUNT]
		itemStr = itemStr.replace("[PRODUCTITEMCOUNT]", StringsUtil
				.formatString(intFormatSimple, product.getProductCount()));

		// [PRODUCTITEMSUMMFIXED]
		itemStr = itemStr.replace("[PRODUCTITEMSUMMFIXED]",
				StringsUtil.formatString(format, summ));

		// [PRODUCTITEMSUMM]
		itemStr = itemStr.replace("[PRODUCTITEMSUMM]", StringsUtil
				.formatString(floatFormatSimple, summ));

		// [PRODUCTITEMTAXFLOAT]
		itemStr = itemStr.replace("[PRODUCTITEMTAXFLOAT]", StringsUtil
				.formatString(format, product.getProductTax()));

		// [PRODUCTITEMTAX]
		itemStr = itemStr.replace("[PRODUCTITEMTAX]", StringsUtil.formatString(
				intformat, (int) product.getProductTax()));

		// [PRODUCTITEMTAXNAME]
		Tax tax = TaxesModul.getTaxByValue(product.getProductTax());
		// [PRODUCTITEMTAXNAME] is replaced only when a Tax matches the product's rate; otherwise
		// the tag stays in the text.
		if (tax != null)
			itemStr = itemStr.replace("[PRODUCTITEMTAXNAME]", tax.getName());

		// [PRODUCTITEMADDITIONSNAME]
		String additionsStr = getBonProductsAdditionString(
				product.getProductAdditions(), true);

		String additionsStr2 = getBonProductsAdditionString(
				product.getProductAdditions(), false);

		String additionssName = StringsUtil
				.getStringFromResource(Constants.APPLICATION_CONTEXT,
						R.string.saldo_additions);
		if (product.getProductAdditions() == null
				|| product.getProductAdditions().trim().equals(""))
			additionssName = "";

		// [PRODUCTITEMADDITIONSNAME] lists only priced additions, and
		// [PRODUCTITEMALLADDITIONSNAME] lists all of them. Each is wrapped as line end, title,
		// line end, list, and becomes empty when its list is blank.
		additionssName = Constants.TEMPLATE_LINE_END + additionssName + Constants.TEMPLATE_LINE_END
				+ additionsStr;

		if (additionsStr != null && additionsStr.trim().equals(""))
			additionssName = "";

		itemStr = itemStr.replace("[PRODUCTITEMADDITIONSNAME]", additionssName);

		// [PRODUCTITEMALLADDITIONSNAME]
		// include <> additions

		additionssName = StringsUtil
				.getStringFromResource(Constants.APPLICATION_CONTEXT,
						R.string.saldo_additions);
		if (product.getProductAdditions() == null
				|| product.getProductAdditions().trim().equals(""))
			additionssName = "";

		additionssName = Constants.TEMPLATE_LINE_END + additionssName + Constants.TEMPLATE_LINE_END
				+ additionsStr2;

		if (additionsStr2 != null && additionsStr2.trim().equals(""))
			additionssName = "";

		itemStr = itemStr.replace("[PRODUCTITEMALLADDITIONSNAME]",
				additionssName);

		// [PRODUCTITEMSUPPLEMENTSNAME]
		String supplementssName = StringsUtil
				.getStringFromResource(Constants.APPLICATION_CONTEXT,
						R.string.saldo_suplement);

		if (product.getProductSupplementName() == null
				|| product.getProductSupplementName().trim().equals(""))
			supplementssName = "";
		else
			supplementssName = Constants.TEMPLATE_LINE_END + supplementssName
					+ Constants.TEMPLATE_LINE_END + product.getProductSupplementName();

		if (supplementssName != null && supplementssName.trim().equals(""))
			supplementssName = "";

		itemStr = itemStr.replace("[PRODUCTITEMSUPPLEMENTSNAME]",
				supplementssName);

		return itemStr;
	}

	/**
	 * Formats one product as a single line with BON_PRODUCT_FORMAT, passing name, count, unit
	 * price, line total and tax in that order. The format string must consume those five arguments
	 * in that order.
	 */
	private static String getBonProductAsStringFromFormat(
			SoldProduct soldProduct) {
		String bonProductTemplateStr = "";

		int pCount = soldProduct.getProductCount();
		float productSumm = soldProduct.getProductPrice()
				* soldProduct.getProductCount();

		bonProductTemplateStr = StringsUtil.formatString(Config.BON_PRODUCT_FORMAT,
				soldProduct.getProductName(), pCount,
				soldProduct.getProductPrice(), productSumm,
				soldProduct.getProductTax());

		bonProductTemplateStr = bonProductTemplateStr + Constants.TEMPLATE_LINE_END;

		return bonProductTemplateStr;
	}

	/**
	 * Skips tax groups with a gross total of 0 and fills the item template once per remaining
	 * group. The groups appear in the iteration order of the map's values.
	 */
	private static String getSummsProTaxTypesAsString(Bon bon) {
		String bonTaxProdutItemStr = "";
		String bonTaxProdutItemsStr = "";

		String bonTaxProdutItemTemplateStr = getTemplateFromFile(Constants.BON_SUMMS_PRO_TAX_TYPES_ITEM_FILE_NAME);
		// bon.getBonTaxProductsList() - Summen fуr jeden Typen von mwSt

		String format = Config.FLOAT_FORMAT;
		String intformat = Config.INT_FORMAT;

		Collection<BonTaxProducts> collection = bon.getBonTaxProductsList()
				.values();

		for (BonTaxProducts bonTaxProducts : collection) {
			if (bonTaxProducts == null) {
				continue;
			}

			// Neue Summ nur wenn es eine gibt
			if (bonTaxProducts.getTotalBrutto() == 0)
				continue;

			// [TAXITEMNAME]
			bonTaxProdutItemStr = bonTaxProdutItemTemplateStr.replace(
					"[TAXITEMNAME]", bonTaxProducts.getName());

			// [TAXITEMVALUE]
			bonTaxProdutItemStr = bonTaxProdutItemStr
					.replace(
							"[TAXITEMVALUE]",
							StringsUtil.formatString(intformat,
									(int) bonTaxProducts.getTax()));

			// [TAXITEMVALUEFLOAT]
			bonTaxProdutItemStr = bonTaxProdutItemStr.replace(
					"[TAXITEMVALUEFLOAT]",
					StringsUtil.formatString(format, bonTaxProducts.getTax()));

			// [TAXITEMTOTALBRUTTOSUMM]
			bonTaxProdutItemStr = bonTaxProdutItemStr.replace(
					"[TAXITEMTOTALBRUTTOSUMM]",
					StringsUtil.formatString(format,
							bonTaxProducts.getTotalBrutto()));

			// [TAXITEMTOTALNETTOSUMM]
			bonTaxProdutItemStr = bonTaxProdutItemStr.replace(
					"[TAXITEMTOTALNETTOSUMM]",
					StringsUtil.formatString(format,
							bonTaxProducts.getTotalNetto()));

			// [TAXITEMTABSOLUTSUMM]
			bonTaxProdutItemStr = bonTaxProdutItemStr.replace(
					"[TAXITEMTABSOLUTSUMM]",
					StringsUtil.formatString(format,
							bonTaxProducts.getTotalAbsoluteTax()));

			bonTaxProdutItemsStr = bonTaxProdutItemsStr + bonTaxProdutItemStr;
		}
		return bonTaxProdutItemsStr;
	}

	/**
	 * Same filtering as the template-based version, but each group is formatted with
	 * BON_SUMMS_PRO_TAX_TYPES_FORMAT using name, rate, gross, net and absolute tax, followed by a
	 * line end.
	 */
	private static String getSummsProTaxTypesAsStringFromFormat(Bon bon) {
		String summsProTaxTypesStr = "";
		String summsProTaxTypesFormat = Config.BON_SUMMS_PRO_TAX_TYPES_FORMAT;
		String totalItemFormat = "";
		Collection<BonTaxProducts> collection = bon.getBonTaxProductsList()
				.values();
		for (BonTaxProducts bonTaxProducts : collection) {
			if (bonTaxProducts == null) {
				continue;
			}

			if (bonTaxProducts.getTotalBrutto() == 0)
				continue;

			totalItemFormat = StringsUtil.formatString(
					summsProTaxTypesFormat, bonTaxProducts.getName(),
					bonTaxProducts.getTax(), bonTaxProducts.getTotalBrutto(),
					bonTaxProducts.getTotalNetto(),
					bonTaxProducts.getTotalAbsoluteTax());

			totalItemFormat = totalItemFormat + Constants.TEMPLATE_LINE_END;

			summsProTaxTypesStr = summsProTaxTypesStr + totalItemFormat;
		}

		return summsProTaxTypesStr;
	}

	/**
	 * <pre>
	 * Единицы для перечисление сумм налогов в Z- Отчёте
	 * </pre>
	 * @param partPayment
	 * @return
	 */
	private static String getZPartPaymentSummsProTaxTypesAsString(ZPartPayment partPayment) {
		// Each Z-report line formats the tax rate and the gross total for one group; groups with a
		// gross total of 0 are skipped.
		String bonTaxProdutItemStr = "";
		String bonTaxProdutItemsStr = "";

		// bon.getBonTaxProductsList() - Summen fуr jeden Typen von mwSt
		Collection<BonTaxProducts> collection = partPayment.getBonTaxProductsList().values();

		String format = Config.XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT;

		for (BonTaxProducts bonTaxProducts : collection) {
			if (bonTaxProducts == null)	continue;

			// Neue Summ nur wenn es eine gibt
			if (bonTaxProducts.getTotalBrutto() == 0)	continue;

			// [TOTALSUMMSPROTAX]
			bonTaxProdutItemStr = StringsUtil.formatString(format, bonTaxProducts.getTax(),
							bonTaxProducts.getTotalBrutto());

			bonTaxProdutItemsStr = bonTaxProdutItemsStr + bonTaxProdutItemStr +Constants.TEMPLATE_LINE_END;
		}

		return bonTaxProdutItemsStr;
	}

	/**
	 * <pre>
	 * Единицы для перечисление абсолютных налогов в Z- Отчёте
	 * </pre>
	 * @param partPayment
	 * @return
	 */
	private static String getZPartPaymentTaxProTaxTypesAsString(
			ZPartPayment partPayment) {
		// Uses the same format as the gross lines, but with the absolute tax in place of the gross
		// total, so both sections line up the same way.
		String bonTaxProdutItemStr = "";
		String bonTaxProdutItemsStr = "";

		// bon.getBonTaxProductsList() - Summen fуr jeden Typen von mwSt
		Collection<BonTaxProducts> collection = partPayment
				.getBonTaxProductsList().values();

		String format = Config.XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT;

		for (BonTaxProducts bonTaxProducts : collection) {
			if (bonTaxProducts == null)
				continue;

			// Neue Summ nur wenn es eine gibt
			if (bonTaxProducts.getTotalBrutto() == 0)
				continue;

			// [ABSOLUTEVALUESPROTAX]
			bonTaxProdutItemStr = StringsUtil.formatString(format,
					bonTaxProducts.getTax(),
					bonTaxProducts.getTotalAbsoluteTax());

			bonTaxProdutItemsStr = bonTaxProdutItemsStr + bonTaxProdutItemStr
					+ Constants.TEMPLATE_LINE_END;
		}

		return bonTaxProdutItemsStr;
	}

	/**
	 * 
	 * Initial print
	 * 
	 * @return
	 */
	private static byte[] getInit(PrinterDriver printerDriver) {
		// The init sequence is: initPrinter, default line spacing, a custom spacing only when the
		// driver's value is above 0, then the driver's character-set table. Exceptions are
		// printed, and whatever bytes were collected are still returned.
		Printer mPrinter = new Printer(printerDriver);
		byte[] bs = null;
		try {
			mPrinter.initPrinter();
			mPrinter.setDefaultLineSpacing();
			if (printerDriver.getPrinterLineSpacing() > 0)
				mPrinter.setLineSpacing(printerDriver.getPrinterLineSpacing());

			mPrinter.setCharSet(printerDriver.getCharSetTable());

		} catch (Exception e) {
			e.printStackTrace();
		}
		bs = mPrinter.getBytes();
		return bs;
	}

	/**
	 * Kassenlade ОТКРЫТЬ КАССОВЫЙ ЯЩИК
	 * 
	 * @return
	 */
	public static byte[] getOpenCashbox(PrinterDriver printerDriver) {
		// The init is followed by Printer.openKassenLade. On failure the partial bytes are
		// returned.
		Printer mPrinter = new Printer(printerDriver);
		byte[] bs = null;
		try {
			mPrinter.initPrinter();
			mPrinter.openKassenLade();
		} catch (Exception e) {
			e.printStackTrace();
		}
		bs = mPrinter.getBytes();
		return bs;
	}

	/**
	 * Papier schneiden (CUT)
	 * 
	 * @return
	 */
	public static byte[] getCutPaper(PrinterDriver printerDriver) {
		// Init and default spacing, then spacing 25 and seven line feeds, so the last printed line
		// clears the cutter before doCutPaper.
		Printer mPrinter = new Printer(printerDriver);
		byte[] bs = null;
		try {
			mPrinter.initPrinter();
			mPrinter.setDefaultLineSpacing();
			mPrinter.setLineSpacing(25);
			mPrinter.printLF(7);
			mPrinter.doCutPaper();
		} catch (Exception e) {
			e.printStackTrace();
		}
		bs = mPrinter.getBytes();
		return bs;
	}

}
