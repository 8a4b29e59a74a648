/*
 * Reads Storefront response objects by field name through text and copies them into Realm
 * entities. text yields null for missing fields or non-response nodes. toProduct does the core
 * work; toProductEntities and mapProducts apply it to lists of edges or products and drop nodes
 * without an id. toCategory attaches the key of the category whose normalized Shopify collection
 * id matches, and toPage copies a page's handle, title and body.
 */
package app.callbacks;

import com.matkit.base.util.AppUtils;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.AbstractResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import model.CollectionEntity;
import model.PageEntity;
import model.ProductEntity;

/**
 * Turns Storefront response nodes into the entities that the stores save.
 */
public class EntityMapper {

    /**
     * Any node that is not an AbstractResponse, including null, gives null. This lets callers
     * chain through absent sub-objects such as a missing price.
     */
    static String text(Object node, String key) {
        Object value = node instanceof AbstractResponse ? ((AbstractResponse) node).get(key) : null;
        return value == null ? null : value.toString();
    }

    /**
     * Prefers url and falls back to src; null when the image is absent or has neither.
     */
    static String imageUrl(Object image) {
        String url = text(image, "url");
        return url != null ? url : text(image, "src");
    }

    /**
     * Null when the node has no id.
     */
    public static ProductEntity toProduct(Storefront.Product node) {
        if (node == null || node.getId() == null) {
            return null;
        }
        ProductEntity product = new ProductEntity();
        product.setId(node.getId().toString());
        product.setTitle(text(node, "title"));
        // The title fills both title and name.
        product.setName(text(node, "title"));
        product.setHandle(text(node, "handle"));
        product.setDescription(text(node, "description"));
        product.setVendor(text(node, "vendor"));
        product.setCategory(text(node, "productType"));
        // The instanceof checks skip fields that were not queried or came back null, so the entity
        // keeps its defaults.
        if (node.get("availableForSale") instanceof Boolean) {
            product.setAvailable((Boolean) node.get("availableForSale"));
        }
        if (node.get("tags") instanceof List) {
            RealmList<String> tags = new RealmList<>();
            for (Object tag : (List) node.get("tags")) {
                tags.add(String.valueOf(tag));
            }
            product.setTags(tags);
        }
        if (node.get("options") instanceof List) {
            RealmList<model.ProductVariantType> types = new RealmList<>();
            RealmList<model.ProductVariantGroup> groups = new RealmList<>();
            // Each option yields a type and a group sharing its id and name. Each of its values
            // becomes an info whose id is the option id, a slash and the value: option o1 with
            // value Red gives o1/Red.
            for (Object option : (List) node.get("options")) {
                model.ProductVariantType type = new model.ProductVariantType();
                type.id = text(option, "id");
                type.name = text(option, "name");
                types.add(type);
                model.ProductVariantGroup group = new model.ProductVariantGroup();
                group.id = type.id;
                group.name = type.name;
                group.variantInfos = new RealmList<>();
                // The option is cast here, so every option must be an AbstractResponse even though
                // text tolerates other objects.
                Object values = ((AbstractResponse) option).get("values");
                if (values instanceof List) {
                    for (Object value : (List) values) {
                        model.ProductVariantInfo info = new model.ProductVariantInfo();
                        info.id = type.id + "/" + value;
                        info.name = String.valueOf(value);
                        group.variantInfos.add(info);
                    }
                }
                groups.add(group);
            }
            product.setVariantTypes(types);
            product.setVariantGroups(groups);
        }
        // Only the first variant edge is read; the product's price, currency and compare-at price
        // all come from it.
        List variants = node.get("variants") instanceof AbstractResponse ? (List) ((AbstractResponse) node.get("variants")).get("edges") : null;
        if (variants != null && !variants.isEmpty()) {
            AbstractResponse variant = (AbstractResponse) ((AbstractResponse) variants.get(0)).get("node");
            product.setPrice(text(variant.get("price"), "amount"));
            product.setCurrency(text(variant.get("price"), "currencyCode"));
            String compareAtPrice = text(variant.get("compareAtPrice"), "amount");
            // Parsed as a double, so "19.99" becomes 19.99. An absent amount stays null, and a
            // non-numeric one throws NumberFormatException.
            product.setCompareAtPrice(compareAtPrice == null ? null : Double.valueOf(compareAtPrice));
        }
        return product;
    }

    public static CollectionEntity toCategory(Storefront.Collection node, List<io.swagger.client.model.CategoryDto> categories) {
        CollectionEntity collection = new CollectionEntity();
        // Unlike toProduct, this requires a non-null node with an id.
        collection.collectionId = node.getId().toString();
        collection.name = text(node, "title");
        collection.description = text(node, "description");
        collection.image = imageUrl(node.get("image"));
        // The loop does not stop at a match, so with duplicate ids the last matching category's
        // key wins. With no match or null categories, categoryKey stays unset.
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (AppUtils.normalizeId(categories.get(i).getShopifyCollectionId()).equals(AppUtils.normalizeId(collection.collectionId))) {
                collection.categoryKey = categories.get(i).categoryKey;
            }
        }
        return collection;
    }

    public static ArrayList<ProductEntity> mapProducts(List<Storefront.NodeResponse> nodes, List options) {
        // options is not read. A null list gives an empty list instead of failing.
        return nodes == null ? new ArrayList<>() : new ArrayList<>(toProductEntities(nodes));
    }

    /**
     * nodes are the edges of a product connection (or the products themselves).
     */
    public static RealmList<ProductEntity> toProductEntities(List nodes) {
        RealmList<ProductEntity> products = new RealmList<>();
        for (Object edge : nodes) {
            // An entry may be a Product itself, or an edge whose node field holds one. Null passes
            // through and is then dropped.
            Object node = edge instanceof Storefront.Product || edge == null ? edge : ((AbstractResponse) edge).get("node");
            ProductEntity product = node instanceof Storefront.Product ? toProduct((Storefront.Product) node) : null;
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /**
     * flag is not read, and the page body fills description.
     */
    public static PageEntity toPage(Storefront.Page node, boolean flag) {
        PageEntity page = new PageEntity();
        page.id = node.getId().toString();
        page.handle = text(node, "handle");
        page.name = text(node, "title");
        page.description = text(node, "body");
        return page;
    }
}
