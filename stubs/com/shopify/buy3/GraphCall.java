// Stand-in for the Storefront SDK's call: runs a query off the main thread and hands the result to a callback.
package com.shopify.buy3;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GraphCall {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "graph-call");
        thread.setDaemon(true);
        return thread;
    });

    public final GraphClient client;
    public final String text;
    public final boolean mutation;
    volatile boolean cancelled;

    public GraphCall(GraphClient client, String text, boolean mutation) {
        this.client = client;
        this.text = text;
        this.mutation = mutation;
    }

    public GraphCall enqueue(Function1 callback) {
        return enqueue(null, callback);
    }

    /** Repeats while the policy's condition returns true, waiting delay * multiplier^n between attempts. */
    public GraphCall enqueue(RetryHandler policy, Function1 callback) {
        EXECUTOR.execute(() -> {
            GraphCallResult result = client.execute(text, mutation);
            long delay = policy != null ? policy.delayMs : 0;
            for (int attempt = 1; policy != null && attempt < policy.maxAttempts && !cancelled
                    && Boolean.TRUE.equals(policy.retryCondition.invoke(result)); attempt++) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
                delay = (long) (delay * policy.backoffMultiplier);
                result = client.execute(text, mutation);
            }
            if (!cancelled) {
                callback.invoke(result);
            }
        });
        return this;
    }

    /**
     * Only stops retries and the callback, and does not abort an HTTP request already running,
     * unlike the SDK's cancel.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public String toString() {
        return text;
    }
}
