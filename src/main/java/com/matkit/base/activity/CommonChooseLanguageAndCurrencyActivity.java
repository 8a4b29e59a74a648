/*
 * Lets the user pick a language and a currency, then saves both. onCreate seeds languageCode from
 * the stored translation language and currency from the application. It builds one radio group for
 * the languages and, once readCurrencies answers, another for the currency codes; a tap only
 * updates the matching field. saveSelection writes the currency code to preferences, applies the
 * locale and finishes with RESULT_OK.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.matkit.MatkitApplication;
import com.matkit.base.adapter.CommonGroupMenuAdapter;
import com.matkit.base.model.Currency;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.dispatch.ClickHandler;
import model.IntegrationModel;
import model.Language;

public class CommonChooseLanguageAndCurrencyActivity extends MatkitBaseActivity {
    public String languageCode;
    public Currency currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageCode = callbacks.TranslationStore.forRealm(io.realm.Realm.getDefaultInstance()).getLanguage();
        currency = MatkitApplication.instance.getCurrency();
        showAction(com.matkit.R.string.button_title_save, new ClickHandler(this));
        // The configured languages; with none, the current one
        List<String> languages = new ArrayList<>();
        for (Language language : IntegrationModel.getLanguages()) {
            languages.add(language.getCode());
        }
        if (languages.isEmpty()) {
            languages.add(languageCode);
        }
        // The pick lambdas only replace the field, so the last tap wins and nothing is stored
        // before saveSelection.
        choices(languages.toArray(new String[0]), languageCode, code -> languageCode = code);
        // The currency group is added whenever the codes arrive. A picked code becomes a new
        // Currency built from that code alone.
        CommonGroupMenuAdapter.readCurrencies(this, codes -> choices(codes, currency.code, code -> currency = new Currency(code)));
    }

    /** A group of the codes above Save, the current one checked; a tapped code goes to pick. */
    public void choices(String[] codes, String current, Consumer<String> pick) {
        ViewGroup layout = findViewById(com.matkit.R.id.action_layout);
        RadioGroup group = new RadioGroup(this);
        for (String code : codes) {
            RadioButton button = new RadioButton(this);
            button.setText(code);
            button.setOnClickListener(v -> pick.accept(code));
            group.addView(button);
            // If no code equals current, the group starts with nothing checked.
            button.setChecked(code.equals(current));
        }
        // Index childCount - 1 keeps the layout's last child last. With three children the group
        // goes in at index 2, so the currency group, added later, sits below the language group.
        layout.addView(group, layout.getChildCount() - 1);
    }

    public void saveSelection() {
        // SharedPreferences commit writes synchronously, so the code is stored before the locale
        // change and finish.
        MatkitApplication.instance.preferences.edit().putString("currencyCode", currency.code).commit();
        AppUtils.setLocale(this, languageCode);
        setResult(RESULT_OK);
        finish();
    }
}
