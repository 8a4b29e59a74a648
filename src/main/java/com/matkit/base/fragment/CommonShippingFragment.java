/*
 * Runs the checkout's shipping step against the shared checkout held in MatkitApplication. On
 * creation it binds the form, loads the checkout's web page into the second tab and asks the shop
 * for the countries it ships to. Continue validates the form, then sendAddress posts a shipping
 * address mutation through send, which stores the returned checkout as the app's before calling
 * back. Choosing a rate posts a shipping line update the same way, and a chosen saved address
 * fills the form and fetches rates again. Follow-up work is done by helper runnables and callbacks
 * that take a kind number.
 */
package com.matkit.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.core.state.StateTextWriter;
import androidx.constraintlayout.core.state.StateCheckoutFieldWriter;
import androidx.constraintlayout.core.state.StateEnclosedWriter;
import androidx.constraintlayout.core.state.StatePrefixedPairWriter;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.hbb20.CountryCodePicker;
import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.matkit.base.view.MatkitTextView;
import com.shopify.buy3.Storefront;

import app.checkout.PlaceRequestHelper;
import app.checkout2.CheckoutProgressRunnable;
import app.checkout2.PlaceSelectListener;
import app.checkout2.ShippingAddressRunnable;
import app.checkout2.ShippingAlertRunnable;
import app.checkout2.ShippingCountriesCallback;
import app.checkout2.ShippingDialogRunnable;
import app.checkout2.ShippingFetchCallback;
import app.checkout2.ShippingPageClient;
import app.checkout2.ShippingTextStyler;
import app.checkout2.ShippingUiCallback;
import app.dispatch.ClickHandler;
import app.dispatch2.CallbackAdapter;
import app.model.AddressItem;
import app.model.CountryData;
import app.shopify.callback.ShippingRatesRequest;
import app.shopify.callback.TranslationCallback;
import graphql.QueryNode;

/**
 * The checkout's shipping step: an address form (tab 1) or store pick-up on the checkout page
 * (tab 2). Continue sends the address, then picks the first shipping rate if one is needed.
 */
public class CommonShippingFragment extends BaseFragment {
    public Button continueButton;
    public View contentView;
    /**
     * Read from the autoSubmit argument; false when the fragment has no arguments.
     */
    public boolean autoSubmit;
    public CountryCodePicker countryPicker;
    /**
     * Set by applyCountry: countryCode gates Continue, and countryName is what is sent as the
     * address country.
     */
    public String countryCode, countryName;
    public TextView countryText;
    public EditText firstNameText, lastNameText, addressText, cityText, provinceText, zipText;
    public View firstTabLayout, secondTabLayout, firstTabButton, secondTabButton;
    public MatkitTextView firstTabText, secondTabText;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        continueButton = view.findViewById(R.id.continue_button);
        contentView = view.findViewById(R.id.content_view);
        countryPicker = view.findViewById(R.id.country_picker);
        countryText = view.findViewById(R.id.country_text);
        firstNameText = view.findViewById(R.id.first_name_text);
        lastNameText = view.findViewById(R.id.last_name_text);
        addressText = view.findViewById(R.id.address_text);
        cityText = view.findViewById(R.id.city_text);
        provinceText = view.findViewById(R.id.province_text);
        zipText = view.findViewById(R.id.zip_text);
        firstTabLayout = view.findViewById(R.id.first_tab_layout);
        secondTabLayout = view.findViewById(R.id.second_tab_layout);
        firstTabButton = view.findViewById(R.id.first_tab_button);
        secondTabButton = view.findViewById(R.id.second_tab_button);
        firstTabText = view.findViewById(R.id.first_tab_text);
        secondTabText = view.findViewById(R.id.second_tab_text);
        webView = view.findViewById(R.id.web_view);
        autoSubmit = getArguments() != null && getArguments().getBoolean("autoSubmit");
        countryPicker.setOnCountryChangeListener(new PlaceSelectListener(this, 0));
        continueButton.setOnClickListener(v -> onContinue());
        secondTabButton.setOnClickListener(new ClickHandler(this));
        // Tab 1 is recorded as 0 in MatkitApplication.shippingTab and shows only the address form.
        firstTabButton.setOnClickListener(v -> {
            MatkitApplication.instance.shippingTab = 0;
            firstTabLayout.setVisibility(View.VISIBLE);
            secondTabLayout.setVisibility(View.GONE);
            selectTab(firstTabButton, firstTabText);
            deselectTab(secondTabButton, secondTabText);
        });
        // The typed address text is used as the place id for lookUpPlace; returning false leaves
        // the editor action unconsumed, so its default handling still runs.
        addressText.setOnEditorActionListener((v, action, event) -> {
            lookUpPlace(v.getText().toString());
            return false;
        });
        webView.setWebViewClient(new ShippingPageClient(this));
        Storefront.Checkout checkout = MatkitApplication.instance.checkout;
        // The checkout page loads only when a checkout with a webUrl exists when the view is
        // created.
        if (checkout != null && checkout.get("webUrl") != null) {
            webView.loadUrl(checkout.get("webUrl").toString());
        }
        // Starts with tab 1 drawn as selected.
        selectTab(firstTabButton, firstTabText);
        deselectTab(secondTabButton, secondTabText);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((CommonCheckoutActivity) getActivity()).progressLayout.setVisibility(View.VISIBLE);
        retryCountryLoad();
    }

    /**
     * Falls back to the application context once detached, so late callbacks still have a context.
     */
    public Context getSafeContext() {
        return getContext() != null ? getContext() : MatkitApplication.instance;
    }

    public void applyCountry(CountryData country) {
        countryCode = country.code;
        countryName = country.name;
        // Province visibility decides both whether onContinue requires it and whether sendAddress
        // sends it.
        provinceText.setVisibility(country.hasProvinces ? View.VISIBLE : View.GONE);
    }

    public void lookUpPlace(String placeId) {
        new PlacesClient().fetchPlace(placeId, MatkitApplication.instance.autocompleteSessionToken)
                .addOnSuccessListener(new PlaceSelectListener(this, 1)).addOnFailureListener(PlaceRequestHelper.ordinalTwo);
    }

    /**
     * Checks run in order and stop at the first failure: an empty visible field, then a missing
     * country, then the last name.
     */
    public void onContinue() {
        EditText[] required = {firstNameText, lastNameText, addressText, cityText, zipText, provinceText};
        for (EditText field : required) {
            // Text is trimmed, so a field holding only spaces counts as empty; a hidden province
            // is skipped.
            if (field.getVisibility() == View.VISIBLE && TextUtils.isEmpty(field.getText().toString().trim())) {
                new ShippingAlertRunnable(this, 3).run();
                return;
            }
        }
        // A missing country gets the same alert as an empty field. Otherwise the last name must
        // start with a letter and then hold only letters, spaces, dots, apostrophes and hyphens:
        // "O'Neil" and "Smith-Jones" pass, "3rd" and "-Ann" do not.
        if (TextUtils.isEmpty(countryCode)) {
            new ShippingAlertRunnable(this, 3).run();
        } else if (!lastNameText.getText().toString().trim().matches("[\\p{L}][\\p{L} .'-]*")) {
            new ShippingDialogRunnable(this, 3).run();
        } else {
            new CheckoutProgressRunnable(this, 0).run();
            sendAddress(new ShippingFetchCallback(this, 0));
        }
    }

    /** The checkout still needs shipping and has no shipping line yet. */
    public boolean needsShippingRates() {
        Storefront.Checkout checkout = MatkitApplication.instance.checkout;
        // A missing checkout gives false, and requiresShipping must be Boolean true, so a null
        // value counts as not required.
        return checkout != null && Boolean.TRUE.equals(checkout.get("requiresShipping")) && checkout.get("shippingLine") == null;
    }

    /**
     * Public so it can be called again after a failure; the answer goes to
     * ShippingCountriesCallback kind 0 under the shop field.
     */
    public void retryCountryLoad() {
        Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> {
            root.field("shop");
            root._queryBuilder.append("{shipsToCountries}");
        });
        MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new QueryCallback(new ShippingCountriesCallback(this, 0), "shop"));
    }

    /**
     * Sends the current form without the checks that onContinue makes.
     */
    public void retryAddressUpdate() {
        new CheckoutProgressRunnable(this, 0).run();
        sendAddress(new ShippingCountriesCallback(this, 1));
    }

    public void retryShippingLoad() {
        // Stored rates are cleared first, so the fetch reads rates for the current checkout.
        ShippingRatesRequest.clear();
        ShippingRatesRequest.fetch(getSafeContext(), new ShippingCountriesCallback(this, 2));
    }

    /**
     * On failure the rate is handed to ShippingAddressRunnable on the UI thread; if the fragment
     * is detached, the failure is dropped.
     */
    public void selectShippingRate(Storefront.ShippingRate rate) {
        ShippingFetchCallback callback = new ShippingFetchCallback(this, 1);
        selectShippingRate(rate, (ok, values) -> {
            if (ok) {
                callback.onResult(true, values);
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(new ShippingAddressRunnable(this, rate, 0));
            }
        });
    }

    public void selectShippingRate(Storefront.ShippingRate rate, TranslationCallback callback) {
        // MatkitApplication.instance.checkout must be set, since its id is read first.
        String checkoutId = MatkitApplication.instance.checkout.getId().toString();
        // Writes checkoutShippingLineUpdate(checkoutId:"…",shippingRateHandle:"…"){ with both
        // values quoted, and appendPayload then finishes the selection.
        Storefront.MutationQuery mutation = Storefront.mutation(AppUtils.getQueryContext(), m -> {
            m.field("checkoutShippingLineUpdate");
            m._queryBuilder.append("(checkoutId:");
            QueryNode.appendQuotedString(m._queryBuilder, checkoutId);
            m._queryBuilder.append(",shippingRateHandle:");
            QueryNode.appendQuotedString(m._queryBuilder, String.valueOf(rate.get("handle")));
            m._queryBuilder.append("){");
            appendPayload(m._queryBuilder);
        });
        send(mutation, "checkoutShippingLineUpdate", callback);
    }

    /** An address the chooser made the checkout's fills the form; its rates are read (ShippingUiCallback 0) and the first is set (1). */
    public void onAddressChosen(AddressItem item) {
        // Only the text fields are filled, so countryCode and countryName keep their values;
        // progress is shown and the rates cache is cleared before the fetch.
        firstNameText.setText(item.address.firstName);
        lastNameText.setText(item.address.lastName);
        addressText.setText(item.address.address1);
        cityText.setText(item.address.city);
        provinceText.setText(item.address.province);
        zipText.setText(item.address.zip);
        new CheckoutProgressRunnable(this, 0).run();
        ShippingRatesRequest.clear();
        ShippingRatesRequest.fetch(getSafeContext(), new ShippingUiCallback(this, item, 0));
    }

    void sendAddress(TranslationCallback callback) {
        Storefront.MailingAddressInput address = new Storefront.MailingAddressInput();
        address.firstName = firstNameText.getText().toString().trim();
        address.lastName = lastNameText.getText().toString().trim();
        address.address1 = addressText.getText().toString().trim();
        address.city = cityText.getText().toString().trim();
        // Values are trimmed, and a hidden province is sent as null, so any text left in it is not
        // sent.
        address.province = provinceText.getVisibility() == View.VISIBLE ? provinceText.getText().toString().trim() : null;
        address.zip = zipText.getText().toString().trim();
        // The country is sent by name, not by code.
        address.country = countryName;
        // send hands the reply to QueryCallback under checkoutShippingAddressUpdateV2 and
        // checkout.
        send(Storefront.mutation(AppUtils.getQueryContext(), new CallbackAdapter(address)), "checkoutShippingAddressUpdateV2", callback);
    }

    /** Sends a checkout mutation; its checkout becomes the app's, and the callback gets its shipping address. */
    void send(Storefront.MutationQuery mutation, String field, TranslationCallback callback) {
        // values[0] becomes MatkitApplication.checkout before the callback runs, so the callback
        // already sees it; on failure the values are passed on unchanged.
        MatkitApplication.instance.getApiClient().mutateGraph(mutation).enqueue(new QueryCallback((ok, values) -> {
            if (!ok) {
                callback.onResult(false, values);
                return;
            }
            Storefront.Checkout checkout = (Storefront.Checkout) values[0];
            MatkitApplication.instance.checkout = checkout;
            callback.onResult(true, checkout.get("shippingAddress"));
        }, field, "checkout"));
    }

    /**
     * Writes the checkout and checkoutUserErrors (code, field, message) selections; the last brace
     * closes the one opened after the mutation's arguments, so callers must have appended "){"
     * first.
     */
    static void appendPayload(StringBuilder selection) {
        StateTextWriter.appendDelimited(selection, StateCheckoutFieldWriter.openField(selection, "checkout", '{'), '}', ',', "checkoutUserErrors");
        StatePrefixedPairWriter.appendPrefixedPair(selection, '{', "code", ',', "field");
        StateEnclosedWriter.appendEnclosed(selection, ',', "message", '}');
        selection.append('}');
    }

    /**
     * Called in pairs with deselectTab, so one tab is drawn selected and the other is not.
     */
    public void selectTab(View tab, MatkitTextView text) {
        tab.setSelected(true);
        ShippingTextStyler.applyTextStyle(this, text, 1, 0.05f);
    }

    public void deselectTab(View tab, MatkitTextView text) {
        tab.setSelected(false);
        ShippingTextStyler.applyTextStyle(this, text, 0, 0f);
    }

    /** The shipping step whose Continue comes back with the progress hidden (app.media.TaskRunnable kind 28). */
    public static class ShippingCallback {
        public final CommonShippingFragment outer;

        public ShippingCallback(CommonShippingFragment outer) {
            this.outer = outer;
        }
    }
}
