/*
 * Fills the shipping form's country, city, province and postal code from two sources: a change in
 * the country code picker, and a Google Places fetch-place response. In both cases the country is
 * set through applyCountry with a CountryData. For a place, the country is applied only when its
 * short code appears in MatkitApplication.instance.shipsToCountries, the comma-joined list stored
 * by ShippingCountriesCallback. Whether that country has provinces decides how the other address
 * parts are mapped.
 */
package app.checkout2;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.hbb20.CountryCodePicker;
import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.model.CheckoutState;
import app.model.CountryData;

public final class PlaceSelectListener implements CountryCodePicker.OnCountryChangeListener, OnSuccessListener {
    public final CommonShippingFragment fragment;

    @Override
    public void onCountrySelected() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        commonShippingFragment.applyCountry(new CountryData(commonShippingFragment.getContext(), commonShippingFragment.countryPicker.getSelectedCountryNameCode().replace("İ", "I")));
        // The chained assignment keeps the fragment's countryCode and the static
        // CheckoutState.countryCode equal.
        CheckoutState.countryCode = commonShippingFragment.countryCode = commonShippingFragment.countryPicker.getSelectedCountryNameCode();
        commonShippingFragment.countryName = commonShippingFragment.countryPicker.getSelectedCountryName();
        commonShippingFragment.countryText.setText(commonShippingFragment.countryName);
    }

    @Override
    public void onSuccess(Object obj) {
        CommonShippingFragment commonShippingFragment = this.fragment;
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) obj;
        Objects.requireNonNull(commonShippingFragment);
        // A place without address components leaves every field untouched and only renews the
        // session token at the end.
        AddressComponents addressComponents = fetchPlaceResponse.getPlace().getAddressComponents();
        CountryData countryData = null;
        if (addressComponents != null) {
            for (AddressComponent addressComponent : fetchPlaceResponse.getPlace().getAddressComponents().asList()) {
                // A country component counts only if it has a short name and a shipping list is
                // known; with an empty list no country is applied.
                if (addressComponent.getTypes().contains("country") && !TextUtils.isEmpty(addressComponent.getShortName()) && !TextUtils.isEmpty(MatkitApplication.instance.shipsToCountries)) {
                    String shipsToCountries = MatkitApplication.instance.shipsToCountries;
                    String shortName = addressComponent.getShortName();
                    Objects.requireNonNull(shortName);
                    // This is a substring test on the joined list: with shipsToCountries US,CA,GB,
                    // a short name of CA matches. If several country components match, the last
                    // one applied is kept.
                    if (shipsToCountries.contains(shortName)) {
                        commonShippingFragment.countryText.setText(addressComponent.getName());
                        countryData = new CountryData(commonShippingFragment.getContext(), addressComponent.getShortName());
                        commonShippingFragment.applyCountry(countryData);
                    }
                }
            }
        }
        // countryData is still null here when no country was applied, which sends every component
        // down the branch for countries without provinces.
        if (addressComponents != null) {
            for (AddressComponent addressComponent : fetchPlaceResponse.getPlace().getAddressComponents().asList()) {
                // With provinces, locality fills the city and administrative_area_level_1 the
                // province; without them locality fills the city, or administrative_area_level_1
                // when the place has no locality.
                if (countryData != null && countryData.hasProvinces) {
                    if (addressComponent.getTypes().contains("locality")) {
                        commonShippingFragment.cityText.setText(addressComponent.getName());
                    }
                    if (addressComponent.getTypes().contains("administrative_area_level_1")) {
                        commonShippingFragment.provinceText.setText(addressComponent.getName());
                    }
                } else if (addressComponent.getTypes().contains("locality")) {
                    commonShippingFragment.cityText.setText(addressComponent.getName());
                } else if (addressComponent.getTypes().contains("administrative_area_level_1") && addressComponents.asList().stream().noneMatch(component -> component.getTypes().contains("locality"))) {
                    commonShippingFragment.cityText.setText(addressComponent.getName());
                }
                // The postal code is set in both branches, whether or not the country has
                // provinces.
                if (addressComponent.getTypes().contains("postal_code")) {
                    commonShippingFragment.zipText.setText(addressComponent.getName());
                }
            }
        }
        // A new AutocompleteSessionToken replaces the shared one after each fetched place, so
        // later autocomplete requests start a new session.
        MatkitApplication.instance.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }

    /**
     * kind is accepted but not stored; the listener behaves the same for every value.
     */
    public PlaceSelectListener(CommonShippingFragment commonShippingFragment, int kind) {
        this.fragment = commonShippingFragment;
    }
}
