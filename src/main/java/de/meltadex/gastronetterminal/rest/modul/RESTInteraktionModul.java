package de.meltadex.gastronetterminal.rest.modul;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.modul.CommunicateModul;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.bean.EcContainerWrapper;
import de.meltadex.gastronetterminal.rest.bean.EcrZvtResponseWrapper;
import de.meltadex.gastronetterminal.rest.bean.LevelDetailWrapper;
import de.meltadex.gastronetterminal.rest.bean.PaidOrdersWrapper;
import de.meltadex.gastronetterminal.rest.bean.PassWrapper;
import de.meltadex.gastronetterminal.rest.bean.ReceiptWrapper;
import de.meltadex.gastronetterminal.rest.bean.ReturnedOrderItemWrapper;
import de.meltadex.gastronetterminal.rest.bean.SoldProductWrapper;
import de.meltadex.gastronetterminal.rest.bean.UserWrapper;
import de.meltadex.gastronetterminal.rest.bean.WrappedProduct;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.HttpURLConnectionUtils;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class RESTInteraktionModul {
    /**
     * Used as the log target name when checkTSEStatus records an exception.
     */
    private static final String LOG_TAG = "RESTInteraktionModul";
    private static final boolean PRINT_LOG = false;

    /**
     * Logs in by posting a PassWrapper with the given password to /LoginPlebUser and returns the
     * session id text. Returns null for a null password and "" when the request throws.
     */
    public static String getUserRESTSession(String potzWord, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (potzWord == null)
            return null;

        PassWrapper passWrapper = new PassWrapper();
        passWrapper.setPotzWord(potzWord);
        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(passWrapper);
        url = "http://" + ip + ":" + port + "/LoginPlebUser";
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            // The same wait loop appears in every method: start() runs the request, and the
            // response content is read only after isResponseContentFlag() turns true.
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            // Every "null" substring and every double quote is stripped. A JSON string reply
            // "abc123" in quotes becomes abc123, and a bare null reply becomes "". The "null"
            // removal also hits the text inside a value, so "xnully" becomes "xy".
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Fetches the user bound to a session with a GET to /GetActiveUser. There is no null check on
     * sessionID, so a null id is concatenated as the text "null" into the URL. Returns null when
     * the request or the parse throws.
     */
    public static UserWrapper getAktiveUserBySessionID(String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        urlParameters = "";
        url = "http://" + ip + ":" + port + "/GetActiveUser?me=" + sessionID;
        UserWrapper userWrapper = null;
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            String responseString = httpConnection.getResponseContent();
            responseString = responseString.replace("null", "");
            JsonReader jsonReader = new JsonReader(new StringReader(responseString));
            // Lenient mode lets Gson accept reply text that is not strictly valid JSON, which
            // matters because the "null" stripping above can alter the structure.
            jsonReader.setLenient(true);
            Gson gsonToken = new Gson();
            userWrapper = gsonToken.fromJson(jsonReader, new TypeToken<UserWrapper>() {
            }.getType());

        } catch (Exception e) {
        }
        return userWrapper;
    }


    /**
     * Posts the chosen level to /SelectLevel for the session and returns the cleaned reply text.
     * Returns null if either the session id or the level is null, and "" on failure.
     */
    public static String setRESTSessionsLevel(Level level, String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        if (level == null)
            return null;


        // Clearing the details mutates the caller's Level object, so after this call the caller's
        // level has no details left. The details are not sent to the server.
        level.setLevelDetails(null);
        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(level);
        url = "http://" + ip + ":" + port + "/SelectLevel?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * Posts a level detail to /SelectLevelDetail. It uses the same null guards and reply cleaning
     * as setRESTSessionsLevel, but the wrapper is sent unchanged.
     */
    public static String setRESTSessionsLevelDetail(LevelDetailWrapper levelDetailWrapper, String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        if (levelDetailWrapper == null)
            return null;

        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(levelDetailWrapper);
        url = "http://" + ip + ":" + port + "/SelectLevelDetail?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Posts a composite order to /SaveCompositeOrder. Returns null for a null session or order,
     * and otherwise the reply with "null" removed but quotes kept.
     */
    public static String saveCompositeOrderREST(CompositeOrderWrapper compositeOrderWrapper, String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        if (compositeOrderWrapper == null)
            return null;

        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(compositeOrderWrapper);
        // The id is reset only after toJson, so the request body still carries the original id.
        // Only the caller's object ends up with id 0.
        compositeOrderWrapper.setId(0);
        url = "http://" + ip + ":" + port + "/SaveCompositeOrder?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);

            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            // Unlike most methods here, a null reply is tolerated and returned as null rather than
            // throwing into the catch.
            if(result!=null)
                result = result.replace("null", "");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Posts the whole list of composite orders as one JSON array to /FlattenOrdersQuantity. The
     * null guards and reply handling match saveCompositeOrderREST, and the list is not modified.
     */
    public static String zersplitCompositeOrderREST(List<CompositeOrderWrapper> compositeOrderWrapper, String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        if (compositeOrderWrapper == null)
            return null;

        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(compositeOrderWrapper);
        url = "http://" + ip + ":" + port + "/FlattenOrdersQuantity?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);

            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            if(result!=null)
                result = result.replace("null", "");
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * Posts a returned-item wrapper to /InsertCancellation. Only "null" is stripped from the reply
     * and quotes stay, so a JSON string reply is returned with its quotes.
     */
    public static String deleteCompositeOrderREST(ReturnedOrderItemWrapper returnedOrderItemWrapper, String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        if (returnedOrderItemWrapper == null)
            return null;

        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(returnedOrderItemWrapper);
        url = "http://" + ip + ":" + port + "/InsertCancellation?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Requests the item balance printout with a GET to /BalanceReceiptsByIdName and no body.
     * Returns null for a null session and "" on failure.
     */
    public static String printRESTItemSaldo(String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        urlParameters = "";
        url = "http://" + ip + ":" + port + "/BalanceReceiptsByIdName?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * Requests the table balance from /BalanceReceipts. It uses POST, but urlParameters is never
     * filled, so the body is empty.
     */
    public static String printRESTTableSaldo(String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        url = "http://" + ip + ":" + port + "/BalanceReceipts?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * Logs in with the password and immediately requests the user report with the fresh session. A
     * null password yields a null session, which makes the result null. A failed login yields "",
     * which passes the null check and is sent as an empty "me" parameter.
     */
    public static String printRESTXPayment(String potzword, String ip, int port, boolean reset) {
        String sessionid = getUserRESTSession(potzword, ip, port);
        String result = "";
        result = sendPrintRESTXPayment(sessionid, ip, port, reset);
        return result;
    }

    private static String sendPrintRESTXPayment(String sessionID, String ip, int port, boolean reset) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        urlParameters = "";
        url = "http://" + ip + ":" + port + "/PrintUserReport?me=" + sessionID;
        // With reset set, the URL becomes ".../PrintUserReport?me=<id>&local=true". Otherwise only
        // the session parameter is sent.
        if(reset){
            url = url + "&local=true";
        }
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Default overload that sends noPrint = true with neither the allowance nor the shipment
     * receipt flag.
     */
    public static String sendBonREST(Bon bon, String sessionID, String ip, int port) {
        return sendBonREST(bon,sessionID,ip,port,true,false,false);
    }

    public static String sendBonREST(Bon bon, String sessionID, String ip, int port, boolean noPrint, boolean allowanceReceipt, boolean shipmentReceipt) {
        String urlParameters = "";
        String url = "";

        if (sessionID == null)
            return null;

        if (bon == null)
            return null;

        // The noPrint argument is passed into the isE_Bon parameter, which ends up as the
        // wrapper's noPrint flag.
        ReceiptWrapper receiptWrapper = getReceiptWrapperFromBon(bon, noPrint, allowanceReceipt, shipmentReceipt);
        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(receiptWrapper);
        url = "http://" + ip + ":" + port + "/ExecuteReceipt?me=" + sessionID;
        String result = "";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);

            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            result = result.replace("null", "");
            result = result.replace("\"","");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Assembles the receipt payload from three conversions of the same Bon: the paid-order
     * summary, the order precursors from the single-item list with table id and name, and the sold
     * products. The three flags and the customer shipping address are then copied across. There is
     * no null check here, so a null bon fails on the first conversion. sendBonREST guards against
     * that before calling.
     */
    public static ReceiptWrapper getReceiptWrapperFromBon(Bon bon, boolean isE_Bon, boolean allowanceReceipt, boolean shipmentReceipt) {
        ReceiptWrapper receiptWrapper = new ReceiptWrapper();
        PaidOrdersWrapper paidOrdersWrapper = RESTWrapperBeansConverter.convertPaidOrdersToPaidOrdersWrapper(ProductOrderItemConverter.convertBonToPaidOrders(bon));
        List<CompositeOrderWrapper> compositeOrderPrecursor = RESTWrapperBeansConverter.convertSoldProductListToCompositeOrderWrapperList(bon.getBonItemsSingleList(), bon.getTableId(), bon.getTableName());
        List<SoldProductWrapper> orderProducts = RESTWrapperBeansConverter.convertSoldProductListToSoldProductWrapperList(bon.getSoldProductsList());
        // set all data
        receiptWrapper.setOrder(paidOrdersWrapper);
        receiptWrapper.setOrderPrecursors(compositeOrderPrecursor);
        receiptWrapper.setOrderProducts(orderProducts);
        receiptWrapper.setNoPrint(isE_Bon);
        receiptWrapper.setAllowanceReceipt(allowanceReceipt);
        receiptWrapper.setShipmentReceipt(shipmentReceipt);
        receiptWrapper.setShipmentAddress(bon.getCustomerShippingAdress());
        return receiptWrapper;
    }

    /**
     * Posts EC payment data to /PrepareEcPayment, which needs no session, and parses the reply
     * into an EcrZvtResponseWrapper. Returns null for null input, a null reply or any failure.
     */
    public static EcrZvtResponseWrapper sendPrepareEcPaymentREST(EcContainerWrapper ecContainerWrapper, String ip, int port) {
        String urlParameters = "";
        String url = "";
        String result = "";
        if (ecContainerWrapper == null)
            return null;

        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(ecContainerWrapper);
        url = "http://" + ip + ":" + port + "/PrepareEcPayment";
        EcrZvtResponseWrapper ecrZvtResponseWrapper = null;
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            // The read timeout is raised to 300000 ms, five minutes. This gives the payment step
            // time to answer before the connection gives up.
            httpConnection.setReadTimeout(300000);
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            result = httpConnection.getResponseContent();
            // The cleanup turns empty values into zeros. Given {"a": null, "b":5}, null removal
            // gives {"a": , "b":5}, space removal gives {"a":,"b":5}, and ":," becomes ":0 ," for
            // {"a":0 ,"b":5}. A trailing {"c":null} becomes {"c":0}. Space removal also strips
            // spaces inside string values.
            if (result != null) {
                result = result.replace("null", "");
                result = result.replace("  ", "");
                result = result.replace(" ", "");
                result = result.replace(":,", ":0 ,");
                result = result.replace(":}", ":0}");

                JsonReader jsonReader = new JsonReader(new StringReader(result));
                jsonReader.setLenient(true);
                ecrZvtResponseWrapper = gsonToken.fromJson(jsonReader, new TypeToken<EcrZvtResponseWrapper>() {
                }.getType());
            }

        } catch (Exception e) {
            // On failure the cleaned response text is appended to the EC ZVT error log under the
            // relative logs directory. The method then returns null.
            String ecZvtLog = Constants.LOGS_DIR_RELATIV + File.separator + Constants.EC_ZVT_ERROR_LOG_FILE_NAME;
            CommunicateModul.appendToLog("response " + result, ecZvtLog);
        }
        return ecrZvtResponseWrapper;
    }

    /**
     * Asks /getProductSet for the products belonging to a set by posting a WrappedProduct that
     * carries only the master product id. Returns null on any failure, and sessionID is not
     * checked for null.
     */
    public static ArrayList<WrappedProduct> getSetProductsListByMasterProductID(int masterProductID, String sessionID, String ip, int port) {
        String urlParameters = "";
        String url = "";


        WrappedProduct masterProduct = new WrappedProduct();
        masterProduct.setProductId(masterProductID);
        Gson gsonToken = new Gson();
        urlParameters = gsonToken.toJson(masterProduct);

        url = "http://" + ip + ":" + port + "/getProductSet?me=" + sessionID;
        ArrayList<WrappedProduct> result = null;
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, urlParameters);
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_POST);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            String responseString = httpConnection.getResponseContent();
                // handle null values in String from server
            responseString = responseString.replace("null", "");
            // An empty value left by null removal becomes an empty string. {"name":null,"id":3}
            // turns into {"name":,"id":3} and then {"name":"","id":3}. This only works when no
            // space sits between the colon and the comma.
            responseString = responseString.replace(":,", ":\"\",");
            JsonReader jsonReader = new JsonReader(new StringReader(responseString));
                // relax parsing
            jsonReader.setLenient(true);
            // The TypeToken keeps the generic ArrayList<WrappedProduct> type at runtime, so Gson
            // builds WrappedProduct elements rather than maps.
            Gson gsonInner = new Gson();
            result = gsonInner.fromJson(jsonReader, new TypeToken<ArrayList<WrappedProduct>>() {
            }.getType());
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Queries /checkTseStatus with a GET and no session. Returns false on any exception, after
     * logging it under LOG_TAG.
     */
    public static boolean checkTSEStatus(String ip, int port){

        boolean result = false;
        String url = "http://" + ip + ":" + port + "/checkTseStatus";
        try {
            HttpURLConnectionUtils httpConnection = new HttpURLConnectionUtils(url, "");
            httpConnection.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
            httpConnection.setContentType("application/json");
            httpConnection.start();
            while (!httpConnection.isResponseContentFlag()) {
                DevicesUtil.Sleep(100L);
            }
            String responseString = httpConnection.getResponseContent();

            // Any occurrence of "true", in any case, anywhere in the body counts. "True" gives
            // true, {"ok":false} gives false, and {"ready":true,"ok":false} gives true.
            result = responseString.toLowerCase().contains("true");
        } catch (Exception exception) {
            CommunicateModul.appendToLog(exception.toString(), LOG_TAG);
        }
        return result;
    }

}
