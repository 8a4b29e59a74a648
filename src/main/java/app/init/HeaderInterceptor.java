/*
 * Adds app, device and build headers to each outgoing OkHttp request, then forwards the request
 * down the chain. The constructor stores the application and ten strings. intercept first adds
 * fixed version headers, then values read from the application, the default time zone and
 * AppUtils, and last the ten stored strings. If anything thrown while building escapes its own
 * guard, the request is sent with only three fixed headers.
 */
package app.init;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class HeaderInterceptor implements Interceptor {
    public final MatkitApplication app;
    public final String bundle;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String model;
    public final String manufacturer;
    public final String product;
    public final String brand;
    public final String host;
    public final String systemProperties;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        MatkitApplication app = this.app;
        String bundle = this.bundle;
        String device = this.device;
        String fingerprint = this.fingerprint;
        String hardware = this.hardware;
        String model = this.model;
        String manufacturer = this.manufacturer;
        String product = this.product;
        String brand = this.brand;
        String host = this.host;
        String systemProperties = this.systemProperties;
        // A null application throws NullPointerException here, outside the try. The exception
        // escapes intercept instead of reaching the fallback.
        Objects.requireNonNull(app);
        String apiVersion = "null";
        Request request = chain.request();
        try {
            // addHeader appends rather than replaces, so a header already on the incoming request
            // is sent twice.
            Request.Builder builder = request.newBuilder().addHeader("x-redirect-uri", "storefront.example").addHeader("x-shopney-api-version", "2.2").addHeader("x-shopney-app-version", "3.1.3");
            // Values that cannot be read are sent as "null".
            String packageName = "null";
            try {
                packageName = app.getPackageName();
            } catch (Exception ignored) {
            }
            // getBundleVersion and getLocaleCode have no guard of their own. If either throws,
            // control jumps to the outer catch and only the minimal headers are sent.
            builder = builder.addHeader("x-shopney-bundle", packageName).addHeader("x-shopney-bundle-version", app.getBundleVersion()).addHeader("x-shopney-channel", "android").addHeader("x-shopney-locale", app.getLocaleCode());
            String zone = "null";
            try {
                // Sends the English long display name of the default zone, not its ID, as a header
                // value takes ASCII only.
                zone = TimeZone.getDefault().getDisplayName(false, TimeZone.LONG, Locale.ENGLISH);
            } catch (Exception ignored) {
            }
            builder = builder.addHeader("x-shopney-zone", zone);
            String deviceId = "null";
            try {
                deviceId = AppUtils.getDeviceId();
            } catch (Exception ignored) {
            }
            builder = builder.addHeader("x-shopney-vdid", deviceId);
            String sdkVersion = null;
            try {
                sdkVersion = "15.0.0";
            } catch (Exception ignored) {
            }
            builder = builder.addHeader("x-shopney-shopify-busk-version", sdkVersion);
            try {
                apiVersion = "2022-10";
            } catch (Exception ignored) {
            }
            // The ten constructor strings are added in constructor order, after the fixed version
            // headers. Any exception from addHeader here lands in the outer catch.
            request = builder.addHeader("x-shopney-shopify-api-version", apiVersion).addHeader("x-shopney-bnd", bundle).addHeader("x-shopney-dvc", device).addHeader("x-shopney-fp", fingerprint).addHeader("x-shopney-hw", hardware).addHeader("x-shopney-mdl", model).addHeader("x-shopney-mfr", manufacturer).addHeader("x-shopney-pdr", product).addHeader("x-shopney-brd", brand).addHeader("x-shopney-hst", host).addHeader("x-shopney-sysprop", systemProperties).build();
        } catch (Exception e) {
            // Fall back to the minimal header set.
            request = chain.request().newBuilder().addHeader("x-redirect-uri", "storefront.example").addHeader("x-shopney-api-version", "2.2").addHeader("x-shopney-channel", "android").build();
            // The fallback starts again from chain.request(), so every header added before the
            // failure is discarded. The stack trace is printed and the request still goes out.
            e.printStackTrace();
        }
        // proceed is called once per interception on either path. An IOException from it
        // propagates to the caller.
        return chain.proceed(request);
    }

    public HeaderInterceptor(MatkitApplication app, String bundle, String device, String fingerprint, String hardware, String model, String manufacturer, String product, String brand, String host, String systemProperties) {
        this.app = app;
        this.bundle = bundle;
        this.device = device;
        this.fingerprint = fingerprint;
        this.hardware = hardware;
        this.model = model;
        this.manufacturer = manufacturer;
        this.product = product;
        this.brand = brand;
        this.host = host;
        this.systemProperties = systemProperties;
    }

}
