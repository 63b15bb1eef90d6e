/*
 * Fetches data from and posts data to a REST server over plain HTTP, addressing each call by host,
 * port and a service path. The GET methods all go through getRESTObjectListString, which blocks
 * until a response arrives and returns its text. Each of them then parses that text with a lenient
 * Gson reader into one wrapper bean or a list of them. The POST methods serialize a bean with Gson
 * and send it to a path that carries the user as the me query parameter, block the same way, and
 * return the response text with "null" and sometimes quotes removed. Every exception is swallowed,
 * so callers see failure only as null, an empty string or a null result; getReceiptWrapperFromBon
 * builds the payload that sendBonREST posts.
 */
package de.meltadex.gastronetterminal.rest.modul;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.rest.bean.AdditionWrapper;
import de.meltadex.gastronetterminal.rest.bean.AreaWrapper;
import de.meltadex.gastronetterminal.rest.bean.CategorieWrapper;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.bean.ConfigWrapper;
import de.meltadex.gastronetterminal.rest.bean.CustomerWrapper;
import de.meltadex.gastronetterminal.rest.bean.HappyHourWrapper;
import de.meltadex.gastronetterminal.rest.bean.LastPaidOrderWrapper;
import de.meltadex.gastronetterminal.rest.bean.LevelDetailWrapper;
import de.meltadex.gastronetterminal.rest.bean.LevelWrapper;
import de.meltadex.gastronetterminal.rest.bean.PaidOrdersWrapper;
import de.meltadex.gastronetterminal.rest.bean.PrinterDriverWrapper;
import de.meltadex.gastronetterminal.rest.bean.PrintersInCategoriesWrapper;
import de.meltadex.gastronetterminal.rest.bean.ProductOrderWrapper;
import de.meltadex.gastronetterminal.rest.bean.ProductWrapper;
import de.meltadex.gastronetterminal.rest.bean.ReceiptWrapper;
import de.meltadex.gastronetterminal.rest.bean.SoldProductWrapper;
import de.meltadex.gastronetterminal.rest.bean.SupplementWrapper;
import de.meltadex.gastronetterminal.rest.bean.TaxWrapper;
import de.meltadex.gastronetterminal.rest.bean.UserWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.HttpURLConnectionUtils;

import java.io.StringReader;
import java.util.List;

@SuppressLint("NewApi")
public class RESTModul {

	private static final String   LOG_TAG     = "RESTModul";
    private static final boolean   PRINT_LOG  = false;
	
    public static String getRESTObjectListString(
    		String restServicename, 
    		String restMainArg,
    		int    rest_port){
    	String urlString = "http://" + restMainArg + ":" + rest_port + "/" + restServicename;
    	try{
    	    // A GET request, so the body handed to the helper is empty; the POST methods below
    	    // pass their JSON in this same slot.
    	    HttpURLConnectionUtils urlConnectionUtils = new HttpURLConnectionUtils(urlString,"");
    	    urlConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
    	    urlConnectionUtils.setContentType("application/json");
    	    urlConnectionUtils.start();
    		// Polls the helper's response flag every 100 ms and leaves only once it is set, so the
    		// calling thread waits for the whole round trip.
    		while(urlConnectionUtils.isResponseContentFlag()==false){
    			DevicesUtil.Sleep(100);
    		}
    	    String responseContentString = urlConnectionUtils.getResponseContent();
    	    // Returning here keeps a null response from reaching the indexOf call below, where it
    	    // would throw.
    	    if(responseContentString==null){
    	    	return null;
    	    }
    	    // drop the leading "null" prefix of the response content
    	    if(responseContentString.indexOf("null")<4){
    	    	responseContentString = responseContentString.substring(4);
    	    }
    	    return responseContentString;
    	}catch(Exception e){
    	}
    	// Reached only when something above threw; the exception is dropped, and the caller gets
    	// null just as for a null response.
    	return null;
    }

    /**
     * Asks GetActiveUser about the given user and parses the reply as one UserWrapper object, not
     * a list. Returns null when the request fails, and also when parsing throws, because result
     * keeps its initial null.
     */
    public static UserWrapper getRESTActiveUser(
    		String user, 
    		String restMainArg,
    		int rest_port){
    	UserWrapper result = null;
    	String returnContentString = getRESTObjectListString("GetActiveUser?me=" + user, restMainArg, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		// Lenient mode lets the reader accept text that breaks strict JSON syntax, such as
		// unquoted strings or single quotes, instead of throwing at once.
		reader.setLenient(true);
		try {
			// The anonymous TypeToken subclass captures the target type for Gson; for a plain
			// class like this it amounts to UserWrapper.class.
			result = (new Gson()).fromJson(reader, new TypeToken<UserWrapper>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }    
    
    /**
     * Reads ConfigComplete as a single ConfigWrapper object, with the same handling: null if the
     * request fails or parsing throws.
     */
    public static ConfigWrapper getRESTConfigEntrys(
    		String rest_host,
    		int rest_port) {
    	ConfigWrapper result = null;
    	String returnContentString = getRESTObjectListString("ConfigComplete", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<ConfigWrapper>() {}.getType());
		} catch (Exception e) {
		}
    	return result;
    }

    /**
     * Reads getUsers as a JSON array. An empty array gives an empty list, so the caller can tell
     * "no users" apart from null, which means the request or the parse failed.
     */
    public static List<UserWrapper> getRESTUsersList(
    		String rest_host,
    		int rest_port){
    	List<UserWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getUsers", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			// The TypeToken keeps the generic element type at runtime; with a raw List type Gson
			// would fill the list with generic maps instead of UserWrapper objects.
			result = (new Gson()).fromJson(reader, new TypeToken<List<UserWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }    
    
    /**
     * Reads getAreas as a list of AreaWrapper; null on request or parse failure, an empty list for
     * an empty array.
     */
    public static List<AreaWrapper> getRESTAreasList(
    		String rest_host,
    		int rest_port){
    	List<AreaWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getAreas", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<AreaWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getLevels as a list of LevelWrapper, using the same fetch, lenient parse and
     * null-on-failure pattern.
     */
    public static List<LevelWrapper> getRESTLevelsList(
    		String rest_host,
    		int rest_port){
    	List<LevelWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getLevels", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<LevelWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }    

    /**
     * Reads getLevelDetails as a list of LevelDetailWrapper; a failed request or parse gives null.
     */
    public static List<LevelDetailWrapper> getRESTLevelDetailsList(
    		String rest_host,
    		int rest_port){
    	List<LevelDetailWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getLevelDetails", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<LevelDetailWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getCategories as a list of CategorieWrapper; a failed request or parse gives null.
     */
    public static List<CategorieWrapper> getRESTCategoriesList(
    		String rest_host,
    		int rest_port) {
    	List<CategorieWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getCategories", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<CategorieWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getProducts as a list of ProductWrapper; a failed request or parse gives null.
     */
    public static List<ProductWrapper> getRESTProductsList(
    		String rest_host,
    		int rest_port) {
    	List<ProductWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getProducts", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<ProductWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getAdditions as a list of AdditionWrapper; a failed request or parse gives null.
     */
    public static List<AdditionWrapper> getRESTProductAdditionsList(
    		String rest_host,
    		int rest_port) {
    	List<AdditionWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getAdditions", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<AdditionWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getSupplements as a list of SupplementWrapper; a failed request or parse gives null.
     */
    public static List<SupplementWrapper> getRESTProductSupplementsList(
    		String rest_host,
    		int rest_port) {
    	List<SupplementWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getSupplements", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<SupplementWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }
    
    /**
     * Reads getHappyHours as a list of HappyHourWrapper; a failed request or parse gives null.
     */
    public static List<HappyHourWrapper> getRESTHappyHoursList(
    		String rest_host,
    		int rest_port) {
    	List<HappyHourWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getHappyHours", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<HappyHourWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }    

    /**
     * Reads getTaxes as a list of TaxWrapper; a failed request or parse gives null.
     */
    public static List<TaxWrapper> getRESTTaxesList(
    		String rest_host,
    		int rest_port) {
    	List<TaxWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getTaxes", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<TaxWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }
    
    /**
     * Reads getPrinterDrivers as a list of PrinterDriverWrapper; a failed request or parse gives
     * null.
     */
    public static List<PrinterDriverWrapper> getRESTPrinterDriversList(
    		String rest_host,
    		int rest_port) {
    	List<PrinterDriverWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getPrinterDrivers", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<PrinterDriverWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getPrintersInCategories as a list of PrintersInCategoriesWrapper; a failed request or
     * parse gives null.
     */
    public static List<PrintersInCategoriesWrapper> getRESTPrintersInCategoriesList(
    		String rest_host,
    		int rest_port) {
    	List<PrintersInCategoriesWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getPrintersInCategories", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<PrintersInCategoriesWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }
    
    /**
     * Reads getAllCompositeOrders as a list of CompositeOrderWrapper; a failed request or parse
     * gives null.
     */
    public static List<CompositeOrderWrapper> getRESTCompositeOrderList(
    		String rest_host,
    		int rest_port) {
    	List<CompositeOrderWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getAllCompositeOrders", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<CompositeOrderWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }

    /**
     * Reads getCustomers as a list of CustomerWrapper; a failed request or parse gives null.
     */
    public static List<CustomerWrapper> getRESTCustomerList(
    		String rest_host,
    		int rest_port) {
    	List<CustomerWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getCustomers", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<CustomerWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }
    
    /**
     * Reads the getLookupReceipts service and parses it as a list of PaidOrdersWrapper; a failed
     * request or parse gives null.
     */
    public static List<PaidOrdersWrapper> getRESTPaidOrdersList(
    		String rest_host,
    		int rest_port) {
    	List<PaidOrdersWrapper> result = null;
    	String returnContentString = getRESTObjectListString("getLookupReceipts", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<List<PaidOrdersWrapper>>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }    

    /**
     * Reads getLastReceipt as a single LastPaidOrderWrapper object rather than a list; null on
     * request or parse failure.
     */
    public static LastPaidOrderWrapper getRESTLastPaidOrder(
    		String rest_host,
    		int rest_port) {
    	LastPaidOrderWrapper result = null;
    	String returnContentString = getRESTObjectListString("getLastReceipt", rest_host, rest_port);
    	if(returnContentString==null){
    		return null;
    	}
		JsonReader reader = new JsonReader(new StringReader(returnContentString));
		reader.setLenient(true);
		try {
			result = (new Gson()).fromJson(reader, new TypeToken<LastPaidOrderWrapper>() {}.getType());
		} catch (Exception e) {
		}

    	return result;
    }
   
	/**
	 * Posts the Level as JSON to SelectLevel for the given user. A null user or level returns null
	 * before any request is made.
	 */
	public static String setRESTSessionsLevel(
			Level level,
			String user,
			String rest_host,
    		int rest_port) {
		
    	if(user==null) return null;
    	if(level==null) return null;
    	
		Gson gsonLevelDetail = new Gson();
		// Gson serializes the Level's fields by reflection, so the body's keys follow the field
		// names of Level.
		String postBody = gsonLevelDetail.toJson(level);
		
	    	
    	// The user string is inserted as given as the value of the me parameter.
    	String url =  "http://" + rest_host + ":" + rest_port + "/SelectLevel?me=" + user;    
    	// Stays "" only if an exception is thrown before the response is read, in which case the
    	// method returns "" rather than null.
    	String responseContentString = "";
		
		try{
			
    	    HttpURLConnectionUtils urlConnectionUtils = new HttpURLConnectionUtils(url,postBody);
    	    urlConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
    	    urlConnectionUtils.setContentType("application/json");
    	    urlConnectionUtils.start();
    		while(urlConnectionUtils.isResponseContentFlag()==false){
    			DevicesUtil.Sleep(100);
    		}

    		// If the helper yields null content, the replace on the next line throws; the catch
    		// swallows it and the method returns null, since null was already assigned here.
    		responseContentString = urlConnectionUtils.getResponseContent();
    		
    		// Removes every occurrence of "null", not just a prefix, and then every double quote.
    		// For example, a reply null"42" comes back as 42.
    		responseContentString = responseContentString.replace("null", "");
    		responseContentString = responseContentString.replace("\"", "");
            
			
		}catch(Exception e){
		}
		
		return responseContentString;
	}
    
	/**
	 * Follows the same flow as setRESTSessionsLevel, but posts a LevelDetailWrapper to
	 * SelectLevelDetail. A null user or detail returns null without a request.
	 */
	public static String setRESTSessionsLevelDetail(
			LevelDetailWrapper levelDetail,
			String user,
			String rest_host,
    		int rest_port) {
		
    	if(user==null) return null;
    	if(levelDetail==null) return null;
    	
		Gson gsonLevelDetail = new Gson();
		String postBody = gsonLevelDetail.toJson(levelDetail);
		
	    	
    	String url =  "http://" + rest_host + ":" + rest_port + "/SelectLevelDetail?me=" + user;    
    	String responseContentString = "";
		
		try{
			
    	    HttpURLConnectionUtils urlConnectionUtils = new HttpURLConnectionUtils(url,postBody);
    	    urlConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
    	    urlConnectionUtils.setContentType("application/json");
    	    urlConnectionUtils.start();
    		while(urlConnectionUtils.isResponseContentFlag()==false){
    			DevicesUtil.Sleep(100);
    		}

    		responseContentString = urlConnectionUtils.getResponseContent();
    		
    		// Applies the same cleanup: every "null" and then every double quote is removed from
    		// the reply.
    		responseContentString = responseContentString.replace("null", "");
    		responseContentString = responseContentString.replace("\"", "");
            
			
		}catch(Exception e){
		}
		
		return responseContentString;
	}
	
	/**
	 * Posts the composite order as JSON to SaveCompositeOrder. Unlike the select calls, only
	 * "null" is stripped, so the reply keeps its quotes and a JSON body stays parseable.
	 */
	public static String saveCompositeOrderREST(
			CompositeOrderWrapper compositeOrderWrapper, 
			String user,
			String rest_host,
    		int rest_port) {
		
    	if(user==null) return null;
    	if(compositeOrderWrapper==null) return null;
    	
		Gson gsonCompositeOrderWrapper = new Gson();
		String postBody = gsonCompositeOrderWrapper.toJson(compositeOrderWrapper);
		
	    	
    	String url =  "http://" + rest_host + ":" + rest_port + "/SaveCompositeOrder?me=" + user;    
    	String responseContentString = "";
		
		try{
			
    	    HttpURLConnectionUtils urlConnectionUtils = new HttpURLConnectionUtils(url,postBody);
    	    urlConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
    	    urlConnectionUtils.setContentType("application/json");
    	    urlConnectionUtils.start();
    		while(urlConnectionUtils.isResponseContentFlag()==false){
    			DevicesUtil.Sleep(100);
    		}

    		responseContentString = urlConnectionUtils.getResponseContent();
    		
    		// With the quotes kept, a reply null{"id":1} comes back as {"id":1}.
    		responseContentString = responseContentString.replace("null", "");
            
			
		}catch(Exception e){
		}
		
		return responseContentString;
	}  
	
	/**
	 * Posts one ProductOrderWrapper to SelectProduct for the user. Like saveCompositeOrderREST, it
	 * strips every "null" but keeps quotes, returns null for a null argument, and returns "" when
	 * the request throws.
	 */
	public static String addCompositeOrderREST(
			ProductOrderWrapper productOrderWrapper, 
			String user,
			String rest_host,
    		int rest_port) {
		
    	if(user==null) return null;
    	if(productOrderWrapper==null) return null;
    	
		Gson gsonProductOrderWrapper = new Gson();
		String postBody = gsonProductOrderWrapper.toJson(productOrderWrapper);
		
	    	
    	String url =  "http://" + rest_host + ":" + rest_port + "/SelectProduct?me=" + user;    
    	String responseContentString = "";
		
		try{
			
    	    HttpURLConnectionUtils urlConnectionUtils = new HttpURLConnectionUtils(url,postBody);
    	    urlConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
    	    urlConnectionUtils.setContentType("application/json");
    	    urlConnectionUtils.start();
    		while(urlConnectionUtils.isResponseContentFlag()==false){
    			DevicesUtil.Sleep(100);
    		}

    		responseContentString = urlConnectionUtils.getResponseContent();
    		
    		responseContentString = responseContentString.replace("null", "");
            
			
		}catch(Exception e){
		}
		
		return responseContentString;
	}  	

	/**
	 * Sends a Bon with the default flags: noPrint true, allowanceReceipt false and shipmentReceipt
	 * false.
	 */
	public static String sendBonREST(
			Bon bon,
			String user,
			String rest_host,
    		int rest_port) {
		
		return sendBonREST(bon,
				user,
				rest_host,
	    		rest_port,
	    		true, false, false);
	}
	
	
	/**
	 * Converts the Bon to a ReceiptWrapper, posts it to ExecuteReceipt and returns the reply with
	 * every "null" and every double quote removed. The three flags are copied unchanged into the
	 * receipt.
	 */
	public static String sendBonREST(
			Bon bon,
			String user,
			String rest_host,
    		int rest_port,
    		boolean noPrint, 
    		boolean allowanceReceipt, 
    		boolean shipmentReceipt) {
		
    	if(user==null) return null;
    	// These guards must come before the conversion, because getReceiptWrapperFromBon calls
    	// bon's getters directly and would throw on null.
    	if(bon==null) return null;
    	
    	ReceiptWrapper receiptWrapper = getReceiptWrapperFromBon(bon, noPrint, allowanceReceipt, shipmentReceipt);
    	
		Gson gson = new Gson();
		String postBody = gson.toJson(receiptWrapper);
		
	    	
    	String url =  "http://" + rest_host + ":" + rest_port + "/ExecuteReceipt?me=" + user;    
    	String responseContentString = "";
		
		try{
			
    	    HttpURLConnectionUtils urlConnectionUtils = new HttpURLConnectionUtils(url,postBody);
    	    urlConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
    	    urlConnectionUtils.setContentType("application/json");
    	    urlConnectionUtils.start();
    		while(urlConnectionUtils.isResponseContentFlag()==false){
    			DevicesUtil.Sleep(100);
    		}

    		// A null response makes the replace below throw; the catch then leaves the null in
    		// place as the return value.
    		responseContentString = urlConnectionUtils.getResponseContent();
    		
    		responseContentString = responseContentString.replace("null", "");
    		responseContentString = responseContentString.replace("\"", "");
            
			
		}catch(Exception e){
		}
		
		return responseContentString;
	}    
    
	
	/**
	 * Assembles the receipt payload from a Bon: the paid-order header, the sold products as
	 * composite orders tagged with the bon's table id and name, and the same sold products as
	 * SoldProductWrappers. bon must not be null.
	 */
	public static ReceiptWrapper getReceiptWrapperFromBon(
			Bon bon, 
			boolean noPrint, 
			boolean allowanceReceipt, 
			boolean shipmentReceipt) {
		
		ReceiptWrapper receiptWrapper = new ReceiptWrapper();
		
		// This is a two-step conversion: ProductOrderItemConverter turns the Bon into paid orders,
		// and RESTWrapperBeansConverter turns those into the wrapper.
		PaidOrdersWrapper paidOrdersWrapper = RESTWrapperBeansConverter.convertPaidOrdersToPaidOrdersWrapper(ProductOrderItemConverter.convertBonToPaidOrders(bon));
		
		// The sold-product list is converted once here, with table id and name attached, and once
		// more below without them; both results go into the receipt.
		List<CompositeOrderWrapper> compositeOrderWrapperList =
				RESTWrapperBeansConverter.convertSoldProductListToCompositeOrderWrapperList(
						bon.getSoldProductsList(), 
						bon.getTableId(), 
						bon.getTableName());
		
		List<SoldProductWrapper> soldProductWrapperList = RESTWrapperBeansConverter.convertSoldProductListToSoldProductWrapperList(bon.getSoldProductsList());
		
		receiptWrapper.setOrder(paidOrdersWrapper);
		receiptWrapper.setOrderPrecursors(compositeOrderWrapperList);
		receiptWrapper.setOrderProducts(soldProductWrapperList);
		
		// The flags are stored exactly as passed; this method gives them no defaults, which the
		// three-argument sendBonREST supplies.
		receiptWrapper.setNoPrint(noPrint);
		receiptWrapper.setAllowanceReceipt(allowanceReceipt);
		receiptWrapper.setShipmentReceipt(shipmentReceipt);
		
		// The shipping address is copied from the bon whatever the value of shipmentReceipt.
		receiptWrapper.setShipmentAddress(bon.getCustomerShippingAdress());
		
		return receiptWrapper;		
	}
    
  }
