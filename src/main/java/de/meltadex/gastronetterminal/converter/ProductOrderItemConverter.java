/*
 * Converts between the terminal's order beans: catalog products into order items, order items into
 * paid receipts, sold-product records and composite table records, composite records back into
 * order items or cancelled items, taxes into bon tax entries, and paid orders to and from bons.
 * Several conversions query the static products, categories, taxes, product additions and payment
 * modules, so results depend on their data at call time. Product additions travel between order
 * items and composite or sold records as one delimited string, written by
 * convertProductAdditionsVectorToCSV and read back by convertCSVToProductAdditionsVector. Most
 * records are dated at conversion time through DateUtils.getNowDate, while the composite record
 * ends up with the order item's own timestamp.
 */
package de.meltadex.gastronetterminal.converter;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.BonTaxProducts;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.bean.StornedOrderItem;
import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.PaymentActivityFormValues;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.modul.ProductAdditionsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.modul.TaxesModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Date;
import java.util.Vector;

/**
 * Only static methods and constants, with no instance state, so each conversion depends solely on
 * its arguments and on the lookup modules it queries.
 */
public class ProductOrderItemConverter {

    private final static String LOG_TAG = "ProductOrderItemConverter";
    private final static boolean PRINT_LOG = false;


    /**
     * Builds a fresh order item for one unit of a catalog product, or returns null for a null
     * product. Both the item id and the product id take the product's id. The numeric PLU becomes
     * a string through concatenation, so PLU 42 becomes "42", and the PLU is never null
     * afterwards, which the PLU comparisons in the other converters rely on.
     */
    public static OrderItem convertProductToOrderItem(Product p) {
        if (p==null) {
            return null;
        }
        OrderItem oi = new OrderItem();
        oi.setId(p.getId());
        oi.setPLU("" + p.getPLU());
        oi.setProductId(p.getId());
        oi.setProductName(p.getProductName());
        oi.setProductPrice(p.getProductPrice());
        oi.setProductTax(p.getProductTax());
        oi.setMaxProductDiscount(p.getMaxProductDiscount());
        oi.setProductCount(1); // Menge auf 1 setzen
        // Kategorie-Modus des Produkts ermitteln:
        oi.setCategorieMode(ProductsModul.getCategorieModeByProductID(p.getId()));
        return oi;
    }

    /**
     * Builds the paid receipt header for a finished payment; the line items are not copied, only
     * their discounted total. pfv must be non-null since its shipping address and flags are read
     * without a check, while oia is checked only before its customer is read, and levelDetail and
     * personal may be null.
     */
    public static PaidOrders convertOrderItemsToPaidOrders( OrderItems oia,
                                                            PaymentActivityFormValues pfv,
                                                            LevelDetail levelDetail,
                                                            User personal,
                                                            float givenMoney, float backMoney,float drinkMoney) {
        PaidOrders p = new PaidOrders();

        String personalName = "";
        int personalId = 0;
        // Without a user the receipt carries id 0 and an empty name, and the next receipt number
        // is then requested for id 0.
        if (personal != null) {
            personalId = personal.getId();
            personalName = personal.getName();
        }
        p.setPersonalId(personalId);
        p.setPersonalName(personalName);

        p.setDate(DateUtils.getNowDate());
        // nächste Kellnerbelegnummer ermitteln:
        p.setPaymentOrdersNumber(""+PaymentModul.getNextPaymentOrdersNumber(personalId));

        // Customer fields keep their PaidOrders defaults when there is no order list or no
        // customer.
        if ((oia!=null) &&(oia.getCustomer()!=null)) {
            Customer c = oia.getCustomer();
            p.setCustomerID(c.getId());
            p.setCustomerNumber(c.getCustomerNumber());
            p.setCustomerDiscount(c.getCustomerDiscount());
            p.setCustomerText(c.getCustomerComment());
            // Wenn der Kunde ohne Kundenrabatt ist, Rabatt auf "0" setzen
            if (c.isWithoutCustomerDiscount()) {
                p.setCustomerDiscount(0F);
            }
        }
        p.setCustomerShippingAdress(pfv.shippingAddress);

        // Bon Art setzen: 1 = im Haus, 2 = außer Haus
        int bonArt= PaidOrders.PAYMENT_OUT_OF_HAUS_MODE;
        // Out-of-house is the default and is replaced only when the in-house flag is set, so a
        // false flag yields out-of-house.
        if (pfv.inHouseFlag) {
            bonArt = PaidOrders.PAYMENT_IN_HOUSE_MODE;
        }
        p.setOrderMode(bonArt);
        p.setPaid(true);


        // Zahlungsmodus setzen
        String paymentModus = PaidOrders.PAYMENT_MODE_CASCH;
        // Cash is the default; the card flag switches the mode and zeroes the three cash amounts,
        // whatever the caller passed.
        if (pfv.ecPaymentFlag) {
            paymentModus = PaidOrders.PAYMENT_MODE_EC_CARD;
            // Bei Kartenzahlung keine Bargeldwerte übernehmen
            givenMoney = 0.0f;
            backMoney = 0.0f;
            drinkMoney = 0.0f;
        }
        p.setPaymentMode(paymentModus);

        // Preissumme setzen
        float reNetto = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(oia);
        // The stored sum is the order total with the customer discount already applied, as
        // PaymentModul computes it from the whole order list.
        p.setSumm(reNetto);

        // Negatives Trinkgeld auf 0 setzen
        if (drinkMoney < 0 ) {
            // Example: a cash payment with given 20.00, change 2.50 and tip -1.00 stores 20.00,
            // 2.50 and 0.00; the same call with the card flag stores 0.00 for all three.
            drinkMoney = 0.0F;
        }

        // Werte bei Payment setzen:
        p.setGivenMoney(givenMoney);
        p.setBackMoney(backMoney);
        p.setDrinkMoney(drinkMoney);

        // Tischnummer-Text setzen
        if (levelDetail!=null) {
            // Table id, text and name are copied only with a level detail; otherwise they keep
            // their defaults.
            p.setTableId(levelDetail.getLevelDetailId());
            p.setTableText(levelDetail.getLevelDetailText());
            p.setTableName(levelDetail.getLevelDetailName());
        }

        // Noch nicht an den Server übertragen
        p.setServerReadSuccesfull(false);

        return p;
    }


    /**
     * Converts every non-null order item into a sold product sharing one receipt number, user and
     * customer. Null items and items the single converter rejects are left out, so the result can
     * be shorter than the order list. oia must be non-null. The tax value passed on is
     * Config.PRODUCT_TAX_DEFAULT_VALUE, which takes effect only when productTaxOption is 1 and
     * only for items whose product has no static tax.
     */
    public static Vector <SoldProduct> convertOrderItemsToSoldProductsVector( OrderItems oia,
                                                                              String paymentOrderNumber,
                                                                              User user, // Personal
                                                                              Customer customer,
                                                                              int productTaxOption  // Option fuer die Steuersaetze
    ) {
        SoldProduct sp;

        // Steuerauswahl:
        float productTaxVal = Config.PRODUCT_TAX_DEFAULT_VALUE;


        Vector <SoldProduct> sv = new Vector<SoldProduct>();
        OrderItem oi;

        // Iterates by index through the OrderItems accessor, so the result keeps the order of the
        // list.
        for (int i=0; i<oia.size(); i++) {
            oi = oia.getOrderItem(i);
            if (oi==null) {
                continue;
            }

            sp = ProductOrderItemConverter.convertOrderItemToSoldProduct(   oi,
                                                                            paymentOrderNumber,
                                                                            user,
                                                                            customer,
                                                                            productTaxOption,
                                                                            productTaxVal);
            if (sp != null) {
                sv.add(sp);
            }
        }
        return sv;
    }


    /**
     * Builds one sold-product record for a paid item, or null for a null item. The price is the
     * item's price with all extras, and the date is the conversion time, not the time the item was
     * ordered. Tax id, category and static-tax flag come from the tax, product and category
     * modules, so an item whose product is no longer found gets no category id or name.
     */
    public static SoldProduct convertOrderItemToSoldProduct( OrderItem oi,
                                                             String paymentOrderNumber,
                                                             User user,
                                                             Customer customer,
                                                             int productTaxOption,
                                                             float productTaxVal
    ) {
        SoldProduct sp = new SoldProduct();
        if (oi==null) {
            return null;
        }
        sp.setOrderIdName(oi.getOrderIdName());
        // Concatenating with an empty string turns a null receipt number into the text "null"
        // rather than null.
        sp.setPaymentOrderNumber(""+paymentOrderNumber);
        sp.setProductPLU(oi.getPLU());

        if (user!=null) {
            sp.setUserId(user.getId());
            // The sold product stores the user's login, whereas the composite record stores the
            // user's name.
            sp.setUserName(user.getLogin());
        }

        sp.setProductId(oi.getProductId());
        sp.setProductName(oi.getProductName());
        sp.setProductPrice(oi.getProductPriceWithAll());
        sp.setProductTax(oi.getProductTax());

        // Steuer-ID und Steuersatz aus der Steuertabelle übernehmen:
        Tax lTax = TaxesModul.getTaxByValue(oi.getProductTax());
        // Looking the rate up by value yields the tax id; when no table entry matches, the id
        // stays unset and the item's own rate remains.
        if (lTax != null) {
            sp.setProductTaxId(lTax.getId());
            sp.setProductTax(lTax.getTax());
        }

        sp.setProductCount(oi.getProductCount());
        sp.setDate(DateUtils.getNowDate());
        sp.setStorno(false);

        // Diese Daten werden uber die Produkt-ID ermittelt.
        Product pp = ProductsModul.getProductByID(oi.getProductId());
        if (pp!=null) {
            sp.setProductCategorieId(pp.getCategorieId());
            Categorie c = CategoriesModul.getCategorieById(pp.getCategorieId());
            if (c != null) {
                sp.setProductCategorieName(c.getCategorieName());
            }

            //  Produkte mit festem Steuersatz behalten ihn,
            //  alle anderen bekommen bei Option 1 den uebergebenen Steuersatz
            if (pp.isStaticTax()) {
                sp.setStaticTax(true);
            }
            // This runs after the tax-table lookup. With option 1 the passed rate and its ID from
            // the tax table therefore replace the table rate and its ID.
            if (pp.isStaticTax()==false) {
                // Example: an item at rate 7.0 matches a table entry with id 2, so id 2 and 7.0
                // are set first; with option 1 and a passed rate of 19.0 the rate becomes 19.0,
                // and the id becomes that of the 19.0 entry, or stays 2 if the table has none.
                if (productTaxOption==1) {
                    sp.setProductTax(productTaxVal);
                    lTax = TaxesModul.getTaxByValue(productTaxVal);
                    if (lTax != null) sp.setProductTaxId(lTax.getId());
                }
            }
        }
        // Checked after the category lookup, so the resource name for the other-products PLU
        // overrides any category name found; this requires a non-null PLU.
        if (oi.getPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
            sp.setProductCategorieName(StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.other_products_categorie_name));
        }
        // The mode is taken from the item, not from the product looked up above.
        sp.setMode(oi.getCategorieMode());

        // No customer, or a customer flagged as without discount, leaves the discount at the
        // SoldProduct default.
        if ((customer!=null) && (!customer.isWithoutCustomerDiscount())) {
            sp.setCustomerDiscount(customer.getCustomerDiscount());
        }
        //  ###########################
        //  Setze die Speisenzusaetze
        //  ###########################
        sp.setProductSupplementName(oi.getProductSupplementName());
        //  Die Zusaetze werden als CSV-String gespeichert
        Vector<ProductAddition> vpa = oi.getProductAdditionsList();
        // A null list leaves the field unset, while an empty list yields an empty string.
        if (vpa!=null) {
            sp.setProductAdditions(ProductOrderItemConverter.convertProductAdditionsVectorToCSV(vpa));
        }

        //  ###########################
        //  Setze das Kommentarfeld
        //  ###########################
        sp.setComment(oi.getComment());

        // Each new sold product starts as not yet read by the server, while the processed flag is
        // carried over from the item.
        sp.setServerReadSuccesfull(false);
        sp.setIsProcessed(oi.getIsProcessed());

        return sp;
    }


    /**
     * Builds the composite record that ties an ordered item to its table, user, bon number and
     * customer; countID becomes the bon number text. The product lookup supplies the category id
     * and the id used for the kitchen name lookup, so a product missing from the catalog keeps the
     * item's product id but gets the category id of a new Product.
     */
    public static  CompositeOrderItem convertOrderItemToCompositeOrderItem(   OrderItem oi,
                                                                              LevelDetail levelDetail,
                                                                              User user,
                                                                              int countID,  // als Bonnummer
                                                                              Customer customer) {
        CompositeOrderItem coi = new CompositeOrderItem();

        Product p = ProductsModul.getProductByID(oi.getProductId());

        // Ein nicht mehr gefundener Artikel behaelt seine ID.
        if (p == null) {
            // A missing product is replaced by a placeholder carrying only the item's product id,
            // so the later getters on p need no null check.
            p = new Product();
            p.setId(oi.getProductId());
        }
        // Bei sonstigen Artikeln ein leeres Produkt benutzen.
        if (oi.getPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
            // For the other-products PLU even a found product is discarded, so such items get the
            // id and category id of an empty Product rather than the item's product id. The PLU
            // must be non-null.
            p = new Product();
        }

        coi.setItemIdName(oi.getOrderIdName());

        if (levelDetail!=null) {
            coi.setTableId(levelDetail.getLevelDetailId());
            coi.setTableName(levelDetail.getLevelDetailName());
        }

        coi.setProductId(p.getId());
        coi.setProductPLU(oi.getPLU());
        if (user!=null) {
            coi.setUserId(user.getId());
            coi.setUserName(user.getName());
        }
        coi.setProductName(oi.getProductName());
        coi.setProductCount(oi.getProductCount());
        // The base price is used here, unlike the sold product, which takes the price with all
        // extras.
        coi.setProductPrice(oi.getProductPrice());
        coi.setProductDiscount(oi.getProductDiscount()); // Rabatt
        coi.setProductTax(oi.getProductTax());
        coi.setDate(DateUtils.getNowDate());
        coi.setBonNumber(""+countID);
        coi.setProductCategorieId(p.getCategorieId());
        coi.setDiscount(false);

        // Rabatt setzen
        if (oi.getProductDiscount()>0) {
            // The discount flag is true only for a strictly positive item discount; zero or a
            // negative discount leaves it false.
            coi.setDiscount(true);
        }
        // Happy-Hour setzen
        coi.setHappyHour(oi.isHappyHour());

        // Modus setzen
        coi.setMode(oi.getCategorieMode());

        // KeyID setzen
        coi.setKeyId(oi.getKeyID());


        // A new composite record is never marked cancelled; cancellation records are built
        // separately by convertCompositeOrderItemToStornedOrderItem.
        coi.setStorno(false);
        coi.setSaldo(oi.isSaldo());

        // This copy of the item's flag is overwritten with false further down, so it does not
        // reach the result.
        coi.setServerReadSuccesfull(oi.isServerReadSuccesfull());

        coi.setIsProcessed(oi.getIsProcessed());

        if (customer!=null) {
            coi.setCustomerNumber(customer.getCustomerNumber());
            // Unlike the sold product, the customer discount is copied even when the customer is
            // flagged as without discount.
            coi.setCustomerDiscount(customer.getCustomerDiscount());
        }

        //  ############################################
        //  Setze den Wert für die Produktkueche
        //  ############################################
        String productKitchenNameS;
        // The kitchen name is looked up by the id already placed in the record, which for the
        // other-products PLU is the empty Product's id, not the item's.
        productKitchenNameS = ProductsModul.getProductKitchenNameByID(coi.getProductId());
        coi.setProductKitchenName(productKitchenNameS);

        //  ###########################
        //  Setze die Speisenzusaetze
        //  ###########################
        if (oi.getProductAdditionsList()!=null) {
            // Same delimited format as for sold products, read back by
            // convertCSVToProductAdditionsVector.
            coi.setProductAdditions(ProductOrderItemConverter.convertProductAdditionsVectorToCSV(oi.getProductAdditionsList()));
        }
        // product_supplement_name
        coi.setProductSupplementName(oi.getProductSupplementName());

        coi.setPlace(oi.getPlaceNumber());
        coi.setGang(oi.getGangNumber());

        coi.setComment(oi.getComment());
        coi.setSaldo(oi.isSaldo());

        coi.setServerReadSuccesfull(false);
        // Replaces the conversion-time date set above with the item's stored millisecond
        // timestamp; convertCompositeOrderItemToOrderItem reverses this with getTime, so the round
        // trip keeps the order time.
        coi.setDate(new Date(oi.getDateTimeStamp()));
        return coi;
    }


    /**
     * Flattens additions into one string: each addition becomes six fields joined by
     * ADDITIONS_CSV_SEPARATER and ended by CSV_SEPARATER, also after the last one. A null or empty
     * list yields an empty string. Example with field separator a and entry end e: one addition
     * with id 3, price 0.5, without false and extra true gives 3a0.5afalseatrueaNaKe, where N and
     * K are its name and kitchen name after StringsUtil.setSpicialChars.
     */
    public static String convertProductAdditionsVectorToCSV(Vector<ProductAddition> vpa) {
        String csvS;
        String additionSeperator = Constants.ADDITIONS_CSV_SEPARATER;
        String endSeperator = Constants.CSV_SEPARATER;
        String s = "";
        if (vpa==null) { return s; }
        csvS = "";

        ProductAddition pa;
        for (int i=0; i<vpa.size(); i++) {
            // Elements must be non-null, since each one is read through its getters.
            pa = vpa.get(i);
            // Format: ID, Preis, ohne, extra, Name, Kuechenname
            s = pa.getId() + additionSeperator
                    + pa.getProductSelectedAdditionPrice() + additionSeperator
                    + pa.isProductSelectedAdditionWithout() + additionSeperator
                    + pa.isProductSelectedAdditionExtra() + additionSeperator
                    // spezialchars
                    + StringsUtil.setSpicialChars(pa.getProductAdditionName()) + additionSeperator
                    + StringsUtil.setSpicialChars(pa.getProductAdditionKitchenName())
                    + endSeperator;
            csvS = csvS + s;
        }
        return csvS;
    }


    /**
     * Rebuilds an order item from a stored composite record, or returns null for null. The maximal
     * discount is not stored in the composite record and is reset to the default constant; table,
     * user, customer, category and kitchen name are not copied back. The record's date and
     * additions string must be non-null.
     */
    public static OrderItem convertCompositeOrderItemToOrderItem(CompositeOrderItem compositeOrderItem) {
        if (compositeOrderItem==null) {
            return null;
        }

        OrderItem oi = new OrderItem();
        oi.setId(compositeOrderItem.getId());
        oi.setOrderIdName(compositeOrderItem.getItemIdName());
        oi.setPLU(compositeOrderItem.getProductPLU());
        oi.setProductId(compositeOrderItem.getProductId());
        oi.setProductName(compositeOrderItem.getProductName());
        oi.setProductCount(compositeOrderItem.getProductCount());
        oi.setProductPrice(compositeOrderItem.getProductPrice());
        oi.setProductTax(compositeOrderItem.getProductTax());
        oi.setMaxProductDiscount(Constants.PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE);
        oi.setProductDiscount(compositeOrderItem.getProductDiscount());
        oi.setHappyHour(compositeOrderItem.isHappyHour());
        oi.setPlaceNumber(compositeOrderItem.getPlace());
        oi.setGangNumber(compositeOrderItem.getGang());
        oi.setComment(compositeOrderItem.getComment());
        oi.setSaldo((compositeOrderItem.isSaldo()));
        // KeyID setzen
        oi.setKeyID(compositeOrderItem.getKeyId());
        // Hier noch den Modus mappen
        oi.setCategorieMode(compositeOrderItem.getMode());
        // product supplement name
        oi.setProductSupplementName(compositeOrderItem.getProductSupplementName());
        oi.setServerReadSuccesfull(compositeOrderItem.isServerReadSuccesfull());
        oi.setIsProcessed(compositeOrderItem.getIsProcessed());

        oi.setDateTimeStamp(compositeOrderItem.getDate().getTime());

        // Only ids still present in the additions module come back; entries whose id no longer
        // resolves are dropped, so the list can be shorter than what was stored.
        Vector<ProductAddition> vProductAdditions = convertCSVToProductAdditionsVector(compositeOrderItem.getProductAdditions());
        oi.setProductAdditionsList(vProductAdditions);
        return oi;
    }


    /**
     * Copies a composite record into a cancellation record, or returns null for null. Additions
     * are passed on as the raw delimited string without parsing, and the original date is kept
     * rather than the time of cancellation; customer, bon number, key id, mode and flags other
     * than happy hour are not copied.
     */
    public static StornedOrderItem convertCompositeOrderItemToStornedOrderItem(CompositeOrderItem compositeOrderItem) {
        if (compositeOrderItem==null) {
            return null;
        }
        StornedOrderItem so = new StornedOrderItem();
        so.setItemIdName(compositeOrderItem.getItemIdName());
        so.setTableId(compositeOrderItem.getTableId());
        so.setTableName(compositeOrderItem.getTableName());

        so.setProductId(compositeOrderItem.getProductId());
        so.setProductPLU(compositeOrderItem.getProductPLU());
        so.setProductName(compositeOrderItem.getProductName());
        so.setProductCount(compositeOrderItem.getProductCount());
        so.setProductPrice(compositeOrderItem.getProductPrice());
        so.setProductTax(compositeOrderItem.getProductTax());
        so.setProductCategorieId(compositeOrderItem.getProductCategorieId());

        so.setUserId(compositeOrderItem.getUserId());
        so.setUserName(compositeOrderItem.getUserName());

        so.setDate(compositeOrderItem.getDate());

        so.setProductDiscount(compositeOrderItem.getProductDiscount());
        so.setHappyHour(compositeOrderItem.isHappyHour());

        // product additions
        so.setProductAdditions(compositeOrderItem.getProductAdditions());
        // product supplement name
        so.setProductSupplementName(compositeOrderItem.getProductSupplementName());


        so.setPlace(compositeOrderItem.getPlace());
        so.setGang(compositeOrderItem.getGang());

        so.setComment(compositeOrderItem.getComment());

        return so;
    }

    /**
     * Parses the string from convertProductAdditionsVectorToCSV back into addition objects; the
     * input must be non-null. Both separators go to String.split, so they are read as regular
     * expressions, and trailing empty pieces are dropped. The stored names are only checked for
     * presence: the objects come from ProductAdditionsModul, with the stored price and flags laid
     * over them.
     */
    public static Vector<ProductAddition> convertCSVToProductAdditionsVector(String productAdditionsCSV) {
        String productAdditionsStringAll = productAdditionsCSV;
        String [] additionsStringArray = productAdditionsStringAll.split(Constants.CSV_SEPARATER);
        Vector<ProductAddition> vpa = new Vector<ProductAddition>();
        String additionStringS;
        for (int i=0; i<additionsStringArray.length; i++) {
            additionStringS = additionsStringArray[i];
            // Blank pieces, such as one between two adjacent entry ends, are skipped.
            if ((additionStringS==null) || (additionStringS.trim().equals(""))) { continue; }
            String [] tokens = additionStringS.split(Constants.ADDITIONS_CSV_SEPARATER);
            // Eintraege ohne Speisenzusatz-ID, Preis oder Name ueberspringen
            try {
                // An entry with fewer than five fields throws ArrayIndexOutOfBoundsException on
                // tokens[4], which the catch turns into a skip; the kitchen name in the sixth
                // field is not required.
                if ((tokens[0]==null) || (tokens[0].trim().equals("")) || (tokens[1]==null) || (tokens[1].trim().equals("")) || (tokens[4]==null) || (tokens[4].trim().equals("")) ) {   continue; } }

            catch( Exception e )  { continue; }

            // The id and price depend on ParserUtils for malformed text; whatever id it yields is
            // looked up, and an id with no addition skips the entry.
            int additionId = ParserUtils.getIntFromString(tokens[0]);
            float additionPrice = ParserUtils.getFloatFromString(tokens[1]);

            ProductAddition productAddition = ProductAdditionsModul.getProductAdditionById(additionId);
            if (productAddition != null) {
                // gespeicherten Preis setzen
                productAddition.setProductSelectedAdditionPrice(additionPrice);
                // The flags are only ever switched on: a field reading true in any letter case
                // after trimming sets them, anything else leaves them as the lookup returned them.
                try {
                    // without
                    if ((tokens[2]!=null) && (tokens[2].trim().toLowerCase().equals("true"))) {
                        productAddition.setProductSelectedAdditionWithout(true);
                    }
                    // extra
                    if ((tokens[3]!=null) && (tokens[3].trim().toLowerCase().equals("true"))) {
                        productAddition.setProductSelectedAdditionExtra(true);
                    }
                } catch (Exception e) { }

                vpa.add(productAddition);
            }
        }
        return vpa;
    }


    /**
     * Maps each tax to a bon tax entry in the same order; a null vector yields an empty vector,
     * never null. Elements are expected to be non-null.
     */
    public static Vector<BonTaxProducts>  convertTaxesToBonTaxProductsVector( Vector<Tax> taxesVector ) {
        Vector<BonTaxProducts> bonTaxProductsVector = new Vector<BonTaxProducts>();
        if (taxesVector==null) {
            return  bonTaxProductsVector;
        }
        Tax lTax;
        BonTaxProducts lBonTaxProduct;
        for (int i=0; i<taxesVector.size(); i++) {
            lTax = taxesVector.get(i);
            lBonTaxProduct = ProductOrderItemConverter.convertTaxToBonTaxProduct( lTax );
            if (lBonTaxProduct!=null) {
                bonTaxProductsVector.add(lBonTaxProduct);
            }
        }
        return  bonTaxProductsVector;
    }


    /**
     * Copies id, name, description, rate and country one to one; the tax must be non-null.
     */
    public static BonTaxProducts convertTaxToBonTaxProduct( Tax tax  ) {
        BonTaxProducts bonTaxProduct = new BonTaxProducts();
        bonTaxProduct.setId( tax.getId() );
        bonTaxProduct.setName( tax.getName());
        bonTaxProduct.setDescription( tax.getDescription() );
        bonTaxProduct.setTax( tax.getTax() );
        bonTaxProduct.setCountry( tax.getCountry() );
        return  bonTaxProduct;
    }


    /**
     * Copies the receipt's payment, table, staff, customer, signature and secure element fields
     * into a new bon; paidOrder must be non-null. The payment order number is set twice with the
     * same value.
     */
    public static Bon convertPaidOrdersToBon( PaidOrders paidOrder ) {
        Bon bon = new Bon();
        bon.setBackMoney( paidOrder.getBackMoney() );
        bon.setDrinkMoney( paidOrder.getDrinkMoney() );
        bon.setGivenMoney( paidOrder.getGivenMoney() );
        bon.setPaymentOrdersNumber(paidOrder.getPaymentOrdersNumber());
        bon.setBonNumber( paidOrder.getBonNumber() );
        bon.setTableId( paidOrder.getTableId() );
        bon.setTableText( paidOrder.getTableText() );
        bon.setTableName( paidOrder.getTableName() );
        bon.setDate( paidOrder.getDate() );
        bon.setId( paidOrder.getId() );
        bon.setOrderMode( paidOrder.getOrderMode() );
        bon.setPaymentMode( paidOrder.getPaymentMode() );
        bon.setPaid( paidOrder.isPaid() );
        bon.setPaymentOrdersNumber( paidOrder.getPaymentOrdersNumber() );
        bon.setPersonalId( paidOrder.getPersonalId() );
        bon.setPersonalName( paidOrder.getPersonalName() );
        bon.setCustomerID( paidOrder.getCustomerID() );
        bon.setCustomerNumber( paidOrder.getCustomerNumber() );
        bon.setCustomerDiscount( paidOrder.getCustomerDiscount() );
        bon.setCustomerText( paidOrder.getCustomerText() );
        bon.setCustomerShippingAdress( paidOrder.getCustomerShippingAdress() );
        bon.setSumm( paidOrder.getSumm() );
        bon.setStorno( paidOrder.isStorno() );
        bon.setDeviceId( paidOrder.getDeviceId() );
        bon.setComment( paidOrder.getComment());
        // Input and output money are copied only in this direction; convertBonToPaidOrders does
        // not read them back.
        bon.setInputMoney( paidOrder.getInputMoney());
        bon.setOutputMoney( paidOrder.getOutputMoney());
        bon.setReceiptsSignature( paidOrder.getReceiptsSignature() );
        bon.setSecureElementClient( paidOrder.getSecureElementClient() );
        bon.setSecureElementSequence( paidOrder.getSecureElementSequence() );
        bon.setSecureElementCounter( paidOrder.getSecureElementCounter() );
        bon.setSecureElementSerial( paidOrder.getSecureElementSerial() );
        bon.setSecureElementLogTime( paidOrder.getSecureElementLogTime() );
        bon.setSecureElementStartTime( paidOrder.getSecureElementStartTime() );
        bon.setSecureElementEndTime( paidOrder.getSecureElementEndTime() );
        bon.setTransactionData( paidOrder.getTransactionData() );
        return bon;
    }


    /**
     * Mirrors convertPaidOrdersToBon field by field, except input and output money, which keep the
     * values of a new PaidOrders; bon must be non-null.
     */
    public static PaidOrders convertBonToPaidOrders( Bon bon ) {
        PaidOrders paidOrder = new PaidOrders();
        paidOrder.setBackMoney( bon.getBackMoney() );
        paidOrder.setDrinkMoney( bon.getDrinkMoney() );
        paidOrder.setGivenMoney( bon.getGivenMoney() );
        paidOrder.setBonNumber( bon.getBonNumber() );
        paidOrder.setTableId( bon.getTableId() );
        paidOrder.setTableText( bon.getTableText() );
        paidOrder.setTableName( bon.getTableName() );
        paidOrder.setDate( bon.getDate() );
        paidOrder.setId( bon.getId() );
        paidOrder.setOrderMode( bon.getOrderMode() );
        paidOrder.setPaymentMode( bon.getPaymentMode() );
        paidOrder.setPaid( bon.isPaid() );
        paidOrder.setPaymentOrdersNumber( bon.getPaymentOrdersNumber() );
        paidOrder.setPersonalId( bon.getPersonalId() );
        paidOrder.setPersonalName( bon.getPersonalName() );
        paidOrder.setCustomerID( bon.getCustomerID() );
        paidOrder.setCustomerNumber( bon.getCustomerNumber() );
        paidOrder.setCustomerDiscount( bon.getCustomerDiscount() );
        paidOrder.setCustomerText( bon.getCustomerText() );
        paidOrder.setCustomerShippingAdress( bon.getCustomerShippingAdress() );
        paidOrder.setSumm( bon.getSumm() );
        paidOrder.setStorno( bon.isStorno() );
        paidOrder.setDeviceId( bon.getDeviceId() );
        paidOrder.setComment( bon.getComment());
        paidOrder.setReceiptsSignature( bon.getReceiptsSignature() );
        paidOrder.setSecureElementClient( bon.getSecureElementClient() );
        paidOrder.setSecureElementSequence( bon.getSecureElementSequence() );
        paidOrder.setSecureElementCounter( bon.getSecureElementCounter() );
        paidOrder.setSecureElementSerial( bon.getSecureElementSerial() );
        paidOrder.setSecureElementLogTime( bon.getSecureElementLogTime() );
        paidOrder.setSecureElementStartTime( bon.getSecureElementStartTime() );
        paidOrder.setSecureElementEndTime( bon.getSecureElementEndTime() );
        paidOrder.setTransactionData( bon.getTransactionData() );
        return paidOrder;
    }


}
