/*
 * Writes the terminal's files: raw print jobs go into a spooler folder under
 * Constants.BASE_DIR_PATH, timestamped log lines go to external storage, and the last terminal bon
 * is saved as JSON in the bons folder. Spool file names and log prefixes both come from the
 * current time formatted with Config.BON_FILE_DATE_FORMAT.
 */
package de.meltadex.gastronetterminal.modul;

import android.annotation.SuppressLint;
import android.os.Environment;

import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;

@SuppressLint("NewApi")
public class CommunicateModul {

	private final static String LOG_TAG = CommunicateModul.class.getSimpleName();
	private final static boolean PRINT_LOG = false;
	
	private static final boolean DELETE_LOCAL_FILE_BY_SEND_SUCCESSFULL = false;

	/**
	 * Creates the spooler folder on first use, and returns false when the save fails or anything
	 * throws.
	 */
	@SuppressLint("NewApi")
	public static boolean saveToPrintSpooler(byte[] bytes){

		boolean success = false;

		try{
			String folderName = Constants.BASE_DIR_PATH + Constants.PRINT_SPOOLER_DIR;

			File file = new File(folderName);

			if( ! file.isDirectory() ){
				file.mkdirs();
			}

			file.setWritable(true);

			SimpleDateFormat sdf  = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);

			// Two jobs saved within the same formatted time unit get the same file name.
			String fileName = sdf.format(DateUtils.getNowTimeStamp());

			String fileExt = Constants.PRINT_JOB_FILE_EXTENSION;

			String fullPath = file + File.separator + fileName + "." + fileExt ;

			success = FileUtil.saveContentToFile(fullPath, bytes);
		}

		catch (Exception ex) {
		}

		return success;
	}

	/**
	 * Writes to a fixed file name. saveToLog differs from this only in taking the file name as a
	 * parameter, and appendToLog also calls FileUtil.appendContentToFile instead of
	 * saveContentToFile.
	 */
	public static void saveToStartLog(String message) {

		String logFileName = Environment.getExternalStorageDirectory().getPath() + File.separator + "mobilegastrolite_start.log";

		SimpleDateFormat sdf  = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);

		String timestamptMessage = sdf.format(DateUtils.getNowTimeStamp()) + " " + message;

		FileUtil.saveContentToFile(logFileName, timestamptMessage);
	}

	public static void saveToLog(String message, String fileName) {

		String logFileName = Environment.getExternalStorageDirectory().getPath() + File.separator + fileName;

		SimpleDateFormat sdf  = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);

		String timestamptMessage = sdf.format(DateUtils.getNowTimeStamp()) + " " + message;

		FileUtil.saveContentToFile(logFileName, timestamptMessage);
	}

	public static void appendToLog(String message, String fileName) {

		String logFileName = Environment.getExternalStorageDirectory().getPath() + File.separator + fileName;

		SimpleDateFormat sdf  = new SimpleDateFormat(Config.BON_FILE_DATE_FORMAT);

		String timestamptMessage = sdf.format(DateUtils.getNowTimeStamp()) + " " + message;

		FileUtil.appendContentToFile(logFileName, timestamptMessage);
	}

	/**
	 * Returns the written path, or null when the write reports failure or throws. The name comes
	 * from Constants.LAST_TERMINAL_BON_FILE_NAME alone, so every call targets the same path.
	 */
	@SuppressLint("NewApi")
	public static String saveLastTerminalBon(Bon bon){

		String fullPath = null;

		try{
			String folderName = Constants.BASE_DIR_PATH + Constants.BONS_DIR;

			File file = new File(folderName);

			if( ! file.isDirectory() ){
				file.mkdirs();
			}

			file.setWritable(true);

			String fileName = Constants.LAST_TERMINAL_BON_FILE_NAME;

			String fileExt = Constants.BON_FILE_EXTENSION;

			fullPath = file + File.separator + fileName ;

			boolean success = FileUtil.saveContentToFile(fullPath, bon.toJSON());

			if(!success){
				fullPath = null;
			}

		}

		catch (Exception ex) {
			fullPath = null;
		}

		return fullPath;
	}
}
