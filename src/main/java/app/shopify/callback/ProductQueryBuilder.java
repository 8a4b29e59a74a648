package app.shopify.callback;

import com.shopify.buy3.b_2.a5_2;
import com.shopify.buy3.b_2.c8_2;
import com.shopify.buy3.b_2.i8_2;
import com.shopify.buy3.b_2.j8_2;

public class ProductQueryBuilder implements j8_2 {
    public ProductQueryBuilder() {
    }

    /**
     * Writes the selection straight into the query's StringBuilder. Each '{' needs a matching '}';
     * after price, for example, the text {amount,currencyCode} is appended.
     */
    @Override
    public void a(i8_2 query) {
        query.b("requiresShipping");
        query.b("title");
        query.b("product");
        query.a.append('{');
        new c8_2(query.a).b("title");
        query.a.append('}');
        query.b("price");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');
        query.b("compareAtPrice");
        query.a.append('{');
        query.a.append("amount").append(',').append("currencyCode");
        query.a.append('}');
        query.b("image");
        query.a.append('{');
        new a5_2(query.a).d();
        query.a.append('}');
    }
}
