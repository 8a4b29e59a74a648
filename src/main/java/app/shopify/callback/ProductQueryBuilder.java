/*
 * Writes the product variant field selection into the query's shared _queryBuilder text: shipping
 * flag, title, the product's title, price and compare-at price as amount and currencyCode, and the
 * image url. Each nested object is wrapped in braces appended right after its field name, so the
 * appends must stay paired.
 */
package app.shopify.callback;

import com.shopify.buy3.Storefront.ImageQuery;
import com.shopify.buy3.Storefront.ProductQuery;
import com.shopify.buy3.Storefront.ProductVariantQuery;
import com.shopify.buy3.Storefront.ProductVariantQueryDefinition;

public class ProductQueryBuilder implements ProductVariantQueryDefinition {
    public ProductQueryBuilder() {
    }

    @Override
    public void define(ProductVariantQuery query) {
        query.field("requiresShipping");
        query.field("title");
        query.field("product");
        query._queryBuilder.append('{');
        // ProductQuery and ImageQuery write into the same builder, so their fields land inside the
        // braces just opened.
        new ProductQuery(query._queryBuilder).field("title");
        query._queryBuilder.append('}');
        query.field("price");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');
        query.field("compareAtPrice");
        query._queryBuilder.append('{');
        query._queryBuilder.append("amount").append(',').append("currencyCode");
        query._queryBuilder.append('}');
        query.field("image");
        query._queryBuilder.append('{');
        new ImageQuery(query._queryBuilder).url();
        query._queryBuilder.append('}');
    }
}
