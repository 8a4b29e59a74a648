// Stand-in for the Storefront SDK's retry policy: repeat a call while the condition holds.
package com.shopify.buy3;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

public final class RetryHandler {
    public final Function1 retryCondition;
    public final float backoffMultiplier;
    public final int maxAttempts;
    public final long delayMs;

    RetryHandler(Builder builder) {
        this.retryCondition = builder.retryCondition;
        this.backoffMultiplier = builder.backoffMultiplier;
        this.maxAttempts = builder.maxAttempts;
        this.delayMs = builder.delayMs;
    }

    public static RetryHandler build(long delay, TimeUnit unit, Function1 configure) {
        Builder builder = new Builder(unit.toMillis(delay));
        configure.invoke(builder);
        return builder.build();
    }

    public static final class Builder {
        public Function1 retryCondition;
        public float backoffMultiplier = 1F;
        public int maxAttempts = 1;
        public long delayMs;

        public Builder(long delayMs) {
            this.delayMs = delayMs;
        }

        public RetryHandler build() {
            return new RetryHandler(this);
        }
    }
}
