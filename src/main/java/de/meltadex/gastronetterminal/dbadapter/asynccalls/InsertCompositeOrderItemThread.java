/*
 * Processes a caller-supplied list of composite order items on a background thread. Items with
 * delete status are removed from the local database. Saldo items that the server has not yet read
 * are sent to the server, retried once if the first send returns false, and flagged as server-read
 * in the database when either attempt succeeds. The caller sets the list before start() and then
 * polls isStopped and isCompositeOrderItemsListInserted.
 */
package de.meltadex.gastronetterminal.dbadapter.asynccalls;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;

import java.util.Vector;

/**
 * 
 * 
 * THREADs Zum schreiben von OrderItems.
 * 
 *         Thread, der geloeschte OrderItems aus der DB entfernt und saldierte,
 *         noch nicht uebertragene OrderItems an den Server sendet.
 * 
 */
public class InsertCompositeOrderItemThread extends Thread {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "InsertCompositeOrderItemThread";

	@SuppressWarnings("unused")
	private static final boolean PRINT_LOG = true;

	/**
	 * Read once in the constructor; every server save in run() uses this captured value, even if
	 * the constant is reassigned later.
	 */
	private String sessionID = "";

	// Parameters:
	private User loggedUser;
	/**
	 * Must be set before start(); if it is null, run() does no work and the inserted flag stays
	 * false.
	 */
	private Vector<CompositeOrderItem> parameterCompositeOrderItemsList;

	/**
	 * Volatile so a polling thread sees the writes made at the end of run().
	 */
	private volatile boolean isStopped = false;
	private volatile boolean isCompositeOrderItemsListInsertedFlag = false;

	// Constructor:
	public InsertCompositeOrderItemThread(User loggedUser) {
		this.sessionID = Constants.AKTIVE_USER_SESSION;
	}

	public boolean isStopped() {
		return isStopped;
	}

	/**
	 * True only after a run over a non-null list in which no item threw. An empty list gives true,
	 * and so does a send that returns false on both attempts.
	 */
	public boolean isCompositeOrderItemsListInserted() {
		return isCompositeOrderItemsListInsertedFlag;
	}

	public void setLoggedUser(User loggedUser) {
		this.loggedUser = loggedUser;
	}

	public void setParameterCompositeOrderItemsList(
			Vector<CompositeOrderItem> parameterCompositeOrderItemsList) {
		this.parameterCompositeOrderItemsList = parameterCompositeOrderItemsList;
	}

	public void run() {

		// An exception for one item is caught per item, so the remaining items are still
		// processed and isStopped is still set below.
		try {

			if (parameterCompositeOrderItemsList != null) {

				boolean itemFailed = false;

				for (int i = 0; i < parameterCompositeOrderItemsList.size(); i++) {

					CompositeOrderItem sortedListcompositeOrderItem = parameterCompositeOrderItemsList
							.get(i);

					try {

					// Null entries are skipped and not counted as failures.
					if (sortedListcompositeOrderItem != null) {

						// Status 3: Eintrag aus der DB entfernen
						if (sortedListcompositeOrderItem.getStatus() == CompositeOrderItem.STATUS_DELETE) {

							CompositeOrderItemModul
									.deleteCompositeOrderItem(sortedListcompositeOrderItem);

						} else if (sortedListcompositeOrderItem.isSaldo()
								&& (sortedListcompositeOrderItem
										.isServerReadSuccesfull() == false)) {

							boolean saved = CompositeOrderItemServerModul
									.saveCompositeOrderItemOnServer(
											sortedListcompositeOrderItem,
											sessionID);

							// Bei Misserfolg ein zweites Mal versuchen:
							boolean savedSecondTime = false;
							// A false result is retried once; an exception in the first attempt is
							// not retried but lands in the per-item catch.
							if (saved == false) {
								savedSecondTime = CompositeOrderItemServerModul
										.saveCompositeOrderItemOnServer(
												sortedListcompositeOrderItem,
												sessionID);

							}

							// If both attempts return false, no flag is written, so the item still
							// matches this branch's condition on a later pass.
							if ((saved == true) || (savedSecondTime == true)) {
								CompositeOrderItemModul
										.setCompositeOrderItemServerReadSuccesfullFlagInDB(
												sortedListcompositeOrderItem,
												true);
							}

						}
					}
					} catch (Exception e) {
						itemFailed = true;
					}
				}

				isCompositeOrderItemsListInsertedFlag = !itemFailed;

			}

		} catch (Exception e) {

		}

		// Written after the inserted flag, so a poller that reads isStopped as true also sees the
		// final flag value.
		isStopped = true;
		interrupt();
	}

}
