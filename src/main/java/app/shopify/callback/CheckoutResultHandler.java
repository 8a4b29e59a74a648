package app.shopify.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import common.Unit;
import functions.Function1;
import res.StringIds;
import response.MetafieldEditor;
import response.PaymentInfo;
import response.ShippingRateItem;
import result.ResultState;

/**
 * Three modes, set by the constructor that is used. The fields are typed Object and cast back in
 * invoke, so their contents must match the kind.
 */
public final class CheckoutResultHandler implements Function1 {
    // 0: shipping rates, 1: order payment, 2: forwarded to the presenter
    public final int kind;
    public final Object source;
    public final Object handler;

    public CheckoutResultHandler(ResetCallback resetCallback, Context context) {
        this.kind = 0;
        this.handler = resetCallback;
        this.source = context;
    }

    /**
     * Kind 2 only relays the result to the presenter on the main thread.
     */
    public CheckoutResultHandler(CollectionPresenter presenter, com.shopify.buy3.b_2.m8_2 query) {
        this.kind = 2;
        this.handler = presenter;
        this.source = query;
    }

    public CheckoutResultHandler(PaymentInfo paymentInfo, ResetCallback resetCallback) {
        this.kind = 1;
        this.source = paymentInfo;
        this.handler = resetCallback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                ResetCallback handler = (ResetCallback) this.handler;
                Context source = (Context) this.source;
                ResultState result = (ResultState) p1;
                if (result instanceof ResultState.Success) {
                    try {
                        // A stale result takes its message from the first rate. If the rate list
                        // is empty, get(0) throws, and the catch below reports false with no
                        // message.
                        if (((ResultState.Success) result).value.isStale) {
                            ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                            handler.onResult(false, ((ShippingRateItem) ((ResultState.Success) result).value.rates.get(0)).value);
                        } else {
                            com.shopify.buy3.b_2.b1_2 checkoutData = (com.shopify.buy3.b_2.b1_2) (
                                    (com.shopify.buy3.b_2.l8_2) ((ResultState.Success) result)
                                            .value.payload
                            ).q();

                            // The checkout is saved before the rate check, so a response with no
                            // shipping rates still replaces the stored checkout.
                            CheckoutUtils.saveCheckout(checkoutData);

                            // A null or empty rate list gives the localized no-shipping alert
                            // instead of a raw error.
                            if (checkoutData.o() != null && !checkoutData.o().n().isEmpty()) {
                                handler.onResult(true, checkoutData.o().n());
                            } else {
                                ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                                handler.onResult(false, source.getString(StringIds.application_alert_message_checkout_no_shipping));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in this block, including a cast failure or a null payload,
                        // ends in onResult(false) with no message.
                        ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                        handler.onResult(false);
                    }
                } else {
                    ErrorLogger.log(CheckoutUtils.checkoutLogInfo(), result, "Shopify", "availableShippingRates", null);
                    // Any result that is not Success is treated as Failure, and its exception
                    // message is passed to the handler.
                    ResultState.Failure failure = (ResultState.Failure) result;
                    handler.onResult(false, failure.exception.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PaymentInfo paymentInfo = (PaymentInfo) this.source;
                ResetCallback resetCallback = (ResetCallback) this.handler;
                ResultState resultState = (ResultState) p1;
                if (resultState instanceof ResultState.Success) {
                    try {
                        if (((ResultState.Success) resultState).value.isStale) {
                            ErrorLogger.log(CheckoutUtils.paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                            resetCallback.onResult(false, ((ShippingRateItem) ((ResultState.Success) resultState).value.rates.get(0)).value);
                        } else {
                            MetafieldEditor paymentResult = (com.shopify.buy3.b_2.k7_2) ((com.shopify.buy3.b_2.l8_2) ((ResultState.Success) resultState).value.payload).q();

                            // A non-empty errorMessage field means the payment failed, and that
                            // text goes to the callback. A null or empty field counts as success.
                            if (!TextUtils.isEmpty((String) paymentResult.getField("errorMessage"))) {
                                ErrorLogger.log(
                                        CheckoutUtils
                                                .paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                                resetCallback.onResult(false, (String) paymentResult.getField("errorMessage"));
                            } else {
                                resetCallback.onResult(true);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the payment result reports false with no
                        // message.
                        ErrorLogger.log(CheckoutUtils.paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                        resetCallback.onResult(false);
                    }
                } else {
                    ErrorLogger.log(CheckoutUtils.paymentLogInfo(paymentInfo), resultState, "Shopify", "completeOrderPayment", null);
                    resetCallback.onResult(false, ((ResultState.Failure) resultState).exception.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                CollectionPresenter presenter = (CollectionPresenter) this.handler;
                com.shopify.buy3.b_2.m8_2 query = (com.shopify.buy3.b_2.m8_2) this.source;
                ResultState result = (ResultState) p1;
                // The result is posted to the main looper, so the presenter's handling runs on the
                // main thread.
                new Handler(Looper.getMainLooper()).post(new com.facebook.login.b_2(presenter, result, query));
                return Unit.INSTANCE;
            }
        }
    }
}
