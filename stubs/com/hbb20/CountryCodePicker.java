// Stand-in for the hbb20 country code picker: a selected ISO country and its phone code, an optional master list and a change listener.
package com.hbb20;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends RelativeLayout {
    /** Country change listener. */
    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private final ImageView flagView;
    private final List<String> masterCountries = new ArrayList<>();
    private String selectedCode = "US";
    private OnCountryChangeListener listener;

    /**
     * Only a flag image is added here, while the real picker also shows the phone code and opens a
     * country list when tapped.
     */
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        flagView = new ImageView(context);
        addView(flagView, 48, 32);
        showFlag();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public String getSelectedCountryNameCode() {
        return selectedCode;
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + com.android.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(selectedCode);
    }

    public String getSelectedCountryName() {
        return new Locale("", selectedCode).getDisplayCountry(Locale.ENGLISH);
    }

    public ImageView getImageViewFlag() {
        return flagView;
    }

    public void setCountryForNameCode(String code) {
        String upper = code.toUpperCase(Locale.ROOT);
        if (!masterCountries.isEmpty() && !masterCountries.contains(upper)) {
            return;
        }
        selectedCode = upper;
        showFlag();
        if (listener != null) {
            listener.onCountrySelected();
        }
    }

    /** Selects the country whose phone code the number starts with. */
    public void setFullNumber(String number) {
        com.android.i18n.phonenumbers.PhoneNumberUtil util = com.android.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            setCountryForNameCode(util.getRegionCodeForCountryCode(util.parse(number, selectedCode).getCountryCode()));
        } catch (com.android.i18n.phonenumbers.NumberParseException e) {
            // Not a phone number: the country stays.
        }
    }

    /** Limits the choice to the comma-separated ISO codes. */
    public void setCustomMasterCountries(String codes) {
        masterCountries.clear();
        for (String code : codes.split(",")) {
            if (!code.trim().isEmpty()) {
                masterCountries.add(code.trim().toUpperCase(Locale.ROOT));
            }
        }
    }

    /**
     * The real picker shows each country's flag image, but this one paints a solid colour worked
     * out from the country code.
     */
    private void showFlag() {
        flagView.setImageDrawable(new ColorDrawable(0xFF000000 | (selectedCode.hashCode() * 0x9E3779B1 >>> 8)));
    }
}
