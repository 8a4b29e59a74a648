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
 * Does no work on the calling thread. The raw result, counter, index and callback are posted
 * together to the main looper, and ProductFetchTask handles them there.
 */
public final class MainThreadCounterCallback implements Function1 {
    public final ResultCallback callback;
    public final QueryRootQuery client;
    public final AtomicInteger counter;
    public final int index;

    public MainThreadCounterCallback(QueryRootQuery shopifyClient, AtomicInteger counter, int index, ResultCallback resultCallback) {
        this.client = shopifyClient;
        this.counter = counter;
        this.index = index;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryRootQuery shopifyClient = this.client;
        AtomicInteger counter = this.counter;
        int index = this.index;
        ResultCallback resultCallback = this.callback;
        new Handler(Looper.getMainLooper()).post(new ProductFetchTask((GraphCallResult) obj, shopifyClient, counter, index, resultCallback));
        return Unit.INSTANCE;
    }
}
