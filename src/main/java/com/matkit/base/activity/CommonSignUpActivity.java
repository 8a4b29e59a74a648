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
import app.shopify.callback.ProductLoadCallback;
import app.shopify.callback.StorefrontLoader;
import app.shopify.callback.TranslationCallback;
import dialogs.ErrorMessageTask;
import io.realm.Realm;
import messages.ProfileChangedEvent;
import model.UserModel;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import result.ResultState;
import screens.SignUpTask;

/**
 * Creates a customer account from an email and a password, or with the "signIn" mode only signs in;
 * either way the customer is then signed in: the token is created, the customer read and stored.
 */
public class CommonSignUpActivity extends MatkitBaseActivity implements TranslationCallback {
    public boolean signIn;
    public String accessToken;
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
        signIn = "signIn".equals(getIntent().getStringExtra("mode"));
        if (signIn) {
            signUpButton.setText(R.string.button_title_sign_in);
        }
        signUpButton.setOnClickListener(new ClickHandler(this));
        addButton(R.string.button_title_forgot_password, v -> open(CommonForgotPasswordActivity.class));
    }

    public void signUp() {
        if (signIn) {
            signIn();
            return;
        }
        ((ApiCall) MatkitApplication.instance.getApiClient().mutate(mutation("customerCreate", "{customer{id,email}")))
                .enqueue(new QueryCallback(new CallbackAdapter(this), "customerCreate", "customer"));
    }

    /** The field's mutation with the typed email and password, asking back selection and customerUserErrors. */
    b_2.n6_2 mutation(String field, String selection) {
        b_2.v3_2 input = new b_2.v3_2();
        input.i = InputValues.of(emailText.getText().toString().trim());
        input.k = InputValues.of(passwordText.getText().toString());
        return b_2.a(AppUtils.getQueryContext(), m -> {
            m.b(field);
            m.a.append("(input:");
            input.a(m.a);
            m.a.append(')').append(selection).append(",customerUserErrors{code,field,message}}");
        });
    }

    public void signIn() {
        b_2.n6_2 mutation = mutation("customerAccessTokenCreate", "{customerAccessToken{accessToken}");
        ((ApiCall) MatkitApplication.instance.getApiClient().mutate(mutation)).enqueue(r -> new QueryCallback((success, values) -> {
            if (!success) {
                runOnUiThread(new ErrorMessageTask(this, values));
                return;
            }
            accessToken = (String) values[0];
            b_2.m8_2 query = StorefrontLoader.customer(accessToken);
            MatkitApplication.instance.getApiClient().query(query).enqueue(
                    new ProductLoadCallback((ResultState) r, query, this, new b_2.a3_2[1], "getCustomerInfo", DateTime.now()));
        }, "customerAccessTokenCreate", "customerAccessToken", "accessToken").invoke(r));
    }

    /** The signed-in customer, read through SupplyTask. */
    @Override
    public void onResult(boolean success, Object... values) {
        if (!success) {
            new ErrorMessageTask(this, values).run();
            return;
        }
        b_2.a3_2 customer = (b_2.a3_2) values[0];
        UserModel user = new UserModel();
        user.accessToken = accessToken;
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(user));
        AppUtils.updateCustomerInfo(customer.getId().toString(), customer.o(), customer.p(), customer.n(), customer.q());
        EventBus.getDefault().post(new ProfileChangedEvent());
        new SignUpTask(this, 0).run();
    }
}
