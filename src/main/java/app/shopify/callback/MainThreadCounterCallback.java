package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.ResultCallback;
import com.shopify.buy3.Storefront.QueryRootQuery;
import kotlin.jvm.functions.Function1;
import com.shopify.buy3.GraphCallResult;
import kotlin.Unit;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Does no work on the calling thread. The raw result, counter, total and callback are posted
 * together to the main looper, and ProductFetchTask handles them there.
 */
public final class MainThreadCounterCallback implements Function1 {
    public final ResultCallback callback;
    public final QueryRootQuery query;
    public final AtomicInteger counter;
    public final int total;

    public MainThreadCounterCallback(QueryRootQuery query, AtomicInteger counter, int total, ResultCallback resultCallback) {
        this.query = query;
        this.counter = counter;
        this.total = total;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryRootQuery query = this.query;
        AtomicInteger counter = this.counter;
        int total = this.total;
        ResultCallback resultCallback = this.callback;
        new Handler(Looper.getMainLooper()).post(new ProductFetchTask((GraphCallResult) obj, query, counter, total, resultCallback));
        return Unit.INSTANCE;
    }
}
