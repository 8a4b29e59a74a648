// Stand-in for the Storefront SDK's call: runs a query off the main thread and hands the result to a callback.
package app.network;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.RetryPolicy;

import result.ResultState;

public final class ApiCall {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "graph-call");
        thread.setDaemon(true);
        return thread;
    });

    public final n8.c_2 client;
    public final String text;
    public final boolean mutation;
    volatile boolean cancelled;

    public ApiCall(n8.c_2 client, String text, boolean mutation) {
        this.client = client;
        this.text = text;
        this.mutation = mutation;
    }

    public ApiCall enqueue(Function1 callback) {
        return enqueue(null, callback);
    }

    /** Repeats while the policy's condition returns true, waiting delay * multiplier^n between attempts. */
    public ApiCall enqueue(RetryPolicy policy, Function1 callback) {
        EXECUTOR.execute(() -> {
            ResultState result = client.execute(text, mutation);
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

    public void cancel() {
        cancelled = true;
    }

    @Override
    public String toString() {
        return text;
    }
}
