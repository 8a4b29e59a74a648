/*
 * Creates a customer or signs one in through Storefront mutations built by hand. signUp sends
 * customerCreate, or defers to signIn when the "mode" extra is signIn. signIn sends
 * customerAccessTokenCreate, keeps the token in accessToken, then queries the customer with it.
 * onResult stores a UserModel holding the token in Realm, updates the cached customer info, posts
 * ProfileChangedEvent and runs SignUpTask. accessToken must be set before onResult runs; signIn
 * assigns it before sending the customer query.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;

import app.dispatch.ClickHandler;
import app.dispatch2.CallbackAdapter;
import app.input.Input;
import app.shopify.callback.ProductLoadCallback;
import app.shopify.callback.StorefrontLoader;
import app.shopify.callback.TranslationCallback;
import dialogs.ErrorMessageTask;
import io.realm.Realm;
import messages.ProfileChangedEvent;
import model.UserModel;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import com.shopify.buy3.GraphCallResult;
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
        // Any other mode, or none, means creating an account.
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
        // The selection leaves its outer brace open on purpose; mutation closes it after the error
        // selection, giving
        // customerCreate(input:…){customer{id,email},customerUserErrors{code,field,message}}.
        MatkitApplication.instance.getApiClient().mutateGraph(mutation("customerCreate", "{customer{id,email}"))
                .enqueue(new QueryCallback(new CallbackAdapter(this), "customerCreate", "customer"));
    }

    /** The field's mutation with the typed email and password, asking back selection and customerUserErrors. */
    Storefront.MutationQuery mutation(String field, String selection) {
        // Only email and password are set. The email is trimmed, but the password is sent exactly
        // as typed, so spaces in it count.
        Storefront.CustomerUpdateInput input = new Storefront.CustomerUpdateInput();
        input.email = Input.value(emailText.getText().toString().trim());
        input.password = Input.value(passwordText.getText().toString());
        return Storefront.mutation(AppUtils.getQueryContext(), m -> {
            m.field(field);
            // The query text is assembled by hand: the field name, the input in parentheses, then
            // the caller's selection and the customerUserErrors selection with the closing brace.
            m._queryBuilder.append("(input:");
            input.appendTo(m._queryBuilder);
            m._queryBuilder.append(')').append(selection).append(",customerUserErrors{code,field,message}}");
        });
    }

    public void signIn() {
        Storefront.MutationQuery mutation = mutation("customerAccessTokenCreate", "{customerAccessToken{accessToken}");
        // The enqueue callback builds a QueryCallback that reads the token along
        // customerAccessTokenCreate, customerAccessToken and accessToken, and calls it with the
        // raw result at once. That same raw result is later passed to ProductLoadCallback.
        MatkitApplication.instance.getApiClient().mutateGraph(mutation).enqueue(result -> new QueryCallback((success, values) -> {
            if (!success) {
                // On failure the error message is shown on the UI thread, and no customer query is
                // sent.
                runOnUiThread(new ErrorMessageTask(this, values));
                return;
            }
            // The first value is the token string. It is kept in a field because onResult reads it
            // later.
            accessToken = (String) values[0];
            Storefront.QueryRootQuery query = StorefrontLoader.customer(accessToken);
            // ProductLoadCallback gets the token result, the customer query, this activity as the
            // target of onResult, a one-slot customer array, the name getCustomerInfo and the
            // current time.
            MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(
                    new ProductLoadCallback((GraphCallResult) result, query, this, new Storefront.Customer[1], "getCustomerInfo", DateTime.now()));
        }, "customerAccessTokenCreate", "customerAccessToken", "accessToken").invoke(result));
    }

    /** The signed-in customer, read through SupplyTask. */
    @Override
    public void onResult(boolean success, Object... values) {
        // On failure nothing is stored and the error message is shown.
        if (!success) {
            new ErrorMessageTask(this, values).run();
            return;
        }
        Storefront.Customer customer = (Storefront.Customer) values[0];
        UserModel user = new UserModel();
        user.accessToken = accessToken;
        // The new UserModel holds only the token; the transaction copies it into Realm's default
        // instance.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(user));
        AppUtils.updateCustomerInfo(customer.getId().toString(), customer.getFirstName(), customer.getLastName(), customer.getEmail(), customer.getPhone());
        // Posted after the customer info is updated, so subscribers see the new customer.
        EventBus.getDefault().post(new ProfileChangedEvent());
        new SignUpTask(this, 0).run();
    }
}
