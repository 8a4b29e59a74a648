package app.shopify.callback;

import androidx.annotation.Nullable;

import app.callbacks.BooleanCallback;
import app.callbacks.EntityMapper;
import app.callbacks.ProductStore;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;

import result.ResultState;

/**
 * Maps the result's products into the caller's list, refreshes the store, and forwards only the
 * success flag.
 */
public class ProductsSyncTask implements Runnable {
    public final ResultState result;
    public final ArrayList products;
    public final BooleanCallback listener;

    public ProductsSyncTask(ResultState result, ArrayList products, BooleanCallback listener) {
        this.result = result;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public void run() {
        // result must be a ResultState.Success, otherwise this cast throws.
        List<b_2.p6_2> customerProducts =
                ((b_2.l8_2) ((ResultState.Success) result).response.data).r();
        products.addAll(EntityMapper.mapProducts(customerProducts, MatkitApplication.instance.productOptions));
        ArrayList productsCopy = products;
        TranslationCallback callback = new TranslationCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... data) {
                listener.onResult(success);
            }
        };
        io.realm.Realm.getDefaultInstance();
        ProductStore.refresh(productsCopy, callback);
    }
}
