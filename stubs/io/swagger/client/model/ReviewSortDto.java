// Stand-in for the generated REST client's (swagger-codegen) review sort option model, written from its callers.
package io.swagger.client.model;

public class ReviewSortDto {
    public String key;
    public String title;
}
