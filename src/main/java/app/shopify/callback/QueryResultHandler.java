/*
 * Runs once with the result of a customer mutation call and reports exactly once to the callback.
 * The answer is read from the mutation's customerUpdate field. On a clean answer, the returned
 * customer's id, names, email and phone are stored through AppUtils before the true report. Every
 * other path logs the query with the whole result.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.AbstractResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.GraphCallResult;

/**
 * A mutation result. Kind 4 is a customer update: the stored customer takes the answer's details and
 * the callback hears true without errors, else the first user error, GraphQL error or failure message.
 */
public final class QueryResultHandler implements Function1 {
    public final Storefront.MutationQuery query;
    public final TranslationCallback callback;
    public final int kind;

    public QueryResultHandler(Storefront.MutationQuery query, TranslationCallback callback, int kind) {
        this.query = query;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        GraphCallResult result = (GraphCallResult) obj;
        String message = null;
        boolean success = false;
        if (result instanceof GraphCallResult.Success) {
            GraphResponse response = ((GraphCallResult.Success) result).response;
            // With no data the payload stays null. If there are also no errors, none of the
            // branches below matches, so the result is reported as false with a null message.
            AbstractResponse payload = response.data == null ? null : (AbstractResponse) ((Storefront.Mutation) response.data).get("customerUpdate");
            List userErrors = payload == null ? null : (List) payload.get("customerUserErrors");
            // GraphQL errors take precedence over the payload's user errors, and only the first of
            // each is reported.
            if (response.hasErrors) {
                message = ((com.shopify.graphql.support.Error) response.errors.get(0)).message();
            } else if (userErrors != null && !userErrors.isEmpty()) {
                message = (String) ((AbstractResponse) userErrors.get(0)).get("message");
            } else if (payload != null) {
                Storefront.Customer customer = (Storefront.Customer) payload.get("customer");
                com.matkit.base.util.AppUtils.updateCustomerInfo(customer.getId().toString(), customer.getFirstName(), customer.getLastName(), customer.getEmail(), customer.getPhone());
                success = true;
            }
        } else {
            message = ((GraphCallResult.Failure) result).error.getMessage();
        }
        if (success) {
            // The values array itself is null here rather than empty, so listeners must check
            // values before indexing it.
            callback.onResult(true, (Object[]) null);
        } else {
            ErrorLogger.log(query, result, "Shopify", "customerUpdate", null);
            callback.onResult(false, new Object[]{message});
        }
        // Function1 must return a value, and Unit.INSTANCE is the Kotlin no-value result.
        return Unit.INSTANCE;
    }
}
