/*
 * Narrows the fragment's country picker to a comma-separated list of codes and chooses the
 * selected one. kind is stored but run does not read it.
 */
package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Limits the country picker to the comma-separated ship-to codes and keeps the chosen country if
 * it is among them, else picks the first.
 */
public final class ShipsToCountriesRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final String countries;
    public final int kind;

    public ShipsToCountriesRunnable(CommonShippingFragment fragment, String countries, int kind) {
        this.fragment = fragment;
        this.countries = countries;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Splits on commas only, so codes must carry no spaces. With "US,CA", a current code of CA
        // stays selected, while DE falls back to US.
        List<String> codes = Arrays.asList(this.countries.split(","));
        this.fragment.countryPicker.setCustomMasterCountries(this.countries);
        this.fragment.countryPicker.setCountryForNameCode(codes.contains(this.fragment.countryCode) ? this.fragment.countryCode : codes.get(0));
    }
}
