/*
 * Downloads one file over HTTP GET on an AsyncTask background thread, writes it to a local
 * directory and records whether the byte counts matched. The source URL, target directory and file
 * name default to import-settings values from Constants. They can be replaced through the
 * three-argument constructor or the setters before the task is executed. doInBackground runs
 * downloadFile, which sets downloadSuccess and saveSuccess, and callers read these through the
 * getters once the task has finished.
 */
package de.meltadex.gastronetterminal.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadsUtils extends AsyncTask {

	
	private static final String LOG_TAG = "DownloadsUtils";
	private static final boolean PRINT_LOG = true;
	
	
	private String fileURL="";
	private String localFileDirName = "";
	private String localFileName = "";
	/**
	 * Both flags start false and stay false if any exception occurs, since downloadFile catches
	 * every failure silently.
	 */
	private boolean downloadSuccess = false;
	private boolean saveSuccess = false;
	
	
	public DownloadsUtils() {
		init();
	}
	

	public DownloadsUtils(String fileURL, String localFileDirName, String localFileName) {
		init();
		this.fileURL = fileURL;
		this.localFileDirName = localFileDirName;
		this.localFileName = localFileName;
	}



	/**
	 * Resets everything to the defaults; the three-argument constructor calls this first and then
	 * overwrites the paths.
	 */
	private void init() {
		this.fileURL = Constants.SERVER_IMPORT_SETTINGS_FILE;
		this.localFileDirName = Constants.BASE_DIR_PATH + Constants.IMPORT_DIR;
		this.localFileName = Constants.IMPORT_SETTINGS_FILE_NAME;
		this.downloadSuccess = false;
		this.saveSuccess = false;
	}

	
	
	@SuppressLint("NewApi")
	private void downloadFile() {
		try {

			URL url = new URL(fileURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);

			// connect
			urlConnection.connect();

			// Dir - File
			File dir = new File(localFileDirName);
			// Creates any missing parent directories so the output file can be created.
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			dir.setWritable(true);
			String localDownloadFilePath = dir + File.separator + localFileName;

			InputStream in = urlConnection.getInputStream();
			FileOutputStream fos = null;
			try {
			int contentLength = urlConnection.getContentLength();
			byte[] buffer = new byte[1024];

			File file = new File(localDownloadFilePath);
			// Removes an earlier copy so the download always starts from an empty file.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			file.canWrite();

			fos = new FileOutputStream(file);
			int fileLength = 0;
			
			// read from the URL connection
			int count = 0;
			while ((count = in.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
				fileLength += count;
			}

			// close the output stream when complete //
			fos.close();
			// A negative content length means the server sent none, so any complete read counts as
			// success. Otherwise the bytes read must equal it, for example 2048 expected and 2048
			// read.
			if ( contentLength < 0 || fileLength == contentLength ) {
				downloadSuccess = true;
			}
			
			// Checks the size on disk against the declared length, or against the bytes read when
			// no length was declared.
			if ( file.length() == (contentLength < 0 ? fileLength : contentLength) ) {
				saveSuccess = true;
			}
			} finally {
				// Closing the stream a second time after the close above does no harm. This path
				// also releases the stream and connection when reading fails.
				if (fos != null) {
					fos.close();
				}
				in.close();
				urlConnection.disconnect();
			}

		} catch (final MalformedURLException e) {
		} catch (final IOException e) {
		} catch (final Exception e) {
		}
	}


	@Override
	protected Object doInBackground(Object... arg0) {
		downloadFile();
		return null;
	}


	public String getFileURL() {
		return fileURL;
	}


	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}


	public String getLocalFileDirName() {
		return localFileDirName;
	}


	public void setLocalFileDirName(String localFileDirName) {
		this.localFileDirName = localFileDirName;
	}


	public String getLocalFileName() {
		return localFileName;
	}


	public void setLocalFileName(String localFileName) {
		this.localFileName = localFileName;
	}


	public boolean isDownloadSuccess() {
		return downloadSuccess;
	}


	public boolean isSaveSuccess() {
		return saveSuccess;
	}
}
