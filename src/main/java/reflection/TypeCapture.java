/*
 * Reads a type argument at runtime through reflection on the creating subclass.
 */
package reflection;

/**
 * A subclass fixes T; type is that T as read from the generic superclass, for Gson.
 */
public abstract class TypeCapture<T> {
    public final java.lang.reflect.Type type;

    protected TypeCapture() {
        // Only a direct subclass with a concrete argument works, such as an anonymous subclass
        // created inline; a raw subclass makes the cast throw ClassCastException.
        this.type = ((java.lang.reflect.ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
