// Stand-in for the object database's exception helper used by generated proxies.
package io.realm;

public final class ExceptionFactory {
    public static RuntimeException create(BaseRealm realm, String message) {
        return new IllegalArgumentException(message);
    }
}
