// Stand-in for the generated REST client's (swagger-codegen) showcase section model, written from its callers.
package io.swagger.client.model;

public class ShowcaseItemDto {
    public String title;
    // What the section opens (collection, products, category, profile, page, loyalty, url, article) and its handle, id or URL
    public String type;
    public String target;
}
