/*
 * Static file helpers over java.io: writing or appending text, writing bytes, reading files as
 * text or bytes, copying from disk or from app assets, creating directories, setting read
 * permission, finding a named file one level below a directory, and pruning a directory by name.
 * Each method works only on the paths it is given and keeps no state. Failures surface only
 * through return values: the save methods return false, and the other methods swallow exceptions
 * and return whatever result they already had.
 */
package de.meltadex.gastronetterminal.util;

import android.annotation.SuppressLint;
import android.content.Context;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

@SuppressLint("NewApi")
public class FileUtil {

	private static final String LOG_TAG = "FileUtil";
	private static final boolean PRINT_LOG = false;

	/**
	 * Overwrites any existing content, because FileWriter is opened without append. Returns false
	 * if creating or writing the file throws an IOException.
	 */
	public static boolean saveContentToFile(String filePath, String fileContent) {
		File file = new File(filePath);
		try {
			if (!file.exists()) {
				file.createNewFile();
				file.setWritable(true);
			}
			FileWriter fileWriter = new FileWriter(file);
			BufferedWriter bw = new BufferedWriter(fileWriter);
			bw.write(fileContent);
			bw.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * Appends the text plus a line separator via println, creating the file first if needed.
	 * Returns false on IOException.
	 */
	public static boolean appendContentToFile(String filePath, String fileContent) {
		File file = new File(filePath);
		try {
			if (!file.exists()) {
				file.createNewFile();
				file.setWritable(true);
			}
			FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), true); // Set true for append mode
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			PrintWriter out = new PrintWriter(bufferedWriter);
			out.println(fileContent);
			out.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * Byte version of saveContentToFile, which also replaces any existing content.
	 */
	public static boolean saveContentToFile(String filePath, byte[] data) {
		File file = new File(filePath);
		try {
			if (!file.exists()) {
				file.createNewFile();
				file.setWritable(true);
			}
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	public static void makeDirReadable(String dirPath) {
		try {

			File dir = new File(dirPath);
			if (dir.isDirectory()) {
				dir.setReadable(true);
			}
		} catch (Exception ex) {
		}
	}

	public static void makeFileReadable(String filePath) {
		try {

			File dir = new File(filePath);
			if (dir.exists()) {
				dir.setReadable(true);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Searches one level deep: for each entry directly inside dirPath it looks for dbName beneath
	 * that entry and returns the first match as an absolute path. For example, with subfolders a
	 * and b under /data where only b holds x.db, it returns /data/b/x.db. listFiles order is
	 * unspecified, so with several matches the choice is not fixed, and no match gives "".
	 */
	public static String findDir(String dirPath, String dbName) {
		try {
			File dir = new File(dirPath);
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; i++) {
					File db = new File(files[i].getAbsolutePath()
							+ java.io.File.separator + dbName);
					if (db.exists()) {
						return db.getAbsolutePath();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

	public static String readFileAsString(String filePath) {
		String result = "";
		try {
			BufferedReader br = new BufferedReader(new FileReader(filePath));
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();

			while (line != null) {
				// Each line is trimmed and joined with no separator, so "  ab \n cd" reads back as
				// "abcd".
				sb.append(line.trim());
				line = br.readLine();
			}
			br.close();
			result = sb.toString();
		} catch ( Exception ex ) {
		}
		return result;
	}

	public static String readFileAsStringWithLineEnds(String filePath) {
		String result = "";
		try {
			BufferedReader br = new BufferedReader(new FileReader(filePath));
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();

			while (line != null) {
				// Same as readFileAsString, but keeps Constants.LINE_END after every trimmed line,
				// including the last.
				sb.append(line.trim() + Constants.LINE_END);
				line = br.readLine();
			}
			br.close();
			result = sb.toString();
		} catch ( Exception ex ) {
		}
		return result;
	}

	public static byte[] readFileAsByteArray(String filePat) {
		byte[] result = {};
		try {
			File file = new File(filePat);
			if (file.exists()) {
				file.setReadable(true);
				// The array is sized from the file length up front. Because read may return fewer
				// bytes than requested, the loop keeps reading at the current offset until the
				// array is full or the stream ends. A missing file gives an empty array.
				result = new byte[(int) file.length()];
				FileInputStream fis = new FileInputStream(file);
				try {
					int off = 0;
					int n;
					while (off < result.length && (n = fis.read(result, off, result.length - off)) > 0) {
						off += n;
					}
				} finally {
					fis.close();
				}

			}
		} catch ( Exception ex ) {
		}
		return result;
	}

	/**
	 * copy file
	 * 
	 * @param srFile
	 * @param destFile
	 */
	public static void copyFile(String srFile, String destFile) {
		try {
			File f1 = new File(srFile);
			File f2 = new File(destFile);
			InputStream inSteam = new FileInputStream(f1);

			OutputStream outStream = new FileOutputStream(f2);

			// Copies in 1 KiB chunks and replaces any existing destination file. Errors are
			// ignored, so the caller gets no signal of failure.
			byte[] buf = new byte[1024];

			int len;

			while ((len = inSteam.read(buf)) > 0) {

				outStream.write(buf, 0, len);

			}

			inSteam.close();
			outStream.close();
		} catch ( Exception ex ) {
		}
	}

	public static void copyFileFromAssets(Context context, String src, String dst) {
		InputStream input;
		try {
			// Reads from the APK's assets through the context's AssetManager and writes to a plain
			// file path.
			input = context.getAssets().open(src);

			OutputStream output = new FileOutputStream(dst);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) > 0) {

				output.write(buf, 0, len);
			}
			output.flush();

			output.close();
			input.close();
		} catch ( Exception ex ) {
		}
	}

	public static void createDir(String dbDirPath) {
		try {
			File dbDir = new File(dbDirPath);
			// mkdirs also creates any missing parent directories.
			dbDir.mkdirs();
			dbDir.mkdirs();
			dbDir.setReadable(true);
			dbDir.setWritable(true);
		} catch ( Exception ex ) {
		}
	}

	/**
	 * delete all files whose name does not contain the mask
	 * 
	 * @param dir
	 * @param mask
	 */
	public static void deleteAllNotMaskedFilesFromDir(File dir, String mask) {
		if (dir != null) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					try {
						if (files[i] != null) {
							// Matching is a case-sensitive substring test, so with the mask ".db"
							// a file named "orders.db" stays and "orders.log" is deleted. A
							// non-matching subdirectory is removed only if it is empty, since
							// File.delete fails otherwise.
							if (!files[i].getName().contains(mask)) {
								files[i].delete();
							}
						}

					} catch (Exception ex) {
					}
				}
			}
		}
	}

}
