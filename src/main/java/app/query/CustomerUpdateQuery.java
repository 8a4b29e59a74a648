package app.query;

import com.shopify.buy3.b_2;

import graphql.QueryNode;

/**
 * customerUpdate for the signed-in customer, asking back the customer and customerUserErrors.
 */
public final class CustomerUpdateQuery implements b_2.o6_2 {
    public final String token;
    public final b_2.v3_2 input;

    public CustomerUpdateQuery(String token, b_2.v3_2 input) {
        this.token = token;
        this.input = input;
    }

    @Override
    public void h(b_2.n6_2 mutation) {
        mutation.b("customerUpdate");
        mutation.a.append("(customerAccessToken:");
        QueryNode.appendQuotedString(mutation.a, token);
        mutation.a.append(",customer:");
        input.a(mutation.a);
        mutation.a.append("){customer{id,firstName,lastName,email,phone},customerUserErrors{code,field,message}}");
    }
}
