package de.meltadex.gastronetterminal.dbadapter.asynccalls;

import android.annotation.SuppressLint;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;

/**
 * 
 *         Thread, der die saldierten Orders vom Server laedt und in die
 *         lokale Datenbank uebernimmt.
 */
public class SynchronizeTempFromServerThread extends Thread {

	private static final String LOG_TAG = "SynchronizeTempFromServerThread";

	private static final String SOLD_PRODUCTS_TABLE_NAME = "tbl_paymentproducts";
	private static final String PAID_ORDERS_TABLE_NAME = "tbl_paymentreceipts";

	private volatile boolean isStopped = false;
	/**
	 * Stays false unless both loading from the server and importing finish.
	 */
	private volatile boolean sucessfull = false;

	// Constructor:
	public SynchronizeTempFromServerThread() {

	}

	public boolean isStopped() {
		return isStopped;
	}

	public boolean isSucessfull() {
		return sucessfull;
	}

	public void run() {

		try {

			// If loading from the server fails, nothing local is deleted or vacuumed.
			boolean getSucessfull = getAllTempFromServer();

			if (getSucessfull == false) {
				sucessfull = false;
				isStopped = true;
				return;
			}

			sucessfull = setImportedTemp();

		} catch (Exception e) {
			isStopped = true;
		}

		isStopped = true;
	}

	/**
	 * 
	 * Alle saldierten Orders vom Server in die Memory-Tabellen laden.
	 * 
	 * @return
	 */
	private boolean getAllTempFromServer() {

		// A null Boolean would throw on unboxing. run() catches that, and sucessfull stays false.
		Boolean sucess = CompositeOrderItemServerModul
				.getAllSaldedCompositeOrderItemsFromServer();

		return sucess;
	}

	@SuppressLint("NewApi")
	private boolean setImportedTemp() {

		// Returns before anything is deleted, so local orders stay when the memory table is
		// missing.
		if (MemoryDBModul.ALL_DB_TABLES_ORDERS == null) {
			return false;
		}

		// Alle gesendeten und saldierten Orders in der Datenbank loeschen:
		CompositeOrderItemModul.deleteAllSendedAndSaldedCompositeOrderItems();

		// ... und die Datenbank komprimieren:
		CompositeOrderItemModul.makeVACUUM();

		// danach die Orders aus der Memory in die Datenbank schreiben...
		for (int i = 0; i < MemoryDBModul.ALL_DB_TABLES_ORDERS.size(); i++) {

			CompositeOrderItem compositeOrderItem = MemoryDBModul.ALL_DB_TABLES_ORDERS
					.get(i);

			if (compositeOrderItem != null) {
				// Marked as read so InsertCompositeOrderItemThread, which sends only unread paid
				// items, does not send these imported orders back.
				compositeOrderItem.setServerReadSuccesfull(true);
				CompositeOrderItemModul
						.insertCompositeOrderItem(compositeOrderItem);
			}
		}

		// Alle vom Server neuen Eintraege sind nun in der lokalen Datenbank
		// eingespielt...die Memory-Tabelle kann geleert werden:
		MemoryDBModul.ALL_DB_TABLES_ORDERS.clear();

		return true;
	}

}
