/*
 * Handles two click actions of the edit-profile screen, chosen by kind. Kind 0 checks the first
 * and last name fields and, if both are filled, sends a Shopify customer update mutation with the
 * names and an optional phone. Any other kind opens the phone country-code dialog. The request
 * runs asynchronously through the app's GraphQL client, and its outcome goes to a CallbackAdapter
 * for this fragment wrapped in a QueryResultHandler.
 */
package app.checkout2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.util.AppUtils;

import app.callbacks.RealmQueries;
import app.dispatch2.CallbackAdapter;
import app.input.Input;
import com.shopify.buy3.GraphCall;
import app.query.CustomerUpdateQuery;
import app.shopify.callback.QueryResultHandler;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonEditProfileFragment fragment;
    @Override
    public void onClick(View view) {
        String cmobile = null;
        switch ( kind) {
            case 0:
                CommonEditProfileFragment commonEditProfileFragment = fragment;
                commonEditProfileFragment.focusView.requestFocus();
                // Both names are checked before returning so every empty field is marked red
                // in one pass.
                boolean namesFilled = true;
                if (TextUtils.isEmpty(commonEditProfileFragment.firstNameText.getText().toString())) {
                    commonEditProfileFragment.firstNameLabel.setTextColor(Color.RED);
                    commonEditProfileFragment.firstNameLine.setBackgroundColor(Color.RED);
                    namesFilled = false;
                }
                if (TextUtils.isEmpty(commonEditProfileFragment.lastNameText.getText().toString()))
                {
                    commonEditProfileFragment.lastNameLabel.setTextColor(Color.RED);
                    commonEditProfileFragment.lastNameLine.setBackgroundColor(Color.RED);
                    namesFilled = false;
                }
                // If either name is missing, nothing is sent; the red marks set above are the only
                // feedback.
                if (namesFilled)
                {
                    CallbackAdapter callback = new CallbackAdapter( commonEditProfileFragment);
                    // The access token comes from the current user stored in the default Realm; if
                    // it is null, the method ends without sending anything or showing a message.
                    String token = RealmQueries.getCurrentUser(io.realm.Realm.getDefaultInstance()).getAccessToken();
                    String firstname = String.valueOf(commonEditProfileFragment.firstNameText.getText());
                    String lastname = String.valueOf(commonEditProfileFragment.lastNameText.getText());
                    String mobile = String.valueOf(commonEditProfileFragment.phoneText.getText());
                    // cmobile stays null for an empty phone field; otherwise it is
                    // phoneCountryCode followed directly by formatPhone's result, with no
                    // separator added.
                    if (!TextUtils.isEmpty(mobile)) {
                        cmobile = commonEditProfileFragment.phoneCountryCode + commonEditProfileFragment.formatPhone(mobile);
                    }

                    com.shopify.buy3.Storefront.CustomerUpdateInput input = new com.shopify.buy3.Storefront.CustomerUpdateInput();
                    input.firstName = Input.value(firstname);
                    input.lastName = Input.value(lastname);
                    // Names go in through Input.value, the phone through Input.optional, which
                    // gets null when no phone was entered.
                    input.phone = Input.optional(cmobile);
                    if (token != null) {
                        com.shopify.buy3.Storefront.MutationQuery query = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryContext(), new CustomerUpdateQuery(token, input));
                        GraphCall call = MatkitApplication.instance.getApiClient().mutateGraph(query);
                        // The mutation is enqueued, so onClick returns at once; the result is
                        // handled by QueryResultHandler, built with the query, the CallbackAdapter
                        // and the code 4.
                        call.enqueue(new QueryResultHandler(query, callback, 4));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every kind other than 0 opens phoneCodeDialog, passing null to open.
                fragment.phoneCodeDialog.open(null);
                return;
        }
    }

    public EditProfileClickListener(CommonEditProfileFragment commonEditProfileFragment, int kind) {
        this.kind = kind;
        this.fragment = commonEditProfileFragment;
    }
}
