/*
 * A single call that starts a request, typed loosely as four Objects.
 */
package callbacks;

/**
 * A request started with its four optional parts.
 */
public interface RequestRunner {
    void start(Object first, Object second, Object third, Object fourth);
}
