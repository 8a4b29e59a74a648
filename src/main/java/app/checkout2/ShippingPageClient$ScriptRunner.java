package app.checkout2;

/**
 * The loaded page on which the store pick-up script runs.
 */
public final class ShippingPageClient$ScriptRunner {
    public final ShippingPageClient this$0;

    public ShippingPageClient$ScriptRunner(ShippingPageClient outer) {
        this.this$0 = outer;
    }
}
