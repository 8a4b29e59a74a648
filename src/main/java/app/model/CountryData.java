/*
 * Normalises a country code, then derives its localized name and a province flag from a fixed
 * list.
 */
package app.model;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A country by ISO code, with its name in the app's language and whether its addresses have a
 * province.
 */
public final class CountryData {
    private static final List<String> WITH_PROVINCES = Arrays.asList("AE", "AR", "AU", "BR", "CA", "CL", "CN", "CO", "EG", "ES", "HK", "ID", "IE", "IN", "IT", "JP", "KR", "MX", "MY", "NG", "NZ", "PE", "PH", "PT", "RO", "RU", "TH", "TR", "US", "VE", "ZA");

    public final String code;
    public final String name;
    public final boolean hasProvinces;

    public CountryData(Context context, String code) {
        // Locale.ROOT keeps the case mapping independent of the device language. For example, "ca"
        // becomes "CA", which is in the list, so hasProvinces is true. A null code throws here.
        this.code = code.toUpperCase(Locale.ROOT);
        this.name = new Locale("", this.code).getDisplayCountry(context.getResources().getConfiguration().getLocales().get(0));
        this.hasProvinces = WITH_PROVINCES.contains(this.code);
    }
}
