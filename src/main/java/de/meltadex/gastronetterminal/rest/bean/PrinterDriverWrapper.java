/*
 * Holds one printer's settings as a mutable bean: connection strings and a port, layout and
 * image-mode integers, and raw command byte arrays. Each field sits behind a plain getter and
 * setter with no checks or side effects. Nothing here interprets the values; code that reads the
 * bean decides how the integers and byte sequences are used. String fields start as empty strings,
 * integers at 0, command arrays at null and useStandartCommands at true. A fresh instance
 * therefore reports no commands until setters supply them.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class PrinterDriverWrapper {

    private int id;
    /**
     * Starts as an empty string rather than null, like name and ipAdress, so callers that read
     * these three before any setter runs get "" instead of null; a setter can still store null.
     */
    private String winHandle = "";
    private String name = "";
    private String ipAdress = "";
    /**
     * No range is enforced: the default 0 stays until setPort is called, and values outside 0 to
     * 65535 are stored exactly as given.
     */
    private int port;

    /**
     * The layout and image-mode integers below all default to 0 and are stored without validation,
     * so an unset field cannot be told apart from one explicitly set to 0.
     */
    private int lineCharCount;
    private int lineSpacing;
    private int alignLeft;
    private int alignCenter;
    private int alignRight;

    private int printImageNormal;
    private int printImageDoubleWidth;
    private int printImageDoubleHeight;
    private int printImageQuadruple;

    /**
     * Every command array starts as null until its setter runs, so readers must handle null for
     * any command that was never configured.
     */
    private byte[] printNvImageCommand;
    private byte[] printNvnImageCommandStart;
    private byte[] lineFeedCommand;
    private byte[] initPrinterCommand;
    private byte[] cutPaperCommand;
    private byte[] openCashDrawerCommand;

    private byte[] setPrintModeCommand;
    private byte[] setCharsetCommand;
    private byte[] setTextAlignCommand;
    private byte[] setDefaultLineSpacingCommand;
    private byte[] setLineSpacingCommand;

    /**
     * The only field initialised to true; a new instance reports isUseStandartCommands() as true
     * until setUseStandartCommands(false) is called.
     */
    private boolean useStandartCommands = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWinHandle() {
        return winHandle;
    }

    public void setWinHandle(String winHandle) {
        this.winHandle = winHandle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAdress() {
        return ipAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getLineCharCount() {
        return lineCharCount;
    }

    public void setLineCharCount(int lineCharCount) {
        this.lineCharCount = lineCharCount;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getAlignLeft() {
        return alignLeft;
    }

    public void setAlignLeft(int alignLeft) {
        this.alignLeft = alignLeft;
    }

    public int getAlignCenter() {
        return alignCenter;
    }

    public void setAlignCenter(int alignCenter) {
        this.alignCenter = alignCenter;
    }

    public int getAlignRight() {
        return alignRight;
    }

    public void setAlignRight(int alignRight) {
        this.alignRight = alignRight;
    }

    public int getPrintImageNormal() {
        return printImageNormal;
    }

    public void setPrintImageNormal(int printImageNormal) {
        this.printImageNormal = printImageNormal;
    }

    public int getPrintImageDoubleWidth() {
        return printImageDoubleWidth;
    }

    public void setPrintImageDoubleWidth(int printImageDoubleWidth) {
        this.printImageDoubleWidth = printImageDoubleWidth;
    }

    public int getPrintImageDoubleHeight() {
        return printImageDoubleHeight;
    }

    public void setPrintImageDoubleHeight(int printImageDoubleHeight) {
        this.printImageDoubleHeight = printImageDoubleHeight;
    }

    public int getPrintImageQuadruple() {
        return printImageQuadruple;
    }

    public void setPrintImageQuadruple(int printImageQuadruple) {
        this.printImageQuadruple = printImageQuadruple;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes the
     * bytes this bean holds; the same holds for every command getter below.
     */
    public byte[] getPrintNvImageCommand() {
        return printNvImageCommand;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here; every command setter in this class works the same way.
     */
    public void setPrintNvImageCommand(byte[] printNvImageCommand) {
        this.printNvImageCommand = printNvImageCommand;
    }

    public byte[] getPrintNvnImageCommandStart() {
        return printNvnImageCommandStart;
    }

    public void setPrintNvnImageCommandStart(byte[] printNvnImageCommandStart) {
        this.printNvnImageCommandStart = printNvnImageCommandStart;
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

    public byte[] getCutPaperCommand() {
        return cutPaperCommand;
    }

    public void setCutPaperCommand(byte[] cutPaperCommand) {
        this.cutPaperCommand = cutPaperCommand;
    }

    public byte[] getOpenCashDrawerCommand() {
        return openCashDrawerCommand;
    }

    public void setOpenCashDrawerCommand(byte[] openCashDrawerCommand) {
        this.openCashDrawerCommand = openCashDrawerCommand;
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

    public boolean isUseStandartCommands() {
        return useStandartCommands;
    }

    public void setUseStandartCommands(boolean useStandartCommands) {
        this.useStandartCommands = useStandartCommands;
    }

}
