/*
 * Static helpers shared across the app: screen navigation, sign-out, locale, the Storefront query
 * context, shop id parsing, a persisted device id and a few preference reads. Most state lives in
 * MatkitApplication.instance or its preferences, so the application must exist before these are
 * called.
 */
package com.matkit.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Base64;
import android.widget.Toast;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmObject;
import model.UserModel;

public final class AppUtils {
    public static boolean retryDisabled;
    private static Object cachedValue;

    /**
     * Every value goes as a string extra to the productList screen; null values are put as null
     * extras.
     */
    public static void openList(Activity activity, String listType, String id, String title, String categoryId,
            String extra, String itemType) {
        Intent intent = new Intent(activity, getActivityClass("productList", true));
        intent.putExtra("listType", listType);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("extra", extra);
        intent.putExtra("itemType", itemType);
        activity.startActivity(intent);
    }

    /**
     * Any key other than productDetail and basket, productList included, gives
     * CommonCategoryActivity.
     */
    public static Class<?> getActivityClass(String key, boolean themed) {
        switch (key) {
            case "productDetail":
                return Theme5ProductDetailActivity.class;
            case "basket":
                return CommonBasketActivity.class;
            default:
                return CommonCategoryActivity.class;
        }
    }

    /**
     * Deletes every stored user in one transaction, then removes the saved access token and clears
     * the app's checkout; commit writes the preference at once.
     */
    public static void signOut() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (UserModel user : r.where(UserModel.class).findAll()) {
                RealmObject.deleteFromRealm(user);
            }
        });
        MatkitApplication.instance.preferences.edit().remove("customerAccessToken").commit();
        MatkitApplication.instance.checkout = null;
    }

    /**
     * The language is saved with commit before the resource configuration is changed.
     */
    public static void setLocale(Context context, String language) {
        MatkitApplication.instance.preferences.edit().putString("languageCode", language).commit();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * Empty when no handle has been saved.
     */
    public static String getPickupStoreHandle() {
        return MatkitApplication.instance.preferences.getString("pickupStoreHandle", "");
    }

    public static void processCheckoutPayload(String payload) {
        MatkitApplication.instance.checkoutPayload = null;
    }

    /**
     * The Storefront in-context directive: the country from preferences, or US when none is saved,
     * and the app's locale code in upper case, so "de" becomes "DE".
     */
    public static List getQueryContext() {
        return Collections.singletonList(new com.shopify.buy3.Storefront.InContextDirective(
                MatkitApplication.instance.preferences.getString("countryCode", "US"),
                MatkitApplication.instance.getLocaleCode().toUpperCase(Locale.ROOT)));
    }

    public static void setCachedValue(Object value) {
        cachedValue = value;
    }

    /** The trailing number of a shop id, also when the id is base64-encoded. */
    public static String normalizeId(Object id) {
        // A null id gives an empty string.
        if (id == null) {
            return "";
        }
        String value = id.toString();
        // A value that is not a gid is tried as base64; it is replaced only when it decodes to a
        // gid, and a decode error leaves it unchanged.
        if (!value.startsWith("gid://")) {
            try {
                String decoded = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
                if (decoded.startsWith("gid://")) {
                    value = decoded;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        int query = value.indexOf('?');
        if (query >= 0) {
            value = value.substring(0, query);
        }
        return value.substring(value.lastIndexOf('/') + 1);
    }

    public static boolean isRetryDisabled() {
        return retryDisabled;
    }

    public static void updateCustomerInfo(String id, String firstName, String lastName, String email, String phone) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            UserModel user = r.where(UserModel.class).findFirst();
            if (user != null) {
                user.id = id;
                user.firstName = firstName;
                user.lastName = lastName;
                user.email = email;
                user.phone = phone;
            }
        });
    }

    /**
     * Generated once and saved with commit, so later calls return the same id.
     */
    public static String getDeviceId() {
        String deviceId = MatkitApplication.instance.preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            MatkitApplication.instance.preferences.edit().putString("deviceId", deviceId).commit();
        }
        return deviceId;
    }

    /**
     * apply writes the token in the background.
     */
    public static void handleSuccessResult(String token) {
        MatkitApplication.instance.preferences.edit().putString("pushToken", token).apply();
    }

    /**
     * Shows the error toast, then closes the activity.
     */
    public static void onNotFound(Activity activity) {
        Toast.makeText(activity, activity.getString(com.matkit.R.string.ann_error_has_occured), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Gives the same result as normalizeId.
     */
    public static String parseId(Object id) {
        return normalizeId(id);
    }

    public static String currencyToString(Object currency) {
        return String.valueOf(currency);
    }

    /**
     * Always 20.
     */
    public static int getPageLimit() {
        return 20;
    }
}
