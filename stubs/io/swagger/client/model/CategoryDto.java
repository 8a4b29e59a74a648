// Stand-in for the generated REST client's (swagger-codegen) category model, written from its callers.
package io.swagger.client.model;

public class CategoryDto {
    public String categoryKey;
    public String shopifyCollectionId;

    public Object getCategoryKey() {
        return categoryKey;
    }

    public String getShopifyCollectionId() {
        return shopifyCollectionId;
    }
}
