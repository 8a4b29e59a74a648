/*
 * Writes a customerUpdate mutation into the query builder, using the access token and input given
 * at construction.
 */
package app.query;

import com.shopify.buy3.Storefront;

import graphql.QueryNode;

/**
 * customerUpdate for the signed-in customer, asking back the customer and customerUserErrors.
 */
public final class CustomerUpdateQuery implements Storefront.MutationQueryDefinition {
    public final String token;
    public final Storefront.CustomerUpdateInput input;

    public CustomerUpdateQuery(String token, Storefront.CustomerUpdateInput input) {
        this.token = token;
        this.input = input;
    }

    @Override
    public void define(Storefront.MutationQuery mutation) {
        mutation.field("customerUpdate");
        // The arguments are appended raw, right after the field name and before the selection,
        // giving customerUpdate(customerAccessToken:"...",customer:...){...}. Reordering these
        // appends breaks the query.
        mutation._queryBuilder.append("(customerAccessToken:");
        // The token goes through appendQuotedString rather than a plain append.
        QueryNode.appendQuotedString(mutation._queryBuilder, token);
        mutation._queryBuilder.append(",customer:");
        input.appendTo(mutation._queryBuilder);
        mutation._queryBuilder.append("){customer{id,firstName,lastName,email,phone},customerUserErrors{code,field,message}}");
    }
}
