/*
 * Handles the results of Shopify Storefront checkout mutations, with one class covering several
 * cases chosen by kind. Kind 0 and any kind other than 1 or 2 do no parsing here: they post the
 * raw result to the main looper inside a CheckoutResultTask tagged 0 or 1. Kind 1 handles a
 * checkoutCreate result and kind 2 a checkoutLineItemsReplace result. Each stores the returned
 * checkout in MatkitApplication.instance, sets up the discount state, and reports success or
 * failure through the TranslationCallback. Both constructors set the same three fields and differ
 * only in parameter order.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.EventTracker;
import com.shopify.buy3.Storefront.Checkout;
import com.shopify.buy3.Storefront.CheckoutUserError;
import com.shopify.buy3.Storefront.CheckoutCreatePayload;
import com.shopify.buy3.Storefront.Mutation;
import com.shopify.buy3.Storefront.MutationQuery;
import kotlin.jvm.functions.Function1;
import app.res.R;
import com.shopify.buy3.GraphCallResult;
import kotlin.Unit;

import java.util.HashMap;
import java.util.List;

public final class CheckoutCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 and default post to the main thread, 1 parses a create
     * result, 2 parses a line-item replace result.
     */
    public final int kind;
    public final TranslationCallback callback;
    /**
     * The mutation that was sent; every failure path in kinds 1 and 2 passes it to ErrorLogger
     * with the result.
     */
    public final MutationQuery query;

    public CheckoutCallback(TranslationCallback translationCallback, MutationQuery query, int kind) {
        this.kind = kind;
        this.callback = translationCallback;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        MutationQuery query;
        TranslationCallback translationCallback;
        GraphCallResult resultState;
        String message;
        switch (this.kind) {
            case 0:
                // Posting to the main looper makes CheckoutResultTask run on the UI thread; the
                // task receives 0 as its own mode.
                new Handler(Looper.getMainLooper()).post(new CheckoutResultTask((GraphCallResult) obj, this.callback, this.query, 0));
                return Unit.INSTANCE;
            case 1:
                translationCallback = this.callback;
                query = this.query;
                resultState = (GraphCallResult) obj;
                if (resultState instanceof GraphCallResult.Success) {
                    try {
                        if (!((GraphCallResult.Success) resultState).response.hasErrors) {
                            // Success needs both no GraphQL errors and an empty checkoutUserErrors
                            // list. A non-empty list is reported with the out-of-stock basket
                            // text, not the server's message.
                            if (((List) ((CheckoutCreatePayload) ((Mutation) ((GraphCallResult.Success) resultState).response.data).get("checkoutCreate")).get("checkoutUserErrors")).isEmpty()) {
                                Checkout checkout = (Checkout) ((CheckoutCreatePayload) ((Mutation) ((GraphCallResult.Success) resultState).response.data).get("checkoutCreate")).get("checkout");
                                // Tracking runs before the checkout is stored. The id is parsed
                                // from the checkout's id, and the count is the number of line-item
                                // edges returned.
                                EventTracker.getInstance().trackCheckout(AppUtils.parseId(checkout.getId()), checkout.getLineItems().getEdges().size(), checkout.getTotalPrice().getAmount().toString(), AppUtils.currencyToString(checkout.getTotalPrice().getCurrencyCode()));
                                MatkitApplication.instance.checkout = checkout;
                                // hasDiscounts is reset to false when there are no discount edges,
                                // so an earlier checkout's discount state does not carry over;
                                // otherwise CheckoutHelper.applyDiscounts handles it.
                                if (checkout.getDiscountApplications().getEdges() != null && checkout.getDiscountApplications().getEdges().size() > 0) {
                                    CheckoutHelper.applyDiscounts(checkout);
                                } else {
                                    MatkitApplication.instance.hasDiscounts = false;
                                }
                                translationCallback.onResult(true);
                            } else {
                                ErrorLogger.log(query, resultState, "Shopify", "createCheckout", null);
                                translationCallback.onResult(false, MatkitApplication.instance.getResources().getString(R.string.basket_out_of_stock_content));
                            }
                        } else {
                            ErrorLogger.log(query, resultState, "Shopify", "createCheckout", null);
                            // Only the first GraphQL error's message is reported.
                            translationCallback.onResult(false, ((com.shopify.graphql.support.Error) ((GraphCallResult.Success) resultState).response.errors.get(0)).message());
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(query, resultState, "Shopify", "createCheckout", null);
                        // Any exception while reading the response ends as a failure carrying the
                        // exception's message.
                        translationCallback.onResult(false, e.getMessage());
                    }
                } else {
                    ErrorLogger.log(query, resultState, "Shopify", "createCheckout", null);
                    // A transport failure has no response, so the Failure's own error message is
                    // passed on.
                    translationCallback.onResult(false, ((GraphCallResult.Failure) resultState).error.getMessage());
                }
                return Unit.INSTANCE;
            case 2:
                translationCallback = this.callback;
                query = this.query;
                resultState = (GraphCallResult) obj;
                if (resultState instanceof GraphCallResult.Success) {
                    try {
                        if (!((GraphCallResult.Success) resultState).response.hasErrors) {
                            // Same checks as kind 1, applied to checkoutLineItemsReplace; on
                            // success the returned checkout replaces the stored one, without
                            // tracking.
                            if (((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace().getUserErrors().isEmpty()) {
                                Checkout updatedCheckout = (Checkout) ((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace().get("checkout");
                                MatkitApplication.instance.checkout = updatedCheckout;
                                if (updatedCheckout.getDiscountApplications().getEdges() != null && updatedCheckout.getDiscountApplications().getEdges().size() > 0) {
                                    CheckoutHelper.applyDiscounts(updatedCheckout);
                                } else {
                                    MatkitApplication.instance.hasDiscounts = false;
                                }
                                translationCallback.onResult(true);
                            } else {
                                ErrorLogger.log(query, resultState, "Shopify USER ERROR", "updateLineItems", null);
                                // Failures here pass a map instead of a string. For a user error,
                                // "error" is false and "message" holds the first user error's
                                // text, or an empty string when there is none. For a GraphQL
                                // error, "error" is true and there is no message key.
                                HashMap errorMap = new HashMap();
                                errorMap.put("error", Boolean.FALSE);
                                if (((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace() != null && ((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace().getUserErrors() != null && ((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace().getUserErrors().size() > 0 && ((CheckoutUserError) ((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace().getUserErrors().get(0)).getMessage() != null) {
                                    message = ((CheckoutUserError) ((Mutation) ((GraphCallResult.Success) resultState).response.data).getCheckoutLineItemsReplace().getUserErrors().get(0)).getMessage();
                                } else {
                                    message = "";
                                }
                                errorMap.put("message", message);
                                translationCallback.onResult(false, errorMap);
                            }
                        } else {
                            ErrorLogger.log(query, resultState, "Shopify ERROR", "updateLineItems", null);
                            HashMap errorMap = new HashMap();
                            errorMap.put("error", Boolean.TRUE);
                            translationCallback.onResult(false, errorMap);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(query, resultState, "Shopify TRY CATCH", "updateLineItems", null);
                        // The catch path and the transport-failure path pass no extra objects,
                        // unlike the map paths above, so receivers get an empty varargs here.
                        translationCallback.onResult(false);
                    }
                } else {
                    ErrorLogger.log(query, resultState, "Shopify", "updateLineItems", null);
                    translationCallback.onResult(false);
                }
                return Unit.INSTANCE;
            default:
                // Every kind other than 0, 1 or 2 lands here, and the task is tagged with 1.
                new Handler(Looper.getMainLooper()).post(new CheckoutResultTask((GraphCallResult) obj, this.callback, this.query, 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameter order differs from the first constructor; the fields stored are identical.
     */
    public CheckoutCallback(MutationQuery query, TranslationCallback translationCallback, int kind) {
        this.kind = kind;
        this.query = query;
        this.callback = translationCallback;
    }
}
