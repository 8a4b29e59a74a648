package com.matkit.base.activity;

import android.os.Bundle;

import com.matkit.MatkitApplication;
import com.matkit.base.model.Currency;
import com.matkit.base.util.AppUtils;

import app.dispatch.ClickHandler;

public class CommonChooseLanguageAndCurrencyActivity extends MatkitBaseActivity {
    public String languageCode;
    public Currency currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageCode = MatkitApplication.instance.getLocaleCode();
        currency = MatkitApplication.instance.getCurrency();
        showAction(com.matkit.R.string.button_title_save, new ClickHandler(this));
    }

    public void saveSelection() {
        MatkitApplication.instance.preferences.edit().putString("currencyCode", currency.code).commit();
        AppUtils.setLocale(this, languageCode);
        setResult(RESULT_OK);
        finish();
    }
}
