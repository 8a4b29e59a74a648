package app.shopify.callback;

import com.shopify.buy3.b_2;

/**
 * The product fields the list screens and EntityMapper read.
 */
public class QueryFragments implements b_2.d8_2 {
    public QueryFragments() {
    }

    @Override
    public void a(b_2.c8_2 query) {
        androidx.constraintlayout.core.state.o_2.a(query, "title", "handle", "description", "vendor");
        androidx.constraintlayout.core.state.o_2.a(query, "productType", "tags", "availableForSale", "options");
        query.a.append("{id,name,values}");
        query.b("images");
        query.a.append("(first:10){edges{node{");
        new b_2.a5_2(query.a).d();
        query.a.append("}}}");
        query.b("variants");
        query.a.append("(first:100){edges{node{");
        new ProductQueryBuilder().a(new b_2.i8_2(query.a));
        query.a.append(",selectedOptions{name,value}}}}");
    }
}
