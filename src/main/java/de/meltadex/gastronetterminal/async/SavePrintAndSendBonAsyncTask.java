/*
 * Saves a paid order as a receipt on the server and then prints it, on its own thread. Callers
 * fill the fields through the setters and start the thread. run calls saveBonOnServer and, only on
 * success, printAndSendBon, which reuses the paidOrders and soldProductsList left behind by the
 * save. Order items go to status 2 while saving, to 3 after a successful send, and back to 1 on
 * failure. Another thread can poll isSuccesfull and then read the paid orders and the single-item
 * list.
 */
package de.meltadex.gastronetterminal.async;

import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.PaymentActivityFormValues;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.modul.BonModul;
import de.meltadex.gastronetterminal.modul.CommunicateModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.modul.PrintModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.util.Vector;

public class SavePrintAndSendBonAsyncTask extends Thread {

	private static final String LOG_TAG = SavePrintAndSendBonAsyncTask.class.getSimpleName();
	private static final boolean PRINT_LOG = true;

	/**
	 * Volatile so the thread that started this task sees the result written by run.
	 */
	private volatile boolean isSuccesfull = false;
	private PaidOrders paidOrders;
	private OrderItems toPaymentOrderItems;
	private LevelDetail table;

	private Vector<SoldProduct> soldProductsList;
	private Vector<SoldProduct> soldProductsListSingleItems;
	private PaymentActivityFormValues formValues;
	private float cashMoney;
	private float backMoney;
	private float drinkMoney;
	private User user;
	private String bonComment;
	private boolean noPrintBonFlag;
	private boolean printSingleBonProductsFlag;
	private boolean printDeliveryNote;
	private boolean printBusinessReceipt;
	/**
	 * Captured once at the start of saving, so every later status change targets the same order
	 * items.
	 */
	private Vector<String> orderItemIDNameList;
	
	private Customer customer;
	
	/**
	 * Returns true only when both prepareNewPaidOrdersAndSoldProducts and sendBonREST succeed;
	 * either failure resets the items to normal status and returns false.
	 */
	private boolean saveBonOnServer() {
		orderItemIDNameList = getOrderItemsIDNamesList();
		boolean isPutToOrderDBRESTSuccessfull = false;
		// Marks the items as part of a receipt before any server call, which is why both failure
		// branches below must undo it.
		setOrderItemsAsBon();
		String tmpBonNumber = "";
		paidOrders = ProductOrderItemConverter.convertOrderItemsToPaidOrders(
				toPaymentOrderItems, formValues, 
				table, user, 
				cashMoney, backMoney, drinkMoney);
		paidOrders.setComment(bonComment);
		tmpBonNumber = paidOrders.getPaymentOrdersNumber();
		soldProductsListSingleItems = ProductOrderItemConverter.convertOrderItemsToSoldProductsVector(
				toPaymentOrderItems, "" + tmpBonNumber, user, customer, paidOrders.getOrderMode());
		// Vector.clone is a shallow copy, so the single-item list kept for the bon is a separate
		// Vector from the one that may be packed, while the SoldProduct objects themselves are
		// shared.
		soldProductsList = (Vector<
				SoldProduct>) soldProductsListSingleItems.clone();
		if (Config.USE_CONDENCE_BON_PRODUCTS_FUNCTION) {
			soldProductsList = PaymentModul.packSoldProductItems(soldProductsList);						
		}		
		// Runs before the save so the TSE has a chance to come up; the save goes ahead whatever
		// the check returns.
		checkAndWaitOnTSE();
		isPutToOrderDBRESTSuccessfull = PaymentModul.prepareNewPaidOrdersAndSoldProducts(paidOrders, soldProductsList);				
		if (isPutToOrderDBRESTSuccessfull) {
			Bon bon = BonModul.makeNewBon(paidOrders, soldProductsList);
			bon.setBonItemsSingleList(soldProductsListSingleItems);
			isPutToOrderDBRESTSuccessfull = BonModul.sendBonREST(bon, Constants.CONFIG_ONLY_LOCAL_PRINT_BON, printBusinessReceipt, printDeliveryNote);
			if (isPutToOrderDBRESTSuccessfull) {
				isSuccesfull = true;
				setOrderItemsAsDeleted();
				// paidOrders is rebuilt from the sent bon, and printAndSendBon later builds its
				// printed receipt from this value.
				paidOrders = ProductOrderItemConverter.convertBonToPaidOrders(bon);
									
				if (isPutToOrderDBRESTSuccessfull) {
					Constants.LAST_TERMINAL_BON = bon;
					CommunicateModul.saveLastTerminalBon(bon);							
				}
				if (isPutToOrderDBRESTSuccessfull) {							
					// When configured, the in-memory product cache is emptied and reloaded after a
					// successful sale.
					if (Config.CHECK_PRODUCT_CONSISTED) {
						MemoryDBModul.ALL_DB_PRODUCTS.clear();
						MemoryDBModul.ALL_DB_PRODUCTS = ProductsModul.getAllProducts();						
					}
				}
			} else {
				setOrderItemsAsNormal();
				isSuccesfull = false;
				return false;
			}
		} else {
			setOrderItemsAsNormal();
			isSuccesfull = false;
			return false;
		}
return true;
	}

	/**
	 * Polls the TSE status up to five times, pausing 500 ms after each negative answer, including
	 * the last one. A TSE that never answers adds about 2.5 s of sleep plus five REST calls.
	 * Nothing happens when TSE_INIZIALISED or TSE_SWISSBIT is off.
	 */
	public void checkAndWaitOnTSE() {
		if (Config.TSE_INIZIALISED) {
			if (Config.TSE_SWISSBIT) {
				boolean isTSEOn = false;
				int checkTimes = 5;
				for (int i=1; i<=checkTimes; i++) {
					isTSEOn = RESTInteraktionModul.checkTSEStatus(Constants.SERVER_IP, Constants.REST_SERVER_PORT);
					if (isTSEOn) {
						break;
					} else {
						DevicesUtil.Sleep(500L);
					}
				}
			}
		}
	}
	
	// status 3: deleted
	private void setOrderItemsAsDeleted() {
		CompositeOrderItemModul.setCompositeOrderItemStatusByOrderIdNameList(
				orderItemIDNameList, 3);
	}
		
	// status 2: bon
	private void setOrderItemsAsBon() {
		CompositeOrderItemModul.setCompositeOrderItemStatusByOrderIdNameList(
				orderItemIDNameList, 2);
	}
	
	// status 1: normal
	private void setOrderItemsAsNormal() {
		CompositeOrderItemModul.setCompositeOrderItemStatusByOrderIdNameList(
				orderItemIDNameList, 1);
	}
	
	/**
	 * Null entries are skipped, so the list can be shorter than size(); toPaymentOrderItems must
	 * be set before the thread starts.
	 */
	private Vector<String> getOrderItemsIDNamesList() {
		Vector<String> idNameList = new Vector<String>();
		for (int i=0; i<toPaymentOrderItems.size(); i++) {
			OrderItem tmpOrderItem = toPaymentOrderItems.getOrderItem(i);
			if (tmpOrderItem != null) {
				idNameList.add(tmpOrderItem.getOrderIdName());
			}
		}
return idNameList;
	}

	/**
	 * The receipt, business receipt and delivery note are printed here only when
	 * CONFIG_ONLY_LOCAL_PRINT_BON is set, while single product slips are printed either way.
	 * Always returns true.
	 */
	private boolean printAndSendBon() {
		Bon bon = null;
		// Wenn lokal-Print-Server-IP gesetzt ist, nur lokal drucken:
		if (!Constants.LOCAL_BON_PRINT_SERVER_IP.equals("")) {
			// This sets the shared flag for the whole app, and it stays set after this task ends.
			Constants.CONFIG_ONLY_LOCAL_PRINT_BON = true;
		}
		// Kassenschublade nur bei lokalem Druck öffnen
		if (Constants.CONFIG_OPEN_CASHBOX && 
				Constants.CONFIG_ONLY_LOCAL_PRINT_BON) {
			PrintModul.openCashBox();
		}
		// Built from the paidOrders that saveBonOnServer rebuilt from the sent bon, and from the
		// possibly packed product list.
		bon = BonModul.makeNewBon(paidOrders, soldProductsList);
		if (!noPrintBonFlag) {
			if (Constants.CONFIG_ONLY_LOCAL_PRINT_BON) {
				PrintModul.printBon(bon);
			}			
		}
		if (printBusinessReceipt) {
			if (Constants.CONFIG_ONLY_LOCAL_PRINT_BON) {
				PrintModul.printBusinessReceipt(bon);
			}
		}			
		if (printDeliveryNote) {
			if (Constants.CONFIG_ONLY_LOCAL_PRINT_BON) {
				DevicesUtil.Sleep(500L);
				PrintModul.printDeliveryNote(bon);
			}
		}			
		if (printSingleBonProductsFlag) {
			DevicesUtil.Sleep(500L);
			PrintModul.printSingleBonProducts(bon);
		}			
		// user must be set, since its name is read here.
		BonModul.saveBonToLog(bon, user.getName());
		// Resets the temporary printer choice to 0 after each receipt printed by this task.
		Config.TEMP_BON_PRINTER_ID = 0;
		
return true;		
	}

	@Override
	public void run() {
		// Printing starts only after the save succeeded; on failure nothing is printed and
		// isSuccesfull stays false.
		boolean isSaved = saveBonOnServer();
		if (isSaved) {
			isSuccesfull = true;
			printAndSendBon();
		}
	}
	
////////////////////////////////
//////// GETTER, SETTER ////////
////////////////////////////////

	public boolean isSuccesfull() {
		return isSuccesfull;
	}

	public PaidOrders getPaidOrders() {
		return paidOrders;
	}

	public Vector<SoldProduct> getSoldProductsListSingleItems() {
		return soldProductsListSingleItems;
	}

	public void setSoldProductsListSingleItems(Vector<SoldProduct> soldProductsListSingleItems) {
		this.soldProductsListSingleItems = soldProductsListSingleItems;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public boolean isNoPrintBonFlag() {
		return noPrintBonFlag;
	}

	public void setNoPrintBonFlag(boolean noPrintBonFlag) {
		this.noPrintBonFlag = noPrintBonFlag;
	}

	public boolean isPrintSingleBonProductsFlag() {
		return printSingleBonProductsFlag;
	}

	public void setPrintSingleBonProductsFlag(boolean printSingleBonProductsFlag) {
		this.printSingleBonProductsFlag = printSingleBonProductsFlag;
	}

	public boolean isPrintBusinessReceipt() {
		return printBusinessReceipt;
	}

	public boolean isPrintDeliveryNote() {
		return printDeliveryNote;
	}	
	
	public void setPrintDeliveryNote(boolean printDeliveryNote) {
		this.printDeliveryNote = printDeliveryNote;
	}

	public void setPrintBusinessReceipt(boolean printBusinessReceipt) {
		this.printBusinessReceipt = printBusinessReceipt;
	}

	/**
	 * Like the other setters, call this before start, because run reads these fields directly.
	 */
	public void setToPaymentOrderItems(OrderItems toPaymentOrderItems) {
		this.toPaymentOrderItems = toPaymentOrderItems;
	}

	public void setCashMoney(float cashMoney) {
		this.cashMoney = cashMoney;
	}

	public void setBackMoney(float backMoney) {
		this.backMoney = backMoney;
	}

	public void setDrinkMoney(float drinkMoney) {
		this.drinkMoney = drinkMoney;
	}


	public void setFormValues(PaymentActivityFormValues formValues) {
		this.formValues = formValues;
	}
	
	public void setBonComment(String bonComment) {
		this.bonComment = bonComment;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setTable(LevelDetail table) {
		this.table = table;
	}		
}
