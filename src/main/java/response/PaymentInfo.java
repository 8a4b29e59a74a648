/*
 * Immutable pair of checkout and payment ids whose toString reads, for example, "p1 of c1" for
 * payment p1 in checkout c1.
 */
package response;

/**
 * The ids of a payment being polled, for the log.
 */
public final class PaymentInfo {
    public final String checkoutId;
    public final String paymentId;

    public PaymentInfo(String checkoutId, String paymentId) {
        this.checkoutId = checkoutId;
        this.paymentId = paymentId;
    }

    @Override
    public String toString() {
        return paymentId + " of " + checkoutId;
    }
}
