// Stand-in for the Storefront SDK's optional input value: a value and whether it is defined.
package app.input;

public final class InputValues<T> {
    private static final InputValues<?> UNDEFINED = new InputValues<>(null, false);

    public final T a;
    public final boolean h;

    private InputValues(T value, boolean defined) {
        this.a = value;
        this.h = defined;
    }

    public static <T> InputValues<T> of(T value) {
        return new InputValues<>(value, true);
    }

    @SuppressWarnings("unchecked")
    public static <T> InputValues<T> ofNullable(T value) {
        return value != null ? new InputValues<>(value, true) : (InputValues<T>) UNDEFINED;
    }

    @SuppressWarnings("unchecked")
    public static <T> InputValues<T> undefined() {
        return (InputValues<T>) UNDEFINED;
    }
}
