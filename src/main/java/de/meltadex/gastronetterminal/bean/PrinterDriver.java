/*
 * Holds the settings for one receipt printer: how to reach it (Windows name, server IP, port), its
 * line width and line spacing, a character table number, and the byte sequences and parameter
 * values used as printer commands. Text settings get their starting values in init(), while the
 * command arrays and the alignment and image values start from their field initialisers, so a new
 * instance is usable without any setter call. Every setting can be replaced through its setter,
 * which allows a printer with different commands to be configured without changing code. clone()
 * gives a second driver object holding the same settings.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Cloneable lets clone() use Object.clone; Serializable allows the whole configuration, including
 * the command arrays, to be written with Java serialization.
 */
public class PrinterDriver implements Serializable, Cloneable {

    /**
     * Changing this value makes previously serialized drivers fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 54235L;

    private static final String LOG_TAG = PrinterDriver.class.getSimpleName();

    /**
     * printerId and charSetTable are not set in init() and start at 0.
     */
    private int printerId;
    private String printerWindowsName;
    private String printerName;
    private String printerServerIP;
    private int printerPort;
    private int charSetTable;
    private int printerCharCountProLine;
    private int printerLineSpacing;
    /**
     * Declared true and set to true again in init(); the flag is only stored here and read through
     * isUseESCPOS.
     */
    private boolean useESCPOS = true;

    /**
     * Parameter values for the alignment and image commands, each held as a separate int so it can
     * be overridden through its own setter.
     */
    private int textAlignLeftValue = 48;
    private int textAlignCenterValue = 49;
    private int textAlignRightValue = 50;

    private int printNVImageNormalValue = 48;
    private int printNVImageDoubleWidthValue = 49;
    private int printNVImageDoubleHeightValue = 50;
    private int printNVImageQuadrupleValue = 51;

    /**
     * Default command byte sequences; each field holds its own array, and a setter replaces the
     * whole array rather than changing its bytes.
     */
    private byte[] lineFeedCommand = {(byte) 10};
    private byte[] initPrinterCommand = {(byte) 27, (byte) 64};
    private byte[] cutParerCommand = {(byte) 27, (byte) 105};
    private byte[] openCashBoxCommand = {(byte) 27, (byte) 112, (byte) 0, (byte) 120, (byte) 120};
    private byte[] setPrintModeCommand = {(byte) 27, (byte) 33};
    private byte[] setCharsetCommand = {(byte) 27, (byte) 116};
    private byte[] setTextAlignCommand = {(byte) 27, (byte) 97};
    private byte[] setDefaultLineSpacingCommand = {(byte) 27, (byte) 50};
    private byte[] setLineSpacingCommand = {(byte) 27, (byte) 51};

    private byte[] printNVImageCommand = {(byte) 28, (byte) 112, (byte) 1};


    public PrinterDriver() {
        init();
    }

    /**
     * Empty strings keep the name and IP fields non-null on a new instance; port 9100, 42
     * characters per line and line spacing 25 are the defaults until a setter changes them.
     */
    private void init() {
        printerWindowsName = "";
        printerName = "";
        printerServerIP = "";
        printerPort = 9100;
        printerCharCountProLine = 42;
        printerLineSpacing = 25;

        useESCPOS = true;
    }


    public String getPrinterWindowsName() {
        return printerWindowsName;
    }

    public void setPrinterWindowsName(String printerWindowsName) {
        this.printerWindowsName = printerWindowsName;
    }

    public boolean isUseESCPOS() {
        return useESCPOS;
    }

    public void setUseESCPOS(boolean useESCPOS) {
        this.useESCPOS = useESCPOS;
    }

    public int getPrinterId() {
        return printerId;
    }

    public void setPrinterId(int printerId) {
        this.printerId = printerId;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterServerIP() {
        return printerServerIP;
    }

    public void setPrinterServerIP(String printerServerIP) {
        this.printerServerIP = printerServerIP;
    }

    public int getPrinterPort() {
        return printerPort;
    }

    public void setPrinterPort(int printerPort) {
        this.printerPort = printerPort;
    }

    public int getPrinterCharCountProLine() {
        return printerCharCountProLine;
    }

    public void setPrinterCharCountProLine(int printerCharCountProLine) {
        this.printerCharCountProLine = printerCharCountProLine;
    }

    public int getPrinterLineSpacing() {
        return printerLineSpacing;
    }

    public void setPrinterLineSpacing(int printerLineSpacing) {
        this.printerLineSpacing = printerLineSpacing;
    }


    public int getTextAlignLeftValue() {
        return textAlignLeftValue;
    }

    public void setTextAlignLeftValue(int textAlignLeftValue) {
        this.textAlignLeftValue = textAlignLeftValue;
    }

    public int getTextAlignCenterValue() {
        return textAlignCenterValue;
    }

    public void setTextAlignCenterValue(int textAlignCenterValue) {
        this.textAlignCenterValue = textAlignCenterValue;
    }

    public int getTextAlignRightValue() {
        return textAlignRightValue;
    }

    public void setTextAlignRightValue(int textAlignRightValue) {
        this.textAlignRightValue = textAlignRightValue;
    }

    public int getPrintNVImageNormalValue() {
        return printNVImageNormalValue;
    }

    public void setPrintNVImageNormalValue(int printNVImageNormalValue) {
        this.printNVImageNormalValue = printNVImageNormalValue;
    }

    public int getPrintNVImageDoubleWidthValue() {
        return printNVImageDoubleWidthValue;
    }

    public void setPrintNVImageDoubleWidthValue(int printNVImageDoubleWidthValue) {
        this.printNVImageDoubleWidthValue = printNVImageDoubleWidthValue;
    }

    public int getPrintNVImageDoubleHeightValue() {
        return printNVImageDoubleHeightValue;
    }

    public void setPrintNVImageDoubleHeightValue(int printNVImageDoubleHeightValue) {
        this.printNVImageDoubleHeightValue = printNVImageDoubleHeightValue;
    }

    public int getPrintNVImageQuadrupleValue() {
        return printNVImageQuadrupleValue;
    }

    public void setPrintNVImageQuadrupleValue(int printNVImageQuadrupleValue) {
        this.printNVImageQuadrupleValue = printNVImageQuadrupleValue;
    }


    /**
     * The command getters return the stored array itself, not a copy, so writing into the returned
     * array changes the command this driver holds.
     */
    public byte[] getPrintNVImageCommand() {
        return printNVImageCommand;
    }

    /**
     * Accepts any array, including null or an empty one, without checking its contents.
     */
    public void setPrintNVImageCommand(byte[] printNVImageCommand) {
        this.printNVImageCommand = printNVImageCommand;
    }

    public byte[] getLineFeedCommand() {
        return lineFeedCommand;
    }

    public void setLineFeedCommand(byte[] lineFeedCommand) {
        this.lineFeedCommand = lineFeedCommand;
    }

    public byte[] getInitPrinterCommand() {
        return initPrinterCommand;
    }

    public void setInitPrinterCommand(byte[] initPrinterCommand) {
        this.initPrinterCommand = initPrinterCommand;
    }

    public byte[] getCutParerCommand() {
        return cutParerCommand;
    }

    public void setCutParerCommand(byte[] cutParerCommand) {
        this.cutParerCommand = cutParerCommand;
    }

    public byte[] getOpenCashBoxCommand() {
        return openCashBoxCommand;
    }

    public void setOpenCashBoxCommand(byte[] openCashBoxCommand) {
        this.openCashBoxCommand = openCashBoxCommand;
    }

    public byte[] getSetPrintModeCommand() {
        return setPrintModeCommand;
    }

    public void setSetPrintModeCommand(byte[] setPrintModeCommand) {
        this.setPrintModeCommand = setPrintModeCommand;
    }

    public byte[] getSetCharsetCommand() {
        return setCharsetCommand;
    }

    public void setSetCharsetCommand(byte[] setCharsetCommand) {
        this.setCharsetCommand = setCharsetCommand;
    }

    public byte[] getSetTextAlignCommand() {
        return setTextAlignCommand;
    }

    public void setSetTextAlignCommand(byte[] setTextAlignCommand) {
        this.setTextAlignCommand = setTextAlignCommand;
    }

    public byte[] getSetDefaultLineSpacingCommand() {
        return setDefaultLineSpacingCommand;
    }

    public void setSetDefaultLineSpacingCommand(byte[] setDefaultLineSpacingCommand) {
        this.setDefaultLineSpacingCommand = setDefaultLineSpacingCommand;
    }

    public byte[] getSetLineSpacingCommand() {
        return setLineSpacingCommand;
    }

    public void setSetLineSpacingCommand(byte[] setLineSpacingCommand) {
        this.setLineSpacingCommand = setLineSpacingCommand;
    }

    public int getCharSetTable() {
        return charSetTable;
    }

    public void setCharSetTable(int charSetTable) {
        this.charSetTable = charSetTable;
    }

    @Override
    public PrinterDriver clone() {
        // Object.clone copies every field value, so the copy gets the same strings and the same
        // command array objects as this driver. Replacing an array through a setter on one object
        // affects only that object, while changing bytes inside a shared array shows in both.
        try {
            PrinterDriver printerDriver =
                    (PrinterDriver) super.clone();
            return printerDriver;
        } catch (Exception ex) {
            // Because the class implements Cloneable, Object.clone does not throw
            // CloneNotSupportedException, so this branch is normally not reached. It builds a
            // fresh driver and copies the connection, layout, charset and ESC/POS settings by
            // setter; printerId, the alignment and image values and the command arrays keep the
            // constructor defaults.
            PrinterDriver printerDriver = new PrinterDriver();
            printerDriver.setPrinterWindowsName(this.printerWindowsName);
            printerDriver.setPrinterName(this.printerName);

            printerDriver.setPrinterServerIP(this.printerServerIP);
            printerDriver.setPrinterPort(this.printerPort);
            printerDriver.setPrinterCharCountProLine(this.printerCharCountProLine);
            printerDriver.setCharSetTable(this.charSetTable);
            printerDriver.setPrinterLineSpacing(this.printerLineSpacing);
            printerDriver.setUseESCPOS(this.useESCPOS);

            //ToDo weitere Eigenschaften jetzt noch fehlen !!!
            return printerDriver;
        }
    }

    @Override
    public String toString() {
        // Prints every instance field, turning the command arrays into readable lists of byte
        // values with Arrays.toString, e.g. lineFeedCommand appears as [10]; the static LOG_TAG is
        // left out.
        return "PrinterDriver [printerId=" + printerId + ", printerWindowsName=" + printerWindowsName + ", printerName="
                + printerName + ", printerServerIP=" + printerServerIP + ", printerPort=" + printerPort
                + ", charSetTable=" + charSetTable + ", printerCharCountProLine=" + printerCharCountProLine
                + ", printerLineSpacing=" + printerLineSpacing + ", useESCPOS=" + useESCPOS + ", textAlignLeftValue="
                + textAlignLeftValue + ", textAlignCenterValue=" + textAlignCenterValue + ", textAlignRightValue="
                + textAlignRightValue + ", printNVImageNormalValue=" + printNVImageNormalValue
                + ", printNVImageDoubleWidthValue=" + printNVImageDoubleWidthValue + ", printNVImageDoubleHeightValue="
                + printNVImageDoubleHeightValue + ", printNVImageQuadrupleValue=" + printNVImageQuadrupleValue
                + ", lineFeedCommand=" + Arrays.toString(lineFeedCommand) + ", initPrinterCommand="
                + Arrays.toString(initPrinterCommand) + ", cutParerCommand=" + Arrays.toString(cutParerCommand)
                + ", openCashBoxCommand=" + Arrays.toString(openCashBoxCommand) + ", setPrintModeCommand="
                + Arrays.toString(setPrintModeCommand) + ", setCharsetCommand=" + Arrays.toString(setCharsetCommand)
                + ", setTextAlignCommand=" + Arrays.toString(setTextAlignCommand) + ", setDefaultLineSpacingCommand="
                + Arrays.toString(setDefaultLineSpacingCommand) + ", setLineSpacingCommand="
                + Arrays.toString(setLineSpacingCommand) + ", printNVImageCommand="
                + Arrays.toString(printNVImageCommand) + "]";
    }


}
