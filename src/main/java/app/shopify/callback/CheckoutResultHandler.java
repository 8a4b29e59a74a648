/*
 * Turns a GraphCallResult into a callback outcome for one of three flows, chosen by the
 * constructor used. For shipping rates it saves the returned checkout and reports the rate list or
 * a message. For payment it reports success unless the payment carries an error message. The third
 * flow only reposts the result and its query to the main thread for the presenter. source and
 * handler are untyped and are cast back in each branch, so each constructor fixes which types they
 * hold.
 */
package app.shopify.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.res.R;
import com.shopify.graphql.support.AbstractResponse;
import response.PaymentInfo;
import com.shopify.buy3.GraphCallResult;

public final class CheckoutResultHandler implements Function1 {
    // 0: shipping rates, 1: order payment, 2: forwarded to the presenter
    public final int kind;
    /**
     * Holds the Context, the PaymentInfo or the query, depending on kind.
     */
    public final Object source;
    /**
     * Holds the TranslationCallback or the CollectionPresenter that receives the outcome.
     */
    public final Object handler;

    public CheckoutResultHandler(TranslationCallback resetCallback, Context context) {
        this.kind = 0;
        this.handler = resetCallback;
        this.source = context;
    }

    public CheckoutResultHandler(CollectionPresenter presenter, com.shopify.buy3.Storefront.QueryRootQuery query) {
        this.kind = 2;
        this.handler = presenter;
        this.source = query;
    }

    public CheckoutResultHandler(PaymentInfo paymentInfo, TranslationCallback resetCallback) {
        this.kind = 1;
        this.source = paymentInfo;
        this.handler = resetCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TranslationCallback handler = (TranslationCallback) this.handler;
                Context source = (Context) this.source;
                GraphCallResult result = (GraphCallResult) obj;
                // Anything that is not a Success is cast to Failure below, so the code relies on
                // those being the only two result types.
                if (result instanceof GraphCallResult.Success) {
                    try {
                        // GraphQL errors on a Success report only the first error's message, and
                        // the checkout is not saved in that case.
                        if (((GraphCallResult.Success) result).response.hasErrors) {
                            ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                            handler.onResult(false, ((com.shopify.graphql.support.Error) ((GraphCallResult.Success) result).response.errors.get(0)).message());
                        } else {
                            com.shopify.buy3.Storefront.Checkout checkoutData = (com.shopify.buy3.Storefront.Checkout) (
                                    (com.shopify.buy3.Storefront.QueryRoot) ((GraphCallResult.Success) result)
                                            .response.data
                            ).getNode();

                            // The checkout is saved before the rates are checked, so it is stored
                            // even when no shipping rates come back.
                            CheckoutUtils.saveCheckout(checkoutData);

                            // A null rates object or an empty list yields the localized
                            // no-shipping message; a null list inside a non-null rates object
                            // would throw and end in the catch, reporting onResult(false) with no
                            // message.
                            if (checkoutData.getAvailableShippingRates() != null && !checkoutData.getAvailableShippingRates().getShippingRates().isEmpty()) {
                                handler.onResult(true, checkoutData.getAvailableShippingRates().getShippingRates());
                            } else {
                                ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                                handler.onResult(false, source.getString(R.string.application_alert_message_checkout_no_shipping));
                            }
                        }
                    } catch (Exception e) {
                        // Cast errors or missing data in the response land here and give a bare
                        // onResult(false).
                        ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                        handler.onResult(false);
                    }
                } else {
                    ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                    GraphCallResult.Failure failure = (GraphCallResult.Failure) result;
                    handler.onResult(false, failure.error.getMessage());
                }
                // Function1 must return a value, and Unit.INSTANCE stands for none.
                return Unit.INSTANCE;
            }
            case 1: {
                PaymentInfo paymentInfo = (PaymentInfo) this.source;
                TranslationCallback resetCallback = (TranslationCallback) this.handler;
                GraphCallResult resultState = (GraphCallResult) obj;
                if (resultState instanceof GraphCallResult.Success) {
                    try {
                        if (((GraphCallResult.Success) resultState).response.hasErrors) {
                            ErrorLogger.log(CheckoutUtils.paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                            resetCallback.onResult(false, ((com.shopify.graphql.support.Error) ((GraphCallResult.Success) resultState).response.errors.get(0)).message());
                        } else {
                            AbstractResponse paymentResult = (com.shopify.buy3.Storefront.Payment) ((com.shopify.buy3.Storefront.QueryRoot) ((GraphCallResult.Success) resultState).response.data).getNode();

                            // TextUtils.isEmpty treats both null and an empty string as no error,
                            // so either case counts as a successful payment.
                            if (!TextUtils.isEmpty((String) paymentResult.get("errorMessage"))) {
                                ErrorLogger.log(
                                        CheckoutUtils
                                                .paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                                resetCallback.onResult(false, (String) paymentResult.get("errorMessage"));
                            } else {
                                resetCallback.onResult(true);
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(CheckoutUtils.paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                        resetCallback.onResult(false);
                    }
                } else {
                    ErrorLogger.log(CheckoutUtils.paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                    resetCallback.onResult(false, ((GraphCallResult.Failure) resultState).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                CollectionPresenter presenter = (CollectionPresenter) this.handler;
                com.shopify.buy3.Storefront.QueryRootQuery query = (com.shopify.buy3.Storefront.QueryRootQuery) this.source;
                GraphCallResult result = (GraphCallResult) obj;
                // The result is not inspected here; it is posted to the main looper, and invoke
                // returns before the presenter sees it.
                new Handler(Looper.getMainLooper()).post(new com.facebook.login.QueryResultRunnable(presenter, result, query));
                return Unit.INSTANCE;
            }
        }
    }
}
