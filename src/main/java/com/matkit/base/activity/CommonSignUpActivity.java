package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.b_2;

import app.dispatch.ClickHandler;
import app.dispatch2.CallbackAdapter;
import app.input.InputValues;
import app.network.ApiCall;

/** Creates a customer account from an email and a password. */
public class CommonSignUpActivity extends MatkitBaseActivity {
    public View progressView;
    public Button signUpButton;
    public EditText emailText, passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        progressView = findViewById(R.id.progress_view);
        signUpButton = findViewById(R.id.sign_up_button);
        emailText = findViewById(R.id.email_text);
        passwordText = findViewById(R.id.password_text);
        signUpButton.setOnClickListener(new ClickHandler(this));
        addButton(R.string.button_title_forgot_password, v -> open(CommonForgotPasswordActivity.class));
    }

    public void signUp() {
        b_2.v3_2 input = new b_2.v3_2();
        input.i = InputValues.of(emailText.getText().toString().trim());
        input.k = InputValues.of(passwordText.getText().toString());
        b_2.n6_2 mutation = b_2.a(AppUtils.getQueryContext(), m -> {
            m.b("customerCreate");
            m.a.append("(input:");
            input.a(m.a);
            m.a.append("){customer{id,email},customerUserErrors{code,field,message}}");
        });
        ((ApiCall) MatkitApplication.instance.getApiClient().mutate(mutation))
                .enqueue(new QueryCallback(new CallbackAdapter(this), "customerCreate", "customer"));
    }
}
