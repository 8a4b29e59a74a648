/*
 * Writes a product selection as raw text into the query's builder: named scalar fields, then
 * options with subfields, then up to 10 image URLs and up to 100 variants. Each variant's fields
 * come from ProductQueryBuilder plus its selected options.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront;

/**
 * The product fields the list screens and EntityMapper read.
 */
public class QueryFragments implements Storefront.ProductQueryDefinition {
    public QueryFragments() {
    }

    @Override
    public void define(Storefront.ProductQuery query) {
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(query, "title", "handle", "description", "vendor");
        androidx.constraintlayout.core.state.StateFieldsWriter.startFields(query, "productType", "tags", "availableForSale", "options");
        // This raw text attaches to whatever field the builder wrote last, so options must stay
        // the last name passed above.
        query._queryBuilder.append("{id,name,values}");
        query.field("images");
        query._queryBuilder.append("(first:10){edges{node{");
        new Storefront.ImageQuery(query._queryBuilder).url();
        query._queryBuilder.append("}}}");
        query.field("variants");
        query._queryBuilder.append("(first:100){edges{node{");
        new ProductQueryBuilder().define(new Storefront.ProductVariantQuery(query._queryBuilder));
        // The leading comma continues the variant field list, and the four closing braces end
        // selectedOptions, node, edges and the variants block.
        query._queryBuilder.append(",selectedOptions{name,value}}}}");
    }
}
