// Stand-in for the generated REST client's (swagger-codegen) showcase section model, written from its callers.
package io.swagger.client.model;

public class ShowcaseItemDto {
    public String title;
}
