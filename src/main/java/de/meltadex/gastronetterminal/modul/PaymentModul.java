/*
 * Static helpers for the payment step. They total and discount orders, and they stamp one newly
 * drawn bon number onto a paid order and all of its sold products. They also filter orders and
 * products by user id, merge duplicate sold items, serialise products to CSV and fetch the last
 * paid order from the server over REST. The class holds no mutable state, but the stamping and
 * merging methods change the SoldProduct and PaidOrders objects they are given in place.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.rest.bean.LastPaidOrderWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

public class PaymentModul {

    private static final boolean PRINT_LOG = false;

    private static final String LOG_TAG = PaymentModul.class.getSimpleName();

    /**
     * Joins the toCSV output of each non-null product in list order and adds no separator of its
     * own, so any delimiting between records must come from toCSV itself. A null list gives an
     * empty string.
     */
    public static String getCSVFromSaldoPruductsVector ( Vector<SoldProduct> salodProductsList ) {

        String productsListCSV = "";

        if ( salodProductsList == null ) {
            return "";
        }


        for ( int m=0; m<salodProductsList.size(); m++ ) {

            SoldProduct saldoProduct = salodProductsList.elementAt(m);

            if ( saldoProduct != null ) {

                String saldoDataCSV = saldoProduct.toCSV();


                productsListCSV = productsListCSV + saldoDataCSV;
            }

        }


        return productsListCSV;

    }



    // the current timestamp serves as order number; the user id is not used
    public static long getNextPaymentOrdersNumber ( int userId ) {

        return DateUtils.getNowTimeStamp();

    }


    /**
     * Asks the REST server configured in Constants for the last paid order and converts the
     * wrapper into a PaidOrders bean. A null reply, such as when nothing comes back, is passed on
     * as null.
     */
    public static PaidOrders getLastPaidOrders() {

        String serverIP = Constants.SERVER_IP;

        int serverPort = Constants.REST_SERVER_PORT;

        LastPaidOrderWrapper lastPaidOrderWrapper = RESTModul.getRESTLastPaidOrder ( serverIP, serverPort );

        if ( lastPaidOrderWrapper == null ) {

            return null;
        }

        PaidOrders lastPaidOrders = RESTWrapperBeansConverter.convertLastPaidOrderWrapperToPaidOrders ( lastPaidOrderWrapper );

        return lastPaidOrders;

    }

    /**
     * Applies the customer's discount as a percentage of the order total, rounded to cents.
     * Returns 0 for a null or empty order.
     */
    public static float getOrdersTotalPriceCustomerDiscountIncluded ( OrderItems orderItems ) {

        if ( orderItems == null ) {

            return 0;
        }

        if ( orderItems.size() == 0 ) {

            return 0;
        }

        float ordersTotalPriceCustomerDiscountIncluded = 0;

        float ordersTotalPrice = orderItems.getTotalPrice();

        ordersTotalPriceCustomerDiscountIncluded = ordersTotalPrice;

        // Without a customer, or with a customer flagged as having no discount, the total is
        // returned unchanged apart from rounding.
        if ( orderItems.getCustomer() == null ) {


        } else {

            if ( orderItems.getCustomer().isWithoutCustomerDiscount() ) {


            } else {

                float customerDiscount = orderItems.getCustomer().getCustomerDiscount();

                // Worked example: a total of 50.00 with a customer discount of 10 gives 50 / 100 *
                // 10 = 5.00, so 45.00 is returned.
                float discountRabatt = ordersTotalPrice / 100 * customerDiscount;

                ordersTotalPriceCustomerDiscountIncluded = ordersTotalPrice - discountRabatt;

            }

        }

        return ParserUtils.roundFloat(ordersTotalPriceCustomerDiscountIncluded, 2);

    }

    /**
     * Draws one bon number and writes it, as a string, onto the order and onto each non-null sold
     * product, so that they all share a bon number. It returns false and changes nothing when
     * either argument is null or the drawn number is 0.
     */
    public static boolean prepareNewPaidOrdersAndSoldProducts ( PaidOrders paidOrders, Vector<SoldProduct> soldProducts ) {

        if ( paidOrders == null ) {

            return false;

        }

        if ( soldProducts == null ) {

            return false;

        }

        int nextBonNumber = BonModul.getNextBonNumber();

        // A bon number of 0 is treated as a failed draw, and this check comes before any setter so
        // that a failure leaves the inputs untouched.
        if ( nextBonNumber == 0 ) {

            return false;

        }

        paidOrders.setBonNumber( "" + nextBonNumber );

        for ( int m=0; m<soldProducts.size(); m++ ) {

            SoldProduct soldProduct = soldProducts.elementAt(m);

            if ( soldProduct == null ) {

                continue;
            }

            soldProduct.setBonNumber( "" + nextBonNumber );

        }

        return true;
    }

    /**
     * Sums the discounted unit price times the count for each non-null product, without rounding.
     * For example, 2.50 x 3 + 1.20 x 2 gives 9.90. A null or empty list gives 0.
     */
    public static float getTotalSummFromSoldProductsList ( Vector<SoldProduct> soldProducts ) {

        float totalSumm = 0;

        if ( soldProducts == null ) {

            return totalSumm;
        }

        if ( soldProducts.size() == 0 ) {

            return totalSumm;
        }

        for ( int m=0; m<soldProducts.size(); m++ ) {

            SoldProduct soldProduct = soldProducts.get(m);

            if ( soldProduct == null ) {

                continue;
            }

            float productTotalPrice = soldProduct.getProductPriceWithDiscount() * soldProduct.getProductCount();

            totalSumm = totalSumm + productTotalPrice;

        }

        return totalSumm;
    }


    /**
     * Returns a new vector holding the same product objects whose user id equals the user's id, in
     * their original order. A null user or a null list gives an empty vector.
     */
    public static Vector<SoldProduct> getOnlyUsersSoldProductsList ( Vector<SoldProduct> allSoldProductsList, User user ) {

        Vector<SoldProduct> onlyUsersSoldProductsList = new Vector<SoldProduct>();

        if ( user == null ) {

            return onlyUsersSoldProductsList;
        }

        if ( allSoldProductsList == null ) {

            return onlyUsersSoldProductsList;
        }



        for ( int m=0; m<allSoldProductsList.size(); m++ ) {

            SoldProduct soldProduct = allSoldProductsList.get(m);

            if ( soldProduct == null ) {

                continue;
            }

            if ( soldProduct.getUserId() == user.getId() ) {

                onlyUsersSoldProductsList.add ( soldProduct );

            }

        }

        return onlyUsersSoldProductsList;

    }


    /**
     * Keeps, in order, the orders whose personal id equals the user's id, and skips null entries.
     * A null user gives an empty vector.
     */
    public static Vector<PaidOrders> getOnlyUsersPaidOrdersList( Vector<PaidOrders> allPaidOrdersList, User user) {

        Vector<PaidOrders> onlyUsersPaidOrdersList = new Vector<PaidOrders>();

        if ( user == null ) {

            return onlyUsersPaidOrdersList;
        }


        for ( int k=0; k < allPaidOrdersList.size(); k++ ) {

            PaidOrders paidOrders = allPaidOrdersList.get(k);

            if ( paidOrders == null ) {

                continue;
            }

            if ( paidOrders.getPersonalId() == user.getId() ) {

                onlyUsersPaidOrdersList.add ( paidOrders );

            }
        }

        return onlyUsersPaidOrdersList;
    }

    // merges equal items by summing their counts; merged duplicates are removed from the passed list
    public static Vector<SoldProduct> packSoldProductItems ( Vector<SoldProduct> soldProductsList ) {

        Vector<SoldProduct> packedSoldProducts = new Vector<>();

        if ( soldProductsList == null ) {

            return packedSoldProducts;
        }


        // The loop bound is read from size() on each pass because merging shrinks the list while
        // it runs.
        for ( int k=0; k < soldProductsList.size(); k++ ) {

            SoldProduct soldProduct = soldProductsList.elementAt(k);

            if ( soldProduct == null ) {

                continue;
            }

            soldProduct.getProductPLU();

            for ( int m=k+1; m < soldProductsList.size(); m++ ) {

                SoldProduct otherSoldProduct = soldProductsList.elementAt(m);

                if ( otherSoldProduct == null ) {

                    continue;
                }

                // Equality is decided by SoldProduct.equals. Example: for [A(2), B(1), A'(3)]
                // where A equals A', A becomes A(5), A' is removed and the result is [A(5), B(1)].
                if ( soldProduct.equals( otherSoldProduct)) {


                    int actuallyProductCount = soldProduct.getProductCount();

                    int deadSoldProductCount = otherSoldProduct.getProductCount();

                    soldProduct.setProductCount( actuallyProductCount + deadSoldProductCount );

                    soldProductsList.remove(m);

                    // After remove(m) the next element has shifted into index m. Stepping back
                    // lets the loop's m++ land on it again, so two duplicates in a row are not
                    // skipped.
                    m--;


                }

            }

            // The packed vector holds the surviving original objects, with counts already
            // increased, not copies.
            packedSoldProducts.add(soldProduct);

        }


        return packedSoldProducts;
    }


} // end PaymentModul
