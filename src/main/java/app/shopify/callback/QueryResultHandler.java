package app.shopify.callback;

import com.shopify.buy3.b_2;
import com.shopify.graphql.support.AbstractResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import result.QueryResponse;
import result.ResultState;

/**
 * A mutation result. Kind 4 is a customer update: the stored customer takes the answer's details and
 * the callback hears true without errors, else the first user error, GraphQL error or failure message.
 */
public final class QueryResultHandler implements Function1 {
    public final b_2.n6_2 query;
    public final TranslationCallback callback;
    public final int kind;

    public QueryResultHandler(b_2.n6_2 query, TranslationCallback callback, int kind) {
        this.query = query;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState result = (ResultState) obj;
        String message = null;
        boolean success = false;
        if (result instanceof ResultState.Success) {
            QueryResponse response = ((ResultState.Success) result).response;
            AbstractResponse payload = response.data == null ? null : (AbstractResponse) ((b_2.m6_2) response.data).get("customerUpdate");
            List userErrors = payload == null ? null : (List) payload.get("customerUserErrors");
            if (response.hasErrors) {
                message = ((com.shopify.graphql.support.Error) response.errors.get(0)).message();
            } else if (userErrors != null && !userErrors.isEmpty()) {
                message = (String) ((AbstractResponse) userErrors.get(0)).get("message");
            } else if (payload != null) {
                b_2.a3_2 customer = (b_2.a3_2) payload.get("customer");
                com.matkit.base.util.AppUtils.updateCustomerInfo(customer.getId().toString(), customer.o(), customer.p(), customer.n(), customer.q());
                success = true;
            }
        } else {
            message = ((ResultState.Failure) result).error.getMessage();
        }
        if (success) {
            callback.onResult(true, (Object[]) null);
        } else {
            ErrorLogger.log(query, result, "Shopify", "customerUpdate", null);
            callback.onResult(false, new Object[]{message});
        }
        return Unit.INSTANCE;
    }
}
