/*
 * Builds, sends and logs bons (receipts). Bon numbers and dates come from the server's last paid
 * order via REST. makeNewBon assembles a bon from paid orders, sold products and the tax list,
 * then lets the bon calculate itself. sendBonREST pushes the table's level detail and then the bon
 * for the active session, waits a fixed time, and copies signature and secure element data back
 * from the server's latest paid order. Bon logs are JSON files in a bons directory under the logs
 * directory, one file per save.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.BonTaxProducts;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.rest.bean.LastPaidOrderWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

//-----------------------------------------------------------------------
public class BonModul
//-----------------------------------------------------------------------
{
	private static final String LOG_TAG = "BonModul";
   private static final boolean PRINT_LOG = true;

	//-------------------------------------------------------------------
	public static int getNextBonNumber()
	//-------------------------------------------------------------------
	{
	   int lastPaidOrderBonNumber = 0;
	   
	   // Each call makes its own REST request; nothing is cached between calls.
	   LastPaidOrderWrapper lastPaidOrderWrapper = RESTModul.getRESTLastPaidOrder(Constants.SERVER_IP,
	                                                                              Constants.REST_SERVER_PORT);
	   
	   if(lastPaidOrderWrapper!=null)
	   {
	      lastPaidOrderBonNumber = ParserUtils.getIntFromString(lastPaidOrderWrapper.getReceiptNumber());
	   }
		
		// One more than the last receipt number, e.g. "41" gives 42; with no last paid order the
		// numbering starts at 1.
		return ++lastPaidOrderBonNumber;
	}


	//-------------------------------------------------------------------
	public static long getLastBonDate()
	//-------------------------------------------------------------------
	{
	   long lastBonDate = 0;
	   
	   LastPaidOrderWrapper lastPaidOrderWrapper = RESTModul.getRESTLastPaidOrder(Constants.SERVER_IP,
	                                                                              Constants.REST_SERVER_PORT);
	   
	   if(lastPaidOrderWrapper!=null)
	   {
	      // Stays 0 when the server returned no last paid order.
	      lastBonDate = lastPaidOrderWrapper.getDate();
	   }
		
		return lastBonDate;
	}


	//-------------------------------------------------------------------
	public static Bon makeNewBon(PaidOrders paidOrders, Vector<SoldProduct> productsVector)
	//-------------------------------------------------------------------
	{
	   // Tax groups are built from every tax TaxesModul returns and attached to the bon before
	   // calculateBon runs.
	   Vector<BonTaxProducts> bonTaxProductsVector = 
	         ProductOrderItemConverter.convertTaxesToBonTaxProductsVector(TaxesModul.getAllTaxes());
	   
	   Bon bon = ProductOrderItemConverter.convertPaidOrdersToBon(paidOrders);

	   bon.setSoldProductsList(productsVector);
	   bon.setBonTaxProductsList(bonTaxProductsVector);
	   
	   // Calculation runs last, after the products and tax groups are set on the bon.
	   bon.calculateBon();

		return bon;
	}


	//-------------------------------------------------------------------
	public static boolean sendBonREST(Bon bon, boolean printBon, boolean onlyPrintFlag, boolean onlyCopyFlag)
	//-------------------------------------------------------------------
	{
	   // A full print overrides both restricted modes, e.g. (true, true, false) is sent as (true,
	   // false, false).
	   if(printBon)
	   {
	      onlyPrintFlag = false;
	      onlyCopyFlag  = false;
	   }

	   boolean result = true;

	   // An unknown staff id stops the send before any request is made.
	   if(UsersModul.getUserByID(bon.getPersonalId()) == null)
	   {
	      return false;
	   }

	   String restSessionId = Constants.AKTIVE_USER_SESSION;

	   // The level detail of the bon's table is set for the session before the bon itself is sent,
	   // using the same session id.
	   RESTInteraktionModul.setRESTSessionsLevelDetail(
	         RESTWrapperBeansConverter.convertLevelDetailToWrapper(LevelsModul.getLevelDetailById(bon.getTableId())),
	         restSessionId,
	         Constants.SERVER_IP,
	         Constants.REST_SERVER_PORT);

	   RESTInteraktionModul.sendBonREST(bon,
	                                    restSessionId,
	                                    Constants.SERVER_IP,
	                                    Constants.REST_SERVER_PORT,
	                                    printBon,
	                                    onlyPrintFlag,
	                                    onlyCopyFlag);
	   
	   // The send call's outcome is not checked; instead the method waits a fixed time and then
	   // reads the server's last paid order to see whether the bon arrived.
	   DevicesUtil.Sleep(Constants.REST_SERVER_WAIT_TIME_MILLISECONDS);

      PaidOrders lastPaidOrders = PaymentModul.getLastPaidOrders();

      // Only a last paid order with the same bon number counts as confirmation; its signature,
      // secure element values, transaction data and date then replace those on the passed bon.
      if(lastPaidOrders!=null && lastPaidOrders.getBonNumber().equals(bon.getBonNumber()))
      {
         bon.setReceiptsSignature(lastPaidOrders.getReceiptsSignature());
         bon.setSecureElementClient(lastPaidOrders.getSecureElementClient());
         bon.setSecureElementSequence(lastPaidOrders.getSecureElementSequence());
         bon.setSecureElementCounter(lastPaidOrders.getSecureElementCounter());
         bon.setSecureElementSerial(lastPaidOrders.getSecureElementSerial());
         bon.setSecureElementLogTime(lastPaidOrders.getSecureElementLogTime());
         bon.setSecureElementStartTime(lastPaidOrders.getSecureElementStartTime());
         bon.setSecureElementEndTime(lastPaidOrders.getSecureElementEndTime());
         bon.setTransactionData(lastPaidOrders.getTransactionData());
         bon.setDate(lastPaidOrders.getDate());
      }
      else
      {
         // No last paid order, or one with another bon number, makes the method return false; the
         // bon then keeps its own values.
         result = false;
      }

      return result;
	}


   //-------------------------------------------------------------------
	public static void deleteOldBonLogs()
	//-------------------------------------------------------------------
	{
		String bonDirPath = Constants.BASE_DIR_PATH+Constants.LOGS_DIR +
												File.separator+Constants.BONS_DIR;
		File bonDirFile = new  File(bonDirPath);
		
		// Nothing to clean when the bons directory does not exist yet.
		if(!bonDirFile.isDirectory())
		{
			return;
		}
		
		String todayDatePrefixString = DateUtils.getFormatedString(DateUtils.getNowDate(),
																   Constants.SALDO_FILE_DATE_PREFIX_SHORT_FORMAT );
		
		// Today's date in the short saldo prefix format is passed as the mask to
		// FileUtil.deleteAllNotMaskedFilesFromDir.
		FileUtil.deleteAllNotMaskedFilesFromDir(bonDirFile, todayDatePrefixString);
	}
	
	
	//-------------------------------------------------------------------
	public static String saveBonToLog(Bon bon, String prefix)
	//-------------------------------------------------------------------
	{
		String logFileName = null;

		try 
		{
			//-------------------------------------------------------------------
			// Prüfen, ob das Bon-Log-Verzeichnis im Filesystem existiert:
			// wenn nicht, dann anlegen:
			//-------------------------------------------------------------------
			String bonLogDirPath = Constants.BASE_DIR_PATH+Constants.LOGS_DIR+File.separator+
								Constants.BONS_DIR;
			// The same bons directory that deleteOldBonLogs cleans.
			File bonLogDirFile   = new File(bonLogDirPath);
			
			if(!bonLogDirFile.isDirectory())
			{
				// Verzeichnis existiert noch nicht -> anlegen:
				bonLogDirFile.mkdirs();
			}
			
			bonLogDirFile.setWritable(true);

			//-------------------------------------------------------------------
			// Dateinamen generieren:
			//-------------------------------------------------------------------
				
			SimpleDateFormat estimationTimeFormat = new SimpleDateFormat(Constants.BON_FILE_DATE_FORMAT);
			String estimationTimeFormatted = estimationTimeFormat.format(Long.valueOf(DateUtils.getNowTimeStamp()));
			
			String filePrefix = Constants.BON_FILE_EXTENSION;

			// The name layout is timestamp_prefix_bonNumber.extension, with the timestamp from
			// BON_FILE_DATE_FORMAT and the extension from BON_FILE_EXTENSION.
			String fileName = bonLogDirFile+File.separator+estimationTimeFormatted+"_"+prefix+"_"+
																	bon.getBonNumber()+"."+filePrefix;
			//-------------------------------------------------------------------
			// In Datei schreiben:
			//-------------------------------------------------------------------
			
			String jsonContent = bon.toJSON();
					
			boolean writeFileResult = FileUtil.saveContentToFile(fileName, jsonContent);
				
			// The returned path is non-null only when the write succeeded.
			if(writeFileResult)
			{
				logFileName = fileName;
			}
			else
			{
				logFileName = null;
			}
		}
		catch (Exception e)
		{
			// Any exception while creating the directory, building the name or writing yields
			// null, the same as a failed write.
			logFileName = null;
		}
		
		return logFileName;
	}

}
