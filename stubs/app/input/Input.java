// Stand-in for the GraphQL support library's Input: a value and whether it is defined.
package app.input;

public final class Input<T> {
    private static final Input<?> UNDEFINED = new Input<>(null, false);

    public final T value;
    public final boolean defined;

    private Input(T value, boolean defined) {
        this.value = value;
        this.defined = defined;
    }

    public static <T> Input<T> value(T value) {
        return new Input<>(value, true);
    }

    @SuppressWarnings("unchecked")
    public static <T> Input<T> optional(T value) {
        return value != null ? new Input<>(value, true) : (Input<T>) UNDEFINED;
    }

    @SuppressWarnings("unchecked")
    public static <T> Input<T> undefined() {
        return (Input<T>) UNDEFINED;
    }
}
