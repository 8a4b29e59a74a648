// Stand-in for the generated REST client's (swagger-codegen) initial-data model, written from its callers.
package io.swagger.client.model;

import java.util.List;

public class InitialDataConfigDto {
    public List<CategoryDto> categories;
    public List<model.IntegrationModel> integrations;
    public model.ShopSettings shopSettings;
}
