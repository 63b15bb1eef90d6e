/*
 * Builds an in-memory byte stream for an ESC/POS receipt printer. Printer commands are appended as
 * fixed byte sequences, and text is converted character by character into a single-byte code page,
 * all into one Vector<Byte> buffer that getBytes copies out for sending. The command sequences and
 * several parameter values start as ESC/POS defaults. init replaces them from a PrinterDriver when
 * one is passed to the constructor, and the driver can also switch command output off. Only
 * initPrinter and setByteArray empty or replace the buffer, so bytes from an earlier job stay
 * until one of them is called. Text flows from printText through getByteArrayFromText into one of
 * two table-driven converters, which drop every character they have no mapping for.
 */
package de.meltadex.gastronetterminal.print;

import de.meltadex.gastronetterminal.bean.PrinterDriver;

import java.util.Arrays;
import java.util.Vector;

/**
 * Each instance has its own buffer, driver and command arrays, but the public static int values
 * below belong to the class and are shared by every instance.
 */
public class Printer {

	private static String LOG_TAG = Printer.class.getSimpleName();
	private static final boolean PRINT_LOG = false;

	// ESC/POS Befehle
	public static int TEXT_ALIGN_LEFT = 0x30;
	/**
	 * Like TEXT_ALIGN_LEFT, these are static and not final, and init overwrites all three from a
	 * driver. A caller reading Printer.TEXT_ALIGN_CENTER therefore gets the value of the most
	 * recently constructed driver-backed Printer, or the ESC/POS default if there was none.
	 */
	public static int TEXT_ALIGN_CENTER = 0x31;
	public static int TEXT_ALIGN_RIGHT = 0x32;

	/**
	 * Mode byte values for printNVImage. They are static and are replaced from the driver in init,
	 * just like the alignment values.
	 */
	public static int PRINT_NV_IMAGE_NORMAL = 0x30;
	public static int PRINT_NV_IMAGE_DOUBLE_WIDTH = 0x31;
	public static int PRINT_NV_IMAGE_DOUBLE_HEIGHT = 0x32;
	public static int PRINT_NV_IMAGE_QUADRUPLE = 0x33;

	/**
	 * Code table numbers meant as the argument of setCharSet, which sends them after the ESC t
	 * command. init never changes them. Sending one does not change which conversion table
	 * printText uses.
	 */
	public static int PC437_USA_STANDARD_EUROPE = 0x00;
	public static int KATAKANA = 0x01;
	public static int PC850_MULTILINGUAL = 0x02;
	public static int PC860_PORTUGUESE = 0x03;
	public static int PC863_CANADIAN_FRENCH = 0x04;
	public static int PC865_NORDIC = 0x05;
	public static int WPC1252 = 0x10; //  Windows-1252
	public static int PC866_CYRILLIC_2 = 0x11; //  Cyrillic #2
	public static int PC852_LATIN_2 = 0x12; //  Latin 2
	public static int PC858_EURO = 0x13; //  Euro

	/**
	 * Instance command sequences, each an ESC/POS default until init replaces it with the driver's
	 * array. LINE_FEED_BYTES is a single LF by default and is also what a line break inside
	 * printed text turns into.
	 */
	private byte[] LINE_FEED_BYTES = new byte[] { 0x0a };
	/**
	 * ESC @, the ESC/POS initialize command, emitted by initPrinter right after the buffer is
	 * cleared.
	 */
	private byte[] INIT_PRINTER_BYTES = new byte[] { 27, 64 };
	/**
	 * ESC i, emitted alone by doCutPaper.
	 */
	private byte[] CUT_PAPER_BYTES = new byte[] { 27, 105 };
	/**
	 * ESC p followed by the drawer pin selector 0 and two pulse timing bytes, appended in full by
	 * openKassenLade. No caller-supplied value is involved.
	 */
	private byte[] OPEN_CASHBOX_BYTES = new byte[] { 27, 112, 0x00, 0x78, 0x78 };

	private byte[] SET_PRINT_MODE_BYTES = new byte[] { 27, 33 }; // gefolgt von 1 Byte Druckmodus
	/**
	 * ESC t, written by setCharSet in front of the code table number.
	 */
	private byte[] SET_CHAR_SET_BYTES = new byte[] { 27, 116 }; // gefolgt von 1 Byte Zeichensatz

	private byte[] SET_TEXT_ALIGN_BYTES = new byte[] { 27, 97 }; // gefolgt von 1 Byte Ausrichtung
	/**
	 * ESC 2 takes no parameter. ESC 3 below needs the spacing byte that setLineSpacing appends.
	 */
	private byte[] SET_DEFAULT_LINE_SPACING_BYTES = new byte[] { 27, 50 }; // Standard-Zeilenabstand
	private byte[] SET_LINE_SPACING_BYTES = new byte[] { 27, 51 }; // gefolgt von 1 Byte Zeilenabstand

	private byte[] PRINT_NV_IMAGE_BYTES = new byte[] { 0x1c, 112, 1 }; // druckt NV-Bild 1, gefolgt von 1 Byte Modus

	private byte[] SET_NEGATIVE_POSITIVE_PRINT_MODE_BYTES = new byte[] { 0x1d,	66 }; // gefolgt von 1 Byte: 1 = negativ, 0 = normal

	/**
	 * May be null. In that case init keeps every default, and useESCPOS stays true.
	 */
	private PrinterDriver printerDriver;
	/**
	 * Gate checked by every command method. printText, addByte and addBytes never look at it.
	 */
	private boolean useESCPOS = true;
	/**
	 * Selects which converter getByteArrayFromText calls. It is set back to PC437 in init and
	 * again at the start of every text conversion.
	 */
	private int aktiveCharSet = PC437_USA_STANDARD_EUROPE;

	/**
	 * The output buffer, holding one boxed Byte per output byte. getByteArray hands out this same
	 * Vector and setByteArray swaps it, so outside code can share or replace it.
	 */
	private Vector<Byte> byteArray;

	/**
	 * The driver may be null. The buffer exists only after init, so no append can run before the
	 * constructor finishes.
	 */
	public Printer(PrinterDriver printerDriver) {
		this.printerDriver = printerDriver;
		// Every append method, and initPrinter, use byteArray, which is null until init assigns
		// it. That is why init must run here.
		init();
	}

	/**
	 * Creates a fresh, empty buffer. Then, only when a driver is present, it copies every command
	 * array and parameter value from the driver and takes the driver's decision on whether
	 * commands are emitted at all.
	 */
	private void init() {
		byteArray = new Vector<Byte>();
		// Befehle und Werte aus dem Druckertreiber übernehmen
		// Printerdriver ist nicht notwendigerweise vorhanden
		if (this.printerDriver != null) {

			// Each assignment replaces the default wholesale. The driver's array length decides
			// how many bytes the command emits, so a driver can supply sequences longer or shorter
			// than the defaults.
			INIT_PRINTER_BYTES = printerDriver.getInitPrinterCommand();

			// These assignments write static fields, so constructing a Printer with a driver
			// changes the alignment values seen by every other Printer and by every caller that
			// reads the constants.
			TEXT_ALIGN_LEFT = printerDriver.getTextAlignLeftValue();
			TEXT_ALIGN_CENTER = printerDriver.getTextAlignCenterValue();
			TEXT_ALIGN_RIGHT = printerDriver.getTextAlignRightValue();
			SET_TEXT_ALIGN_BYTES = printerDriver.getSetTextAlignCommand();

			// LINE_FEED_BYTES serves both printLF and the newline handling in the two text
			// converters. The converters grow their arrays by its length, so a multi-byte feed
			// from the driver works in both places.
			LINE_FEED_BYTES = printerDriver.getLineFeedCommand();
			CUT_PAPER_BYTES = printerDriver.getCutParerCommand();

			OPEN_CASHBOX_BYTES = printerDriver.getOpenCashBoxCommand();
			SET_PRINT_MODE_BYTES = printerDriver.getSetPrintModeCommand();
			SET_CHAR_SET_BYTES = printerDriver.getSetCharsetCommand();

			SET_DEFAULT_LINE_SPACING_BYTES = printerDriver
					.getSetDefaultLineSpacingCommand();
			SET_LINE_SPACING_BYTES = printerDriver.getSetLineSpacingCommand();

			PRINT_NV_IMAGE_BYTES = printerDriver.getPrintNVImageCommand();
			// The NV-image mode values are static as well, so they also follow the last
			// driver-backed construction.
			PRINT_NV_IMAGE_NORMAL = printerDriver
					.getPrintNVImageNormalValue();
			PRINT_NV_IMAGE_DOUBLE_WIDTH = printerDriver
					.getPrintNVImageDoubleWidthValue();
			PRINT_NV_IMAGE_DOUBLE_HEIGHT = printerDriver
					.getPrintNVImageDoubleHeightValue();
			PRINT_NV_IMAGE_QUADRUPLE = printerDriver
					.getPrintNVImageQuadrupleValue();

			aktiveCharSet = PC437_USA_STANDARD_EUROPE; // Zeichensatz zurücksetzen
			useESCPOS = true;
			// When the driver reports false, every command method adds nothing. printText,
			// addByte and addBytes still append, and line breaks in
			// text still produce LINE_FEED_BYTES.
			useESCPOS = printerDriver.isUseESCPOS();
		}
	}

	/**
	 * Like the other command methods, this one adds nothing while useESCPOS is false; otherwise it
	 * appends three bytes: the two command bytes and 1 or 0.
	 */
	public void setNegativPositivePrintMode(boolean negativ) {
		if (!useESCPOS) {
			return;
		}
		// GS B per ESC/POS, which turns reverse (white on black) printing on or off. The parameter
		// byte appended next carries the choice.
		addBytes(SET_NEGATIVE_POSITIVE_PRINT_MODE_BYTES);
		if (negativ) {
			addByte((byte) 1);
		} else {
			addByte((byte) 0);
		}

	}

	/**
	 * Appends LINE_FEED_BYTES anzahl times by calling printLF, so a count of zero or below adds
	 * nothing, and so does any count while commands are off. Example: anzahl 3 with the default
	 * feed adds 0x0a three times.
	 */
	public void printLF(int anzahl) {
		for (int i = 0; i < anzahl; i++) {
			printLF();
		}
	}

	/**
	 * Here line feeds count as commands, unlike line breaks inside printText, which become
	 * LINE_FEED_BYTES regardless of useESCPOS.
	 */
	public void printLF() {
		if (useESCPOS) {
			addBytes(LINE_FEED_BYTES);
		}
	}

	public void initPrinter() {
		// The clear runs before the useESCPOS check, so it empties the buffer even when commands
		// are off. Everything added earlier, text included, is lost, which makes this the call
		// that starts a new job.
		byteArray.clear(); // Puffer vor dem Init leeren
		if (useESCPOS) {
			addBytes(INIT_PRINTER_BYTES);
		}
	}

	public void setDefaultLineSpacing() {
		if (useESCPOS) {
			addBytes(SET_DEFAULT_LINE_SPACING_BYTES);
		}
	}

	/**
	 * value is cast to byte, so only its low 8 bits are sent: 0x130 goes out as 0x30, and 255 as
	 * 0xFF. Both appends test the same flag, and nothing changes it in between, so the command and
	 * its parameter go out together or not at all.
	 */
	public void setLineSpacing(int value) {
		if (useESCPOS) {
			addBytes(SET_LINE_SPACING_BYTES);
		}
		if (useESCPOS) {
			addByte((byte) (value));
		}
	}

	/**
	 * Sends only the printer-side code table command. It leaves aktiveCharSet untouched, and the
	 * table used to convert text is picked separately in getByteArrayFromText. Example with
	 * defaults: PC858_EURO appends 27 116 0x13.
	 */
	public void setCharSet(int value) {
		if (useESCPOS) {
			addBytes(SET_CHAR_SET_BYTES);
		}
		if (useESCPOS) {
			addByte((byte) (value));
		}
	}

	/**
	 * Meant for TEXT_ALIGN_LEFT, TEXT_ALIGN_CENTER or TEXT_ALIGN_RIGHT, whose values may come from
	 * the driver. With the defaults, setTextAlign(TEXT_ALIGN_CENTER) appends 27 97 0x31.
	 */
	public void setTextAlign(int value) {
		if (useESCPOS) {
			addBytes(SET_TEXT_ALIGN_BYTES);
		}
		if (useESCPOS) {
			addByte((byte) (value));
		}
	}

	/**
	 * setzt den Druckmodus aus vier Schaltern
	 * 
	 * @param isStatusCompressedMode setzt Bit 0
	 * @param isStatusEmphasisedMode setzt Bit 1
	 * @param isStatusDoubleHeight setzt Bit 3
	 * @param isStatusDoubleWidth setzt Bit 7
	 */
	public void setPrintMode(boolean isStatusCompressedMode,
			boolean isStatusEmphasisedMode, boolean isStatusDoubleHeight,
			boolean isStatusDoubleWidth) {

		// The flags are ORed in independently, so any combination is possible and argument order
		// does not matter. Example: compressed plus double width gives 0x01 | 0x80 = 0x81, which
		// the final cast turns into the Java byte -127 with the same bit pattern. Emphasised plus
		// double height gives 0x0A.
		int printMode = 0;
		if (isStatusCompressedMode) {
			printMode = printMode | 0x01; // Bit 0
		}
		if (isStatusEmphasisedMode) {
			printMode = printMode | 0x02; // Bit 1
		}

		if (isStatusDoubleHeight) {
			printMode = printMode | 0x08; // Bit 3
		}

		if (isStatusDoubleWidth) {
			printMode = printMode | 0x80; // Bit 7
		}

		// The mode byte is computed even when commands are off. Only the two appends are skipped.
		if (useESCPOS) {
			addBytes(SET_PRINT_MODE_BYTES);
		}
		if (useESCPOS) {
			addByte((byte) (printMode));
		}
	}

	/**
	 * setzt den Druckmodus bitweise, je ein Schalter für Bit 0 bis Bit 7
	 */
	public void setPrintMode(boolean bit0, boolean bit1,
			boolean bit2, boolean bit3,
			boolean bit4, boolean bit5,
			boolean bit6, boolean bit7) {

		// Unlike the four-flag overload, this one can also set bits 2, 4, 5 and 6, which that
		// overload never sets. bitN contributes 1 << N, so bit0 and bit4 alone give 0x11, and all
		// eight give 0xFF.
		int printMode = 0x00;

		if (bit0) {
			printMode = printMode | 0x01;
		}
		if (bit1) {
			printMode = printMode | 0x02;
		}
		if (bit2) {
			printMode = printMode | 0x04;
		}
		if (bit3) {
			printMode = printMode | 0x08;
		}
		if (bit4) {
			printMode = printMode | 0x10;
		}
		if (bit5) {
			printMode = printMode | 0x20;
		}
		if (bit6) {
			printMode = printMode | 0x40;
		}
		if (bit7) {
			printMode = printMode | 0x80;
		}

		// As in the other overload, the command and its mode byte are appended together or not at
		// all.
		if (useESCPOS) {
			addBytes(SET_PRINT_MODE_BYTES);
		}
		if (useESCPOS) {
			addByte((byte) (printMode));
		}
	}

	/**
	 * Appends only CUT_PAPER_BYTES, with no line feed of its own in front of it.
	 */
	public void doCutPaper() {
		if (useESCPOS) {
			addBytes(CUT_PAPER_BYTES);
		}
	}

	/**
	 * Takes no parameter. The pin and timing come entirely from OPEN_CASHBOX_BYTES, either the
	 * default or the driver's array.
	 */
	public void openKassenLade() {
		if (useESCPOS) {
			addBytes(OPEN_CASHBOX_BYTES);
		}
	}

	/**
	 * The image number is fixed inside PRINT_NV_IMAGE_BYTES (1 by default), and only the mode is a
	 * parameter. Example with defaults: PRINT_NV_IMAGE_QUADRUPLE appends 0x1c 112 1 0x33.
	 */
	public void printNVImage(int printMode) {
		if (useESCPOS) {
			addBytes(PRINT_NV_IMAGE_BYTES);
		}
		if (useESCPOS) {
			addByte((byte) (printMode));
		}

	}

	/**
	 * Fügt die Bytes des Textes dem Byte-Array dieser Klasse hinzu
	 * 
	 * @param text
	 *            String, der hinzugefügt werden soll
	 */
	public void printText(String text) {
		// Text is added whether or not commands are enabled. Any exception from the conversion,
		// such as a NullPointerException for null text, is printed and swallowed, and nothing from
		// that call reaches the buffer, because the conversion finishes before addBytes starts.
		try {
			addBytes(getByteArrayFromText(text));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Erzeugt byte-Array aus dem Byte-Vector-Objekt
	 * 
	 * @param v
	 *            Byte-Vector-Objekt
	 * @return byte-Array des Byte-Vector-Objekts
	 */
	private byte[] createByteArrayFromVector(Vector v) {
		// Works on an untyped Vector by casting each element to Byte. A non-Byte element throws
		// ClassCastException, and a null element throws NullPointerException at byteValue.
		byte[] bytearray = new byte[v.size()];

		for (int i = 0; i < v.size(); i++) {
			bytearray[i] = ((Byte) v.get(i)).byteValue();
		}

		return bytearray;
	}

	/**
	 * Appends one raw byte without checking useESCPOS, so a caller can still add command bytes
	 * after the driver has switched command output off.
	 */
	public void addByte(byte value) {
		byteArray.add(new Byte(value));
	}

	/**
	 * Copies the bytes in order into the buffer at call time, so later changes to dataBytes do not
	 * reach the buffer. A null array throws NullPointerException here, and the command methods
	 * that call this do not catch it.
	 */
	public void addBytes(byte[] dataBytes) {
		for (int i = 0; i < dataBytes.length; i++) {
			byteArray.add(new Byte(dataBytes[i]));
		}
	}

	/**
	 * Picks the conversion table by aktiveCharSet and returns a new array that printText appends
	 * right away. Nothing in the buffer is touched here.
	 */
	private byte[] getByteArrayFromText(String text) {
		byte[] bytearray = new byte[0];

		// der Zeichensatz wird hier immer auf PC437 gesetzt
		aktiveCharSet = PC437_USA_STANDARD_EUROPE;

		if (aktiveCharSet == PC437_USA_STANDARD_EUROPE) {
			bytearray = getByteArrayFromUTF8TextToPC437(text);
		}

		if (aktiveCharSet == PC866_CYRILLIC_2) {
			bytearray = getByteArrayFromUTF8TextToPC866(text);

		}

		return bytearray;
	}

	/**
	 * Returns a fresh copy, so the caller can keep or send it while the buffer goes on changing.
	 * An empty buffer gives a zero-length array, and the buffer is not cleared by this call.
	 */
	public byte[] getBytes() {

		byte[] newArray = new byte[byteArray.size()];
		for (int i = 0; i < byteArray.size(); i++) {
			newArray[i] = byteArray.get(i).byteValue();
		}

		return newArray;
	}

	/**
	 * Returns the live buffer, not a copy. Changes made through it show up in later getBytes
	 * results, and appends made here show up in it.
	 */
	public Vector<Byte> getByteArray() {
		return byteArray;
	}

	/**
	 * Replaces the buffer reference, so the Vector passed in is shared with the caller from then
	 * on. Passing null makes every later append, and initPrinter's clear, throw
	 * NullPointerException.
	 */
	public void setByteArray(Vector<Byte> byteArray) {
		this.byteArray = byteArray;
	}

	/**
	 * Maps each character through a fixed chain of tests. Printable ASCII from space to tilde
	 * keeps its own code, eight non-ASCII characters get single high bytes, and a character equal
	 * to the line separator becomes LINE_FEED_BYTES. Every other character, such as a tab, is
	 * dropped. Example: "Grüße 5€" gives 47 72 81 E1 65 20 35 EE, eight bytes.
	 */
	private byte[] getByteArrayFromUTF8TextToPC437(String textToConvert) {
		// Sized for one byte per character, the most any mapped character other than a line break
		// produces. Line breaks grow the array, and the copy at the end trims the unused tail.
		byte[] convertedBytes = new byte[textToConvert.length()];
		// lastByte is the next write position, and at the end it is the number of bytes produced.
		// It advances only after a character was converted.
		int lastByte = 0;

		//converting string
		for (int i = 0; i < textToConvert.length(); i++) {

			// Both branches yield exactly one character. substring(i) is kept only when i is the
			// last index before any growth, where it is that last character anyway. So a
			// two-character separator such as \r\n never matches, and each half of a surrogate
			// pair is tested, and dropped, on its own.
			String stelle = textToConvert.substring(i);

			if (i < (convertedBytes.length - 1)) {
				stelle = textToConvert.substring(i, i + 1); // einzelnes Zeichen
			}

			// nicht zugeordnete Zeichen werden übersprungen
			boolean wurde_gewandelt = false;
			// wurde_gewandelt makes the chain act like else-if: once a test matched, the later
			// ones are skipped. If none matched, the write position stays where it was, and the
			// next character is written into the same slot.
			if (!wurde_gewandelt && stelle.equals(" ")) {
				convertedBytes[lastByte] = (byte) 32;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("!")) {
				convertedBytes[lastByte] = (byte) 0x21;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\"")) {
				convertedBytes[lastByte] = (byte) 0x22;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("#")) {
				convertedBytes[lastByte] = (byte) 0x23;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("$")) {
				convertedBytes[lastByte] = (byte) 0x24;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("%")) {
				convertedBytes[lastByte] = (byte) 0x25;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("&")) {
				convertedBytes[lastByte] = (byte) 0x26;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("'")) {
				convertedBytes[lastByte] = (byte) 0x27;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("(")) {
				convertedBytes[lastByte] = (byte) 0x28;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(")")) {
				convertedBytes[lastByte] = (byte) 0x29;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("*")) {
				convertedBytes[lastByte] = (byte) 0x2a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("+")) {
				convertedBytes[lastByte] = (byte) 0x2b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(",")) {
				convertedBytes[lastByte] = (byte) 0x2c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("-")) {
				convertedBytes[lastByte] = (byte) 0x2d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(".")) {
				convertedBytes[lastByte] = (byte) 0x2e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("/")) {
				convertedBytes[lastByte] = (byte) 0x2f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("0")) {
				convertedBytes[lastByte] = (byte) 0x30;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("1")) {
				convertedBytes[lastByte] = (byte) 0x31;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("2")) {
				convertedBytes[lastByte] = (byte) 0x32;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("3")) {
				convertedBytes[lastByte] = (byte) 0x33;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("4")) {
				convertedBytes[lastByte] = (byte) 0x34;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("5")) {
				convertedBytes[lastByte] = (byte) 0x35;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("6")) {
				convertedBytes[lastByte] = (byte) 0x36;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("7")) {
				convertedBytes[lastByte] = (byte) 0x37;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("8")) {
				convertedBytes[lastByte] = (byte) 0x38;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("9")) {
				convertedBytes[lastByte] = (byte) 0x39;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(":")) {
				convertedBytes[lastByte] = (byte) 0x3a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(";")) {
				convertedBytes[lastByte] = (byte) 0x3b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("<")) {
				convertedBytes[lastByte] = (byte) 0x3c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("=")) {
				convertedBytes[lastByte] = (byte) 0x3d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(">")) {
				convertedBytes[lastByte] = (byte) 0x3e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("?")) {
				convertedBytes[lastByte] = (byte) 0x3f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("@")) {
				convertedBytes[lastByte] = (byte) 0x40;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("A")) {
				convertedBytes[lastByte] = (byte) 0x41;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("B")) {
				convertedBytes[lastByte] = (byte) 0x42;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("C")) {
				convertedBytes[lastByte] = (byte) 0x43;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("D")) {
				convertedBytes[lastByte] = (byte) 0x44;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("E")) {
				convertedBytes[lastByte] = (byte) 0x45;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("F")) {
				convertedBytes[lastByte] = (byte) 0x46;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("G")) {
				convertedBytes[lastByte] = (byte) 0x47;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("H")) {
				convertedBytes[lastByte] = (byte) 0x48;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("I")) {
				convertedBytes[lastByte] = (byte) 0x49;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("J")) {
				convertedBytes[lastByte] = (byte) 0x4a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("K")) {
				convertedBytes[lastByte] = (byte) 0x4b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("L")) {
				convertedBytes[lastByte] = (byte) 0x4c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("M")) {
				convertedBytes[lastByte] = (byte) 0x4d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("N")) {
				convertedBytes[lastByte] = (byte) 0x4e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("O")) {
				convertedBytes[lastByte] = (byte) 0x4f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("P")) {
				convertedBytes[lastByte] = (byte) 0x50;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("Q")) {
				convertedBytes[lastByte] = (byte) 0x51;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("R")) {
				convertedBytes[lastByte] = (byte) 0x52;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("S")) {
				convertedBytes[lastByte] = (byte) 0x53;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("T")) {
				convertedBytes[lastByte] = (byte) 0x54;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("U")) {
				convertedBytes[lastByte] = (byte) 0x55;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("V")) {
				convertedBytes[lastByte] = (byte) 0x56;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("W")) {
				convertedBytes[lastByte] = (byte) 0x57;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("X")) {
				convertedBytes[lastByte] = (byte) 0x58;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("Y")) {
				convertedBytes[lastByte] = (byte) 0x59;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("Z")) {
				convertedBytes[lastByte] = (byte) 0x5a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("[")) {
				convertedBytes[lastByte] = (byte) 0x5b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\\")) {
				convertedBytes[lastByte] = (byte) 0x5c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("]")) {
				convertedBytes[lastByte] = (byte) 0x5d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("^")) {
				convertedBytes[lastByte] = (byte) 0x5e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("_")) {
				convertedBytes[lastByte] = (byte) 0x5f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("`")) {
				convertedBytes[lastByte] = (byte) 0x60;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("a")) {
				convertedBytes[lastByte] = (byte) 0x61;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("b")) {
				convertedBytes[lastByte] = (byte) 0x62;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("c")) {
				convertedBytes[lastByte] = (byte) 0x63;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("d")) {
				convertedBytes[lastByte] = (byte) 0x64;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("e")) {
				convertedBytes[lastByte] = (byte) 0x65;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("f")) {
				convertedBytes[lastByte] = (byte) 0x66;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("g")) {
				convertedBytes[lastByte] = (byte) 0x67;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("h")) {
				convertedBytes[lastByte] = (byte) 0x68;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("i")) {
				convertedBytes[lastByte] = (byte) 0x69;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("j")) {
				convertedBytes[lastByte] = (byte) 0x6a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("k")) {
				convertedBytes[lastByte] = (byte) 0x6b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("l")) {
				convertedBytes[lastByte] = (byte) 0x6c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("m")) {
				convertedBytes[lastByte] = (byte) 0x6d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("n")) {
				convertedBytes[lastByte] = (byte) 0x6e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("o")) {
				convertedBytes[lastByte] = (byte) 0x6f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("p")) {
				convertedBytes[lastByte] = (byte) 0x70;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("q")) {
				convertedBytes[lastByte] = (byte) 0x71;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("r")) {
				convertedBytes[lastByte] = (byte) 0x72;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("s")) {
				convertedBytes[lastByte] = (byte) 0x73;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("t")) {
				convertedBytes[lastByte] = (byte) 0x74;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("u")) {
				convertedBytes[lastByte] = (byte) 0x75;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("v")) {
				convertedBytes[lastByte] = (byte) 0x76;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("w")) {
				convertedBytes[lastByte] = (byte) 0x77;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("x")) {
				convertedBytes[lastByte] = (byte) 0x78;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("y")) {
				convertedBytes[lastByte] = (byte) 0x79;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("z")) {
				convertedBytes[lastByte] = (byte) 0x7a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("{")) {
				convertedBytes[lastByte] = (byte) 0x7b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("|")) {
				convertedBytes[lastByte] = (byte) 0x7c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("}")) {
				convertedBytes[lastByte] = (byte) 0x7d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("~")) {
				convertedBytes[lastByte] = (byte) 0x7e;
				wurde_gewandelt = true;
			}
			// Beyond ASCII, this table knows only Ä, ä, Ö, ö, Ü, ü, ß and the euro sign. Other
			// accented letters, such as é, are dropped.
			if (!wurde_gewandelt && stelle.equals("\u00c4")) {
				convertedBytes[lastByte] = (byte) 0x8e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u00e4")) {
				convertedBytes[lastByte] = (byte) 0x84;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u00d6")) {
				convertedBytes[lastByte] = (byte) 0x99;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u00f6")) {
				convertedBytes[lastByte] = (byte) 0x94;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u00dc")) {
				convertedBytes[lastByte] = (byte) 0x9a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u00fc")) {
				convertedBytes[lastByte] = (byte) 0x81;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u00df")) {
				convertedBytes[lastByte] = (byte) 0xE1;
				wurde_gewandelt = true;
			}
			// Values above 0x7F become negative Java bytes with the same bit pattern: 0xEE is
			// stored as -18 and still reaches the printer as 0xEE.
			if (!wurde_gewandelt && stelle.equals("\u20ac")) {
				convertedBytes[lastByte] = (byte) 0xEE;
				wurde_gewandelt = true;
			}
			// Zeilenumbruch durch die Zeilenvorschub-Bytes ersetzen
			if (!wurde_gewandelt && stelle.equals(System.getProperty("line.separator"))) {
				int lfByteCount = LINE_FEED_BYTES.length;
				// The array grows by the full feed length even though the newline's own slot is
				// reused, so one position per line break stays unused. Example with a two-byte
				// feed: "a\nb" starts at length 3 and grows to 5. 'a' lands at 0, the feed at 1
				// and 2, 'b' at 3, and slot 4 is cut off by the trim at the end.
				convertedBytes = Arrays.copyOf(convertedBytes, convertedBytes.length + lfByteCount);
				// The feed is written starting at lastByte, the slot this newline would have used,
				// so the default one-byte feed simply takes that slot.
				for (int i1 = 0; i1 < lfByteCount; i1++) {
					convertedBytes[lastByte + i1] = LINE_FEED_BYTES[i1];
				}
				// Moves ahead by all but one of the feed bytes, because the shared increment below
				// adds the last one. With the default one-byte feed, this adds 0 here and 1 below.
				lastByte = lastByte + (lfByteCount - 1);
				wurde_gewandelt = true;
			}

			// Example: "a\tb" writes a at 0, the tab leaves lastByte at 1, b lands at 1, and the
			// final copy returns two bytes.
			if (wurde_gewandelt) {
				// nächste Schreibposition
				lastByte++;
			}

		}
		// The array is trimmed to lastByte, so the unused slots left by skipped characters and by
		// line-break growth are not returned.
		return Arrays.copyOf(convertedBytes, lastByte);
	}

	/**
	 * Same rules as the PC437 method, including the single-char line separator match, the skipped
	 * characters and the trimmed result. Only the table past ASCII differs.
	 */
	private byte[] getByteArrayFromUTF8TextToPC866(String textToConvert) {
		byte[] convertedBytes = new byte[textToConvert.length()];
		int lastByte = 0;
		//converting string
		for (int i = 0; i < textToConvert.length(); i++) {

			String stelle = textToConvert.substring(i);

			if (i < (convertedBytes.length - 1)) {
				stelle = textToConvert.substring(i, i + 1); // einzelnes Zeichen
			}
			// nicht zugeordnete Zeichen werden übersprungen
			boolean wurde_gewandelt = false;
			if (!wurde_gewandelt && stelle.equals(" ")) {
				convertedBytes[lastByte] = (byte) 32;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("!")) {
				convertedBytes[lastByte] = (byte) 0x21;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\"")) {
				convertedBytes[lastByte] = (byte) 0x22;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("#")) {
				convertedBytes[lastByte] = (byte) 0x23;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("$")) {
				convertedBytes[lastByte] = (byte) 0x24;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("%")) {
				convertedBytes[lastByte] = (byte) 0x25;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("&")) {
				convertedBytes[lastByte] = (byte) 0x26;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("'")) {
				convertedBytes[lastByte] = (byte) 0x27;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("(")) {
				convertedBytes[lastByte] = (byte) 0x28;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(")")) {
				convertedBytes[lastByte] = (byte) 0x29;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("*")) {
				convertedBytes[lastByte] = (byte) 0x2a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("+")) {
				convertedBytes[lastByte] = (byte) 0x2b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(",")) {
				convertedBytes[lastByte] = (byte) 0x2c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("-")) {
				convertedBytes[lastByte] = (byte) 0x2d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(".")) {
				convertedBytes[lastByte] = (byte) 0x2e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("/")) {
				convertedBytes[lastByte] = (byte) 0x2f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("0")) {
				convertedBytes[lastByte] = (byte) 0x30;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("1")) {
				convertedBytes[lastByte] = (byte) 0x31;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("2")) {
				convertedBytes[lastByte] = (byte) 0x32;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("3")) {
				convertedBytes[lastByte] = (byte) 0x33;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("4")) {
				convertedBytes[lastByte] = (byte) 0x34;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("5")) {
				convertedBytes[lastByte] = (byte) 0x35;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("6")) {
				convertedBytes[lastByte] = (byte) 0x36;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("7")) {
				convertedBytes[lastByte] = (byte) 0x37;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("8")) {
				convertedBytes[lastByte] = (byte) 0x38;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("9")) {
				convertedBytes[lastByte] = (byte) 0x39;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(":")) {
				convertedBytes[lastByte] = (byte) 0x3a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(";")) {
				convertedBytes[lastByte] = (byte) 0x3b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("<")) {
				convertedBytes[lastByte] = (byte) 0x3c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("=")) {
				convertedBytes[lastByte] = (byte) 0x3d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals(">")) {
				convertedBytes[lastByte] = (byte) 0x3e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("?")) {
				convertedBytes[lastByte] = (byte) 0x3f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("@")) {
				convertedBytes[lastByte] = (byte) 0x40;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("A")) {
				convertedBytes[lastByte] = (byte) 0x41;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("B")) {
				convertedBytes[lastByte] = (byte) 0x42;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("C")) {
				convertedBytes[lastByte] = (byte) 0x43;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("D")) {
				convertedBytes[lastByte] = (byte) 0x44;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("E")) {
				convertedBytes[lastByte] = (byte) 0x45;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("F")) {
				convertedBytes[lastByte] = (byte) 0x46;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("G")) {
				convertedBytes[lastByte] = (byte) 0x47;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("H")) {
				convertedBytes[lastByte] = (byte) 0x48;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("I")) {
				convertedBytes[lastByte] = (byte) 0x49;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("J")) {
				convertedBytes[lastByte] = (byte) 0x4a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("K")) {
				convertedBytes[lastByte] = (byte) 0x4b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("L")) {
				convertedBytes[lastByte] = (byte) 0x4c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("M")) {
				convertedBytes[lastByte] = (byte) 0x4d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("N")) {
				convertedBytes[lastByte] = (byte) 0x4e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("O")) {
				convertedBytes[lastByte] = (byte) 0x4f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("P")) {
				convertedBytes[lastByte] = (byte) 0x50;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("Q")) {
				convertedBytes[lastByte] = (byte) 0x51;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("R")) {
				convertedBytes[lastByte] = (byte) 0x52;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("S")) {
				convertedBytes[lastByte] = (byte) 0x53;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("T")) {
				convertedBytes[lastByte] = (byte) 0x54;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("U")) {
				convertedBytes[lastByte] = (byte) 0x55;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("V")) {
				convertedBytes[lastByte] = (byte) 0x56;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("W")) {
				convertedBytes[lastByte] = (byte) 0x57;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("X")) {
				convertedBytes[lastByte] = (byte) 0x58;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("Y")) {
				convertedBytes[lastByte] = (byte) 0x59;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("Z")) {
				convertedBytes[lastByte] = (byte) 0x5a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("[")) {
				convertedBytes[lastByte] = (byte) 0x5b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\\")) {
				convertedBytes[lastByte] = (byte) 0x5c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("]")) {
				convertedBytes[lastByte] = (byte) 0x5d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("^")) {
				convertedBytes[lastByte] = (byte) 0x5e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("_")) {
				convertedBytes[lastByte] = (byte) 0x5f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("`")) {
				convertedBytes[lastByte] = (byte) 0x60;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("a")) {
				convertedBytes[lastByte] = (byte) 0x61;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("b")) {
				convertedBytes[lastByte] = (byte) 0x62;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("c")) {
				convertedBytes[lastByte] = (byte) 0x63;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("d")) {
				convertedBytes[lastByte] = (byte) 0x64;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("e")) {
				convertedBytes[lastByte] = (byte) 0x65;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("f")) {
				convertedBytes[lastByte] = (byte) 0x66;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("g")) {
				convertedBytes[lastByte] = (byte) 0x67;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("h")) {
				convertedBytes[lastByte] = (byte) 0x68;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("i")) {
				convertedBytes[lastByte] = (byte) 0x69;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("j")) {
				convertedBytes[lastByte] = (byte) 0x6a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("k")) {
				convertedBytes[lastByte] = (byte) 0x6b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("l")) {
				convertedBytes[lastByte] = (byte) 0x6c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("m")) {
				convertedBytes[lastByte] = (byte) 0x6d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("n")) {
				convertedBytes[lastByte] = (byte) 0x6e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("o")) {
				convertedBytes[lastByte] = (byte) 0x6f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("p")) {
				convertedBytes[lastByte] = (byte) 0x70;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("q")) {
				convertedBytes[lastByte] = (byte) 0x71;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("r")) {
				convertedBytes[lastByte] = (byte) 0x72;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("s")) {
				convertedBytes[lastByte] = (byte) 0x73;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("t")) {
				convertedBytes[lastByte] = (byte) 0x74;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("u")) {
				convertedBytes[lastByte] = (byte) 0x75;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("v")) {
				convertedBytes[lastByte] = (byte) 0x76;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("w")) {
				convertedBytes[lastByte] = (byte) 0x77;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("x")) {
				convertedBytes[lastByte] = (byte) 0x78;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("y")) {
				convertedBytes[lastByte] = (byte) 0x79;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("z")) {
				convertedBytes[lastByte] = (byte) 0x7a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("{")) {
				convertedBytes[lastByte] = (byte) 0x7b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("|")) {
				convertedBytes[lastByte] = (byte) 0x7c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("}")) {
				convertedBytes[lastByte] = (byte) 0x7d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("~")) {
				convertedBytes[lastByte] = (byte) 0x7e;
				wurde_gewandelt = true;
			}

			// Capital Cyrillic letters from U+0410 to U+042F map in order onto 0x80 to 0x9F, so
			// the byte is 0x80 plus the offset from U+0410. For example, U+041F becomes 0x8F. The
			// German letters, ß and the euro sign have no branch in this converter and are
			// dropped.
			if (!wurde_gewandelt && stelle.equals("\u0410")) {
				convertedBytes[lastByte] = (byte) 0x80;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0411")) {
				convertedBytes[lastByte] = (byte) 0x81;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0412")) {
				convertedBytes[lastByte] = (byte) 0x82;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0413")) {
				convertedBytes[lastByte] = (byte) 0x83;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0414")) {
				convertedBytes[lastByte] = (byte) 0x84;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0415")) {
				convertedBytes[lastByte] = (byte) 0x85;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0416")) {
				convertedBytes[lastByte] = (byte) 0x86;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0417")) {
				convertedBytes[lastByte] = (byte) 0x87;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0418")) {
				convertedBytes[lastByte] = (byte) 0x88;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0419")) {
				convertedBytes[lastByte] = (byte) 0x89;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u041a")) {
				convertedBytes[lastByte] = (byte) 0x8a;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u041b")) {
				convertedBytes[lastByte] = (byte) 0x8b;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u041c")) {
				convertedBytes[lastByte] = (byte) 0x8c;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u041d")) {
				convertedBytes[lastByte] = (byte) 0x8d;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u041e")) {
				convertedBytes[lastByte] = (byte) 0x8e;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u041f")) {
				convertedBytes[lastByte] = (byte) 0x8f;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0420")) {
				convertedBytes[lastByte] = (byte) 0x90;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0421")) {
				convertedBytes[lastByte] = (byte) 0x91;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0422")) {
				convertedBytes[lastByte] = (byte) 0x92;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0423")) {
				convertedBytes[lastByte] = (byte) 0x93;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0424")) {
				convertedBytes[lastByte] = (byte) 0x94;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0425")) {
				convertedBytes[lastByte] = (byte) 0x95;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0426")) {
				convertedBytes[lastByte] = (byte) 0x96;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0427")) {
				convertedBytes[lastByte] = (byte) 0x97;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0428")) {
				convertedBytes[lastByte] = (byte) 0x98;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0429")) {
				convertedBytes[lastByte] = (byte) 0x99;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u042a")) {
				convertedBytes[lastByte] = (byte) 0x9A;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u042b")) {
				convertedBytes[lastByte] = (byte) 0x9B;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u042c")) {
				convertedBytes[lastByte] = (byte) 0x9C;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u042d")) {
				convertedBytes[lastByte] = (byte) 0x9D;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u042e")) {
				convertedBytes[lastByte] = (byte) 0x9E;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u042f")) {
				convertedBytes[lastByte] = (byte) 0x9F;
				wurde_gewandelt = true;
			}

			// The first sixteen small letters, U+0430 to U+043F, follow on 0xA0 to 0xAF.
			if (!wurde_gewandelt && stelle.equals("\u0430")) {
				convertedBytes[lastByte] = (byte) 0xA0;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0431")) {
				convertedBytes[lastByte] = (byte) 0xA1;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0432")) {
				convertedBytes[lastByte] = (byte) 0xA2;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0433")) {
				convertedBytes[lastByte] = (byte) 0xA3;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0434")) {
				convertedBytes[lastByte] = (byte) 0xA4;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0435")) {
				convertedBytes[lastByte] = (byte) 0xA5;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0436")) {
				convertedBytes[lastByte] = (byte) 0xA6;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0437")) {
				convertedBytes[lastByte] = (byte) 0xA7;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0438")) {
				convertedBytes[lastByte] = (byte) 0xA8;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0439")) {
				convertedBytes[lastByte] = (byte) 0xA9;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u043a")) {
				convertedBytes[lastByte] = (byte) 0xAA;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u043b")) {
				convertedBytes[lastByte] = (byte) 0xAB;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u043c")) {
				convertedBytes[lastByte] = (byte) 0xAC;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u043d")) {
				convertedBytes[lastByte] = (byte) 0xAD;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u043e")) {
				convertedBytes[lastByte] = (byte) 0xAE;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u043f")) {
				convertedBytes[lastByte] = (byte) 0xAF;
				wurde_gewandelt = true;
			}

			// The remaining small letters, U+0440 to U+044F, jump to 0xE0 to 0xEF, so this
			// converter never produces a byte from 0xB0 to 0xDF.
			if (!wurde_gewandelt && stelle.equals("\u0440")) {
				convertedBytes[lastByte] = (byte) 0xE0;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0441")) {
				convertedBytes[lastByte] = (byte) 0xE1;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0442")) {
				convertedBytes[lastByte] = (byte) 0xE2;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0443")) {
				convertedBytes[lastByte] = (byte) 0xE3;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0444")) {
				convertedBytes[lastByte] = (byte) 0xE4;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0445")) {
				convertedBytes[lastByte] = (byte) 0xE5;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0446")) {
				convertedBytes[lastByte] = (byte) 0xE6;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0447")) {
				convertedBytes[lastByte] = (byte) 0xE7;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0448")) {
				convertedBytes[lastByte] = (byte) 0xE8;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0449")) {
				convertedBytes[lastByte] = (byte) 0xE9;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u044a")) {
				convertedBytes[lastByte] = (byte) 0xEA;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u044b")) {
				convertedBytes[lastByte] = (byte) 0xEB;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u044c")) {
				convertedBytes[lastByte] = (byte) 0xEC;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u044d")) {
				convertedBytes[lastByte] = (byte) 0xED;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u044e")) {
				convertedBytes[lastByte] = (byte) 0xEE;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u044f")) {
				convertedBytes[lastByte] = (byte) 0xEF;
				wurde_gewandelt = true;
			}

			// Eight more letters map in pairs, capital then small, onto 0xF0 to 0xF7: U+0401 gives
			// 0xF0 and U+0451 gives 0xF1.
			if (!wurde_gewandelt && stelle.equals("\u0401")) {
				convertedBytes[lastByte] = (byte) 0xF0;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0451")) {
				convertedBytes[lastByte] = (byte) 0xF1;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0404")) {
				convertedBytes[lastByte] = (byte) 0xF2;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0454")) {
				convertedBytes[lastByte] = (byte) 0xF3;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0407")) {
				convertedBytes[lastByte] = (byte) 0xF4;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u0457")) {
				convertedBytes[lastByte] = (byte) 0xF5;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u040e")) {
				convertedBytes[lastByte] = (byte) 0xF6;
				wurde_gewandelt = true;
			}
			if (!wurde_gewandelt && stelle.equals("\u045e")) {
				convertedBytes[lastByte] = (byte) 0xF7;
				wurde_gewandelt = true;
			}

			// Zeilenumbruch durch die Zeilenvorschub-Bytes ersetzen
			if (!wurde_gewandelt && stelle.equals(System.getProperty("line.separator"))) {
				// Same growth as in the PC437 converter. With the default feed, the array grows by
				// one, and the feed byte takes the newline's own slot, which leaves one position
				// unused at the end.
				int lfByteCount = LINE_FEED_BYTES.length;
				convertedBytes = Arrays.copyOf(convertedBytes, convertedBytes.length + lfByteCount);
				for (int i1 = 0; i1 < lfByteCount; i1++) {
					convertedBytes[lastByte + i1] = LINE_FEED_BYTES[i1];
				}
				lastByte = lastByte + (lfByteCount - 1);
				wurde_gewandelt = true;
			}

			// Only a converted character or line break moves the write position. That is how
			// unmapped characters vanish without leaving a gap.
			if (wurde_gewandelt) {
				// nächste Schreibposition
				lastByte++;
			}

		}

		// lastByte equals the number of bytes written, so this copy drops the unused tail. An
		// empty text, or one made entirely of unmapped characters, returns a zero-length array,
		// and printText then appends nothing.
		return Arrays.copyOf(convertedBytes, lastByte);
	}

}
