/*
 * Loads the temp data from the server into the memory database on a worker thread started at
 * maximum priority. The caller is blocked, checking every 200 ms until the thread reports that it
 * has stopped, and then gets the thread's success flag.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.dbadapter.asynccalls.SynchronizeTempFromServerThread;
import de.meltadex.gastronetterminal.util.DevicesUtil;

public class SynchronizeModul {
	
	private static final String LOG_TAG = SynchronizeModul.class.getSimpleName();
	private static final boolean PRINT_LOG = false;	

	public static boolean downloadTempFromServerAndSetTemp() {
		// download from Server all Temp in Memory Database
		boolean syncServerDataResult = true;		
		SynchronizeTempFromServerThread synchronizeTempFromServerThread = new SynchronizeTempFromServerThread();
		synchronizeTempFromServerThread.setPriority(Thread.MAX_PRIORITY);
		synchronizeTempFromServerThread.start();
		while (!synchronizeTempFromServerThread.isStopped()) {
			DevicesUtil.Sleep(200);
		}
		syncServerDataResult = synchronizeTempFromServerThread.isSucessfull();		
		return(syncServerDataResult);
	}	

}
