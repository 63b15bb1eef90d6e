/*
 * Gathers the terminal's settings into one object of public text fields and two String arrays,
 * with a toString that renders all of them. Every String field starts as the empty string, so a
 * value nobody assigned reads as "" rather than null, while the two arrays start as null. There
 * are no accessors, constructors or checks. Callers assign and read the fields directly, and this
 * class does no parsing of the text into numbers, switches or patterns.
 */
package de.meltadex.gastronetterminal.rest.bean;

import java.util.Arrays;

/**
 * Only the implicit no-argument constructor exists. The fields are declared in the same order
 * toString prints them, which keeps the two lists easy to compare when a field is added or
 * removed.
 */
public class ConfigWrapper {

	/**
	 * Like every setting here, this is text rather than a boolean. A caller that treats it as a
	 * switch must parse it and must decide what the empty default means.
	 */
	public String instantSale = "";
	public String useMagneticKey = "";
	public String databaseVersion = "";
	public String demoStamp = "";
	public String useRksvModule = "";
	public String rksvConfigured = "";
	public String useInsika = "";
	/**
	 * The six after-order and after-receipt fields are independent strings, and nothing in this
	 * class stops more than one of them from being set at the same time.
	 */
	public String afterOrderGotoLevelDetails = "";
	public String afterOrderGotoLevels = "";
	public String afterOrderLogout = "";
	public String afterReceiptGotoLevelDetails = "";
	public String afterReceiptGotoLevels = "";
	public String afterReceiptLogout = "";
	/**
	 * The company fields and the printCompany fields below are separate groups. This class never
	 * copies one into the other, so each must be assigned on its own.
	 */
	public String companyName = "";
	public String companyAdress = "";
	public String companyCity = "";
	public String companyPhone = "";
	public String companyOwner = "";
	public String companyZip = "";
	public String companyTaxId = "";
	public String companyEmail = "";
	public String printCompanyName = "";
	public String printCompanyStreet = "";
	public String printCompanyCity = "";
	public String printCompanyPhone = "";
	public String printCompanyOwner = "";
	public String printCompanyZip = "";
	public String printCompanyTurnoverTaxId = "";
	public String printCompanyEmail = "";
	public String receiptFooter = "";
	public String useTcpCustomerDisplay = "";
	/**
	 * Host and port are both plain text with no format or range check. A port such as "8080" only
	 * becomes a number where a caller parses it, and the empty default is not a valid number.
	 */
	public String tcpCustomerDisplayHost = "";
	public String tcpCustomerDisplayPort = "";
	public String deviceDamagedStartDate = "";
	public String startReceiptPrinted = "";
	/**
	 * Signature, certificate and key values are kept as single strings, and this class does not
	 * encode, decode or verify them.
	 */
	public String lastSignature = "";
	public String registerName = "";
	public String uid = "";
	public String turnover = "";
	public String lastDamagedRecieptSignature = "";
	public String firstDamagedReceiptSignature = "";
	public String awaitingCollectionReceipt = "";
	public String receiptPrefix = "";
	public String pin = "";
	public String lastReceiptId = "";
	public String certificateSerialNumber = "";
	public String certificatePublicKey = "";
	public String certificate = "";
	public String cin = "";
	public String aesChecksum = "";
	public String aesKey = "";
	/**
	 * isActive holds text like the other fields, so checking it is a string comparison, not a
	 * boolean test.
	 */
	public String isActive = "";
	public String rksvTrainingMode = "";
	public String useTcpCammeraController = "";
	public String tcpCameraControllerHost = "";
	public String tcpCameraControllerPort = "";
	public String useTcpOrderStatusDisplay = "";
	public String tcpOrderStatusDisplayHost = "";
	public String tcpOrderStatusDisplayPort = "";
	/**
	 * Each disable field is its own string with no link to the others, so changing several of them
	 * means assigning each one.
	 */
	public String disableLookupReceipt = "";
	public String disableReprintReceipt = "";
	public String disableReprintBusinessReceipt = "";
	public String disableCashOutput = "";
	public String disableCashInput = "";
	public String disableSelectCustomer = "";
	public String disableDrawerPull = "";
	public String disableUserReport = "";
	public String disableSplitProductCount = "";
	public String disableUnpaidLevelDetails = "";
	public String disableOpenCashDrawer = "";
	public String disableEcPayment = "";
	public String disableTakeAwayKey = "";
	public String disableNoReceiptKey = "";
	public String disableTempReceipt = "";
	public String disableDeliveryAddress = "";
	public String disableDeliveryNote = "";
	public String disableBusinessReceiptInInvoice = "";
	public String disableAreaChange = "";
	public String kdsPrinterHandle = "";
	public String singleUserMode = "";
	public String needLoginWithPassword = "";
	public String usePrintSpooler = "";
	public String makeDbBackupOnProgrammExit = "";
	/**
	 * useSaveSaldo and useSaveSaldoOnServer are separate strings, and setting one does not set the
	 * other.
	 */
	public String useSaveSaldo = "";
	public String useSaveSaldoOnServer = "";
	public String saldoWithoutPrintFunction = "";
	public String showProductConsisted = "";
	public String checkProductConsisted = "";
	public String noAddProductsByConsistedMinus = "";
	public String messageByProductConsistedLittleAs = "";
	public String useDrinkmoneyFunction = "";
	public String useCondenceBonProductsFunction = "";
	public String useCondenceSaldoProductsFunction = "";
	public String useBonStornoFunction = "";
	public String onlyFirsrtUserCanServe = "";
	public String currencyName = "";
	public String printSaldoSingleProducts = "";
	public String otherProductsStartText = "";
	public String productTaxIdDefaultValue = "";
	public String productTaxDefaultValue = "";
	/**
	 * Lengths and counts such as this one are stored as text too. The class keeps no number, so a
	 * value like "6" stays the string "6" until it is parsed elsewhere.
	 */
	public String bonNumberLength = "";
	public String bonProductFormat = "";
	public String bonSummsProTaxTypesFormat = "";
	public String searchBonStartDateIntervalFromToday = "";
	public String inputMoneyPlu = "";
	public String inputMoneyProductName = "";
	public String outputMoneyPlu = "";
	public String outputMoneyProductName = "";
	/**
	 * Format settings are plain pattern strings that nothing here validates, so a malformed
	 * pattern only surfaces where a caller applies it to a number or date.
	 */
	public String floatFormat = "";
	public String intFormat = "";
	public String floatFormatSimple = "";
	public String intFormatSimple = "";
	public String xpartPaymentTemplateSummsProTaxTypesFormat = "";
	public String xpartpaymentFloatFormat = "";
	public String xpartpaymentIntFormat = "";
	public String dateFormat = "";
	public String hourMinuteFormat = "";
	public String dbDatetimeFormat = "";
	public String bonFileDateFormat = "";
	public String logFileDateFormat = "";
	public String bonDateFormat = "";
	/**
	 * Printer and server addresses and ports are separate text fields, with no check that they
	 * belong together or are complete.
	 */
	public String defaultPrinterId = "";
	public String defaultPrintServerPort = "";
	public String defaultPrintServerIp = "";
	public String customerDisplayServerPort = "";
	public String customerDisplayServerIp = "";
	public String customerDisplayStartMessage = "";
	/**
	 * This is one of only two non-String fields, and the two are the only ones without an
	 * initializer, so it is null until assigned. toString prints it through Arrays.toString, which
	 * gives "null" in that case.
	 */
	public String[] initCustomerDisplay;
	/**
	 * Like initCustomerDisplay, this is null by default. An assigned array of {"a", "b"} prints as
	 * [a, b] in toString.
	 */
	public String[] customerDisplayClear;
	/**
	 * Character counts are held as text, so any arithmetic on them needs parsing first.
	 */
	public String customerDisplayCharsProLine = "";
	public String customerDisplayLeftCharsCount = "";
	public String customerDisplayHandle = "";
	public String useSeconderyDisplay = "";
	public String secondaryDisplayPath = "";
	public String gameDirectory = "";
	public String enableGame = "";
	public String useFtpServerBackup = "";
	/**
	 * The FTP address, port, directory and login are stored as separate text fields, and the port
	 * is again a string with no range check.
	 */
	public String ftpServerIp = "";
	public String ftpServerPort = "";
	public String ftpServerDir = "";
	public String ftpServerUsername = "";
	public String ftpServerUserpassword = "";
	/**
	 * androidDeviceId and deviceId are two separate fields, and nothing here keeps them equal.
	 */
	public String androidDeviceId = "";
	public String deviceId = "";
	public String cashDrawerPort = "";
	public String printSingleBonItemsAfterBon = "";
	public String softwareEdition = "";
	/**
	 * The serial and network settings below sit side by side as text, and nothing here ties them
	 * together or says which set is in use.
	 */
	public String ecTerminalPort = "";
	public String useZvtTerminal = "";
	public String zvtBaud = "";
	public String zvtStopBits = "";
	public String networkZvt = "";
	public String zvtIpAddress = "";
	public String zvtNetworkPort = "";
	public String tseInitialized = "";
	public String swissbitTse = "";
	public String printTseQr = "";
	public String tseClientId = "";
	public String tseTimeAdminPin = "";
	public String tseAdminPin = "";
	public String tseAdminPuk = "";
	/**
	 * This last field is also the last name=value pair that toString prints, just before the
	 * closing bracket.
	 */
	public String tseTimeAdminPuk = "";

	/**
	 * Overrides Object.toString so that logging or concatenating a ConfigWrapper shows its
	 * contents instead of the class name and hash code.
	 */
	@Override
	public String toString() {
		// Concatenation inserts each value as it is. An unset field prints as name= with nothing
		// after it, and a String field assigned null prints as name=null without throwing. The
		// arrays go through Arrays.toString so their elements appear rather than an identity hash.
		// The list is written by hand, so a new field appears here only if it is also added to
		// this expression.
		return "ConfigWrapper [instantSale=" + instantSale + ", useMagneticKey=" + useMagneticKey + ", databaseVersion=" + databaseVersion
				+ ", demoStamp=" + demoStamp + ", useRksvModule=" + useRksvModule + ", rksvConfigured=" + rksvConfigured + ", useInsika="
				+ useInsika + ", afterOrderGotoLevelDetails=" + afterOrderGotoLevelDetails + ", afterOrderGotoLevels=" + afterOrderGotoLevels
				+ ", afterOrderLogout=" + afterOrderLogout + ", afterReceiptGotoLevelDetails=" + afterReceiptGotoLevelDetails
				+ ", afterReceiptGotoLevels=" + afterReceiptGotoLevels + ", afterReceiptLogout=" + afterReceiptLogout + ", companyName="
				+ companyName + ", companyAdress=" + companyAdress + ", companyCity=" + companyCity + ", companyPhone=" + companyPhone
				+ ", companyOwner=" + companyOwner + ", companyZip=" + companyZip + ", companyTaxId=" + companyTaxId + ", companyEmail="
				+ companyEmail + ", printCompanyName=" + printCompanyName + ", printCompanyStreet=" + printCompanyStreet + ", printCompanyCity="
				+ printCompanyCity + ", printCompanyPhone=" + printCompanyPhone + ", printCompanyOwner=" + printCompanyOwner + ", printCompanyZip="
				+ printCompanyZip + ", printCompanyTurnoverTaxId=" + printCompanyTurnoverTaxId + ", printCompanyEmail=" + printCompanyEmail
				+ ", receiptFooter=" + receiptFooter + ", useTcpCustomerDisplay=" + useTcpCustomerDisplay + ", tcpCustomerDisplayHost="
				+ tcpCustomerDisplayHost + ", tcpCustomerDisplayPort=" + tcpCustomerDisplayPort + ", deviceDamagedStartDate=" + deviceDamagedStartDate
				+ ", startReceiptPrinted=" + startReceiptPrinted + ", lastSignature=" + lastSignature + ", registerName=" + registerName + ", uid="
				+ uid + ", turnover=" + turnover + ", lastDamagedRecieptSignature=" + lastDamagedRecieptSignature + ", firstDamagedReceiptSignature="
				+ firstDamagedReceiptSignature + ", awaitingCollectionReceipt=" + awaitingCollectionReceipt + ", receiptPrefix=" + receiptPrefix
				+ ", pin=" + pin + ", lastReceiptId=" + lastReceiptId + ", certificateSerialNumber=" + certificateSerialNumber
				+ ", certificatePublicKey=" + certificatePublicKey + ", certificate=" + certificate + ", cin=" + cin + ", aesChecksum=" + aesChecksum
				+ ", aesKey=" + aesKey + ", isActive=" + isActive + ", rksvTrainingMode=" + rksvTrainingMode + ", useTcpCammeraController="
				+ useTcpCammeraController + ", tcpCameraControllerHost=" + tcpCameraControllerHost + ", tcpCameraControllerPort="
				+ tcpCameraControllerPort + ", useTcpOrderStatusDisplay=" + useTcpOrderStatusDisplay + ", tcpOrderStatusDisplayHost="
				+ tcpOrderStatusDisplayHost + ", tcpOrderStatusDisplayPort=" + tcpOrderStatusDisplayPort + ", disableLookupReceipt="
				+ disableLookupReceipt + ", disableReprintReceipt=" + disableReprintReceipt + ", disableReprintBusinessReceipt="
				+ disableReprintBusinessReceipt + ", disableCashOutput=" + disableCashOutput + ", disableCashInput=" + disableCashInput
				+ ", disableSelectCustomer=" + disableSelectCustomer + ", disableDrawerPull=" + disableDrawerPull + ", disableUserReport="
				+ disableUserReport + ", disableSplitProductCount=" + disableSplitProductCount + ", disableUnpaidLevelDetails="
				+ disableUnpaidLevelDetails + ", disableOpenCashDrawer=" + disableOpenCashDrawer + ", disableEcPayment=" + disableEcPayment
				+ ", disableTakeAwayKey=" + disableTakeAwayKey + ", disableNoReceiptKey=" + disableNoReceiptKey + ", disableTempReceipt="
				+ disableTempReceipt + ", disableDeliveryAddress=" + disableDeliveryAddress + ", disableDeliveryNote=" + disableDeliveryNote
				+ ", disableBusinessReceiptInInvoice=" + disableBusinessReceiptInInvoice + ", disableAreaChange=" + disableAreaChange
				+ ", kdsPrinterHandle=" + kdsPrinterHandle + ", singleUserMode=" + singleUserMode + ", needLoginWithPassword=" + needLoginWithPassword
				+ ", usePrintSpooler=" + usePrintSpooler + ", makeDbBackupOnProgrammExit=" + makeDbBackupOnProgrammExit + ", useSaveSaldo="
				+ useSaveSaldo + ", useSaveSaldoOnServer=" + useSaveSaldoOnServer + ", saldoWithoutPrintFunction=" + saldoWithoutPrintFunction
				+ ", showProductConsisted=" + showProductConsisted + ", checkProductConsisted=" + checkProductConsisted
				+ ", noAddProductsByConsistedMinus=" + noAddProductsByConsistedMinus + ", messageByProductConsistedLittleAs="
				+ messageByProductConsistedLittleAs + ", useDrinkmoneyFunction=" + useDrinkmoneyFunction + ", useCondenceBonProductsFunction="
				+ useCondenceBonProductsFunction + ", useCondenceSaldoProductsFunction=" + useCondenceSaldoProductsFunction + ", useBonStornoFunction="
				+ useBonStornoFunction + ", onlyFirsrtUserCanServe=" + onlyFirsrtUserCanServe + ", currencyName=" + currencyName
				+ ", printSaldoSingleProducts=" + printSaldoSingleProducts + ", otherProductsStartText=" + otherProductsStartText
				+ ", productTaxIdDefaultValue=" + productTaxIdDefaultValue + ", productTaxDefaultValue=" + productTaxDefaultValue + ", bonNumberLength="
				+ bonNumberLength + ", bonProductFormat=" + bonProductFormat + ", bonSummsProTaxTypesFormat=" + bonSummsProTaxTypesFormat
				+ ", searchBonStartDateIntervalFromToday=" + searchBonStartDateIntervalFromToday + ", inputMoneyPlu=" + inputMoneyPlu
				+ ", inputMoneyProductName=" + inputMoneyProductName + ", outputMoneyPlu=" + outputMoneyPlu + ", outputMoneyProductName="
				+ outputMoneyProductName + ", floatFormat=" + floatFormat + ", intFormat=" + intFormat + ", floatFormatSimple=" + floatFormatSimple
				+ ", intFormatSimple=" + intFormatSimple + ", xpartPaymentTemplateSummsProTaxTypesFormat=" + xpartPaymentTemplateSummsProTaxTypesFormat
				+ ", xpartpaymentFloatFormat=" + xpartpaymentFloatFormat + ", xpartpaymentIntFormat=" + xpartpaymentIntFormat + ", dateFormat="
				+ dateFormat + ", hourMinuteFormat=" + hourMinuteFormat + ", dbDatetimeFormat=" + dbDatetimeFormat + ", bonFileDateFormat="
				+ bonFileDateFormat + ", logFileDateFormat=" + logFileDateFormat + ", bonDateFormat=" + bonDateFormat + ", defaultPrinterId="
				+ defaultPrinterId + ", defaultPrintServerPort=" + defaultPrintServerPort + ", defaultPrintServerIp=" + defaultPrintServerIp
				+ ", customerDisplayServerPort=" + customerDisplayServerPort + ", customerDisplayServerIp=" + customerDisplayServerIp
				+ ", customerDisplayStartMessage=" + customerDisplayStartMessage + ", initCustomerDisplay=" + Arrays.toString(initCustomerDisplay)
				+ ", customerDisplayClear=" + Arrays.toString(customerDisplayClear) + ", customerDisplayCharsProLine=" + customerDisplayCharsProLine
				+ ", customerDisplayLeftCharsCount=" + customerDisplayLeftCharsCount + ", customerDisplayHandle=" + customerDisplayHandle
				+ ", useSeconderyDisplay=" + useSeconderyDisplay + ", secondaryDisplayPath=" + secondaryDisplayPath + ", gameDirectory=" + gameDirectory
				+ ", enableGame=" + enableGame + ", useFtpServerBackup=" + useFtpServerBackup + ", ftpServerIp=" + ftpServerIp + ", ftpServerPort="
				+ ftpServerPort + ", ftpServerDir=" + ftpServerDir + ", ftpServerUsername=" + ftpServerUsername + ", ftpServerUserpassword="
				+ ftpServerUserpassword + ", androidDeviceId=" + androidDeviceId + ", deviceId=" + deviceId + ", cashDrawerPort=" + cashDrawerPort
				+ ", printSingleBonItemsAfterBon=" + printSingleBonItemsAfterBon + ", softwareEdition=" + softwareEdition + ", ecTerminalPort="
				+ ecTerminalPort + ", useZvtTerminal=" + useZvtTerminal + ", zvtBaud=" + zvtBaud + ", zvtStopBits=" + zvtStopBits + ", networkZvt="
				+ networkZvt + ", zvtIpAddress=" + zvtIpAddress + ", zvtNetworkPort=" + zvtNetworkPort + ", tseInitialized=" + tseInitialized
				+ ", swissbitTse=" + swissbitTse + ", printTseQr=" + printTseQr + ", tseClientId=" + tseClientId + ", tseTimeAdminPin=" + tseTimeAdminPin
				+ ", tseAdminPin=" + tseAdminPin + ", tseAdminPuk=" + tseAdminPuk + ", tseTimeAdminPuk=" + tseTimeAdminPuk + "]";
	}

}
