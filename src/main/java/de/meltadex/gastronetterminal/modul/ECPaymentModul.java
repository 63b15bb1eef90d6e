/*
 * Sends an EC card payment request to the server and reports whether the server accepted it.
 * processECPaymentOnServer packs its arguments into an EcContainerWrapper and posts it through
 * RESTInteraktionModul to Constants.SERVER_IP on the POS device port. Failures are written to the
 * EC ZVT error log file.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.rest.bean.EcContainerWrapper;
import de.meltadex.gastronetterminal.rest.bean.EcrZvtResponseWrapper;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;

import java.io.File;

public class ECPaymentModul {

    private final static String LOG_TAG = "ECPaymentModul";
    private static final boolean PRINT_LOG = false;

    /**
     * Built from the relative logs directory, the platform separator and the log file name. Both
     * failure branches append to this one file.
     */
    public static final String EC_ZVT_ERROR_LOG_FILE_NAME_PATH = Constants.LOGS_DIR_RELATIV
                                                                    + File.separator
                                                                    + Constants.EC_ZVT_ERROR_LOG_FILE_NAME;

    /**
     * Returns true only when a response arrives and its isSuccess() is true. The arguments go into
     * the container unchanged and in the order given.
     */
    public static boolean processECPaymentOnServer(int priceSum_cent,
                                                                                String kassenNummer,
                                                                                int tischNummer,
                                                                                int kellnerNummer,
                                                                                boolean isStorno,
                                                                                String kommentar,
                                                                                int bonNummer){
        boolean returnCode = true;

        EcContainerWrapper container = new EcContainerWrapper(priceSum_cent,
                                                                                             kassenNummer,
                                                                                             tischNummer,
                                                                                             kellnerNummer,
                                                                                             isStorno,
                                                                                             kommentar,
                                                                                             bonNummer);
        EcrZvtResponseWrapper response = RESTInteraktionModul.sendPrepareEcPaymentREST(container, Constants.SERVER_IP, Constants.POSDEVICE_SERVER_PORT);

        // A missing response and a refused one are logged differently. The first writes one "no
        // response" line with the request. The second writes the request and the server response
        // as two entries, so the log shows both what was sent and what came back.
        if (response == null){
            CommunicateModul.appendToLog("no response " + container.toString(), EC_ZVT_ERROR_LOG_FILE_NAME_PATH);
            return false;
        } else if (!response.isSuccess()){
            CommunicateModul.appendToLog(container.toString(), EC_ZVT_ERROR_LOG_FILE_NAME_PATH);
            CommunicateModul.appendToLog(response.toString(), EC_ZVT_ERROR_LOG_FILE_NAME_PATH);
            return false;
        }
        return returnCode;
    }

}
