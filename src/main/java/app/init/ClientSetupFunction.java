package app.init;

import android.app.Application;

import app.callbacks.Presenter;

import com.matkit.MatkitApplication;
import com.matkit.base.util.CacheManager;

import ha.Function1;

import hd.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import n8.g_2;

import v9.Unit;

/**
 * Two roles chosen by the constructor: kind 0 configures the client, and kind 1 saves a customer
 * record and notifies a Presenter.
 */
public final class ClientSetupFunction implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Application context = (MatkitApplication)this.target;
                n8.c_2.a_2 configBuilder = (n8.c_2.a_2)obj;
                Objects.requireNonNull(context);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                builder.a(1L, timeUnit);
                builder.c(1L, timeUnit);
                builder.b(1L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                Objects.requireNonNull(configBuilder);
                configBuilder.d = okHttpClient;
                // Same one-minute client settings as AppSetupFunction, but with ClientCacheConfig
                // as the cache configuration.
                configBuilder.a(context.getCacheDir(), ClientCacheConfig.INSTANCE);
                return Unit.a;
            default:
                Presenter callback = (Presenter)this.target;
                n8.b_2 result = (n8.b_2)obj;
                Objects.requireNonNull(callback);
                if (result instanceof n8.b_2.b_3) {
                    n8.b_2.b_3 success = (n8.b_2.b_3)result;
                    g_2 response = success.a;
                    // Saves only when flag a is clear and the record is non-null.
                    if (!response.a) {
                        q8.a_2 data = response.b;
                        if (data != null && ((com.shopify.buy3.b_2.l8_2) data).q() != null) {
                            com.shopify.buy3.b_2.b1_2 record = (com.shopify.buy3.b_2.b1_2) ((com.shopify.buy3.b_2.l8_2) success.a.b).q();
                            CacheManager.getInstance().save(MatkitApplication.instance.store, record);
                        }
                    }
                    // onComplete is called for every result, including failures.
                    callback.onComplete();
                } else {
                    callback.onComplete();
                }
                return Unit.a;
        }
    }

    public ClientSetupFunction(MatkitApplication context) {
        this.kind = 0;
        this.target = context;
    }

    /**
     * Any kind other than 0 takes the Presenter path, so target must then be a Presenter.
     */
    public ClientSetupFunction(Presenter presenter) {
        this.kind = 1;
        this.target = presenter;
    }
}
