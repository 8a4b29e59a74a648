/*
 * Singleton Kotlin function that ignores the config it is given and returns Unit, so every cache
 * setting stays at its default.
 */
package app.init;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The GraphQL client's cache settings: the defaults, kept under the cache directory already set.
 */
public final class AppCacheConfig implements Function1 {
    public static final AppCacheConfig INSTANCE = new AppCacheConfig();

    @Override
    public Object invoke(Object config) {
        return Unit.INSTANCE;
    }
}
