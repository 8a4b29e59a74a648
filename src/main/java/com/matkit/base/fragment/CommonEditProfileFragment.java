/*
 * Binds the profile form's views and fills the names and phone from the current user read from the
 * default Realm. Save taps and flag taps go to EditProfileClickListener with actions 0 and 1. The
 * country picker keeps phoneCountryCode up to date. PhoneCodeDialog lists all ISO countries and
 * sets the chosen one on the picker.
 */
package com.matkit.base.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.matkit.R;

import java.util.Locale;

import app.checkout2.EditProfileClickListener;
import app.media.TaskRunnable;

/** Edits the signed-in customer's names and phone, shown filled from the stored customer. */
public class CommonEditProfileFragment extends BaseFragment {
    public View focusView;
    public EditText firstNameText, lastNameText, phoneText;
    public TextView firstNameLabel, lastNameLabel;
    public View firstNameLine, lastNameLine;
    public ImageView flagView;
    public CountryCodePicker countryPicker;
    /**
     * The prefix stripped from the stored phone when the form is filled; it changes whenever the
     * picker reports a new country.
     */
    public String phoneCountryCode = "+1";
    public final PhoneCodeDialog phoneCodeDialog = new PhoneCodeDialog();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        focusView = view.findViewById(R.id.focus_view);
        firstNameText = view.findViewById(R.id.first_name_text);
        lastNameText = view.findViewById(R.id.last_name_text);
        phoneText = view.findViewById(R.id.phone_text);
        firstNameLabel = view.findViewById(R.id.first_name_label);
        lastNameLabel = view.findViewById(R.id.last_name_label);
        firstNameLine = view.findViewById(R.id.first_name_line);
        lastNameLine = view.findViewById(R.id.last_name_line);
        flagView = view.findViewById(R.id.flag_view);
        countryPicker = view.findViewById(R.id.country_picker);
        countryPicker.setOnCountryChangeListener(() -> {
            phoneCountryCode = countryPicker.getSelectedCountryCodeWithPlus();
            new TaskRunnable(this).run();
        });
        // Needs a current user in the store; its fields are read without a null check.
        model.UserModel user = app.callbacks.RealmQueries.getCurrentUser(io.realm.Realm.getDefaultInstance());
        firstNameText.setText(user.firstName);
        lastNameText.setText(user.lastName);
        if (user.phone != null) {
            countryPicker.setFullNumber(user.phone);
            // A number starting with the prefix is shown without it, so "+15551234567" shows as
            // "5551234567" under "+1"; any other number is shown whole.
            phoneText.setText(user.phone.startsWith(phoneCountryCode) ? user.phone.substring(phoneCountryCode.length()) : user.phone);
        }
        flagView.setOnClickListener(new EditProfileClickListener(this, 1));
        view.findViewById(R.id.save_button).setOnClickListener(new EditProfileClickListener(this, 0));
        return view;
    }

    public String formatPhone(String phone) {
        // Keeps digits only, so "+1 (555) 123-4567" becomes "15551234567".
        return phone.replaceAll("[^0-9]", "");
    }

    /** Picks the phone number's country. */
    public class PhoneCodeDialog {
        public AlertDialog dialog;

        public void open(String selected) {
            String[] codes = Locale.getISOCountries();
            String[] names = new String[codes.length];
            for (int i = 0; i < codes.length; i++) {
                // Names come out in English whatever the device language, in the same order as
                // codes, so which indexes both arrays.
                names[i] = new Locale("", codes[i]).getDisplayCountry(Locale.ENGLISH);
            }
            dialog = new AlertDialog.Builder(getActivity())
                    .setItems(names, (d, which) -> countryPicker.setCountryForNameCode(codes[which])).show();
        }
    }
}
