// Stand-in for the Storefront SDK's generated schema classes (queries, responses, inputs).
package com.shopify.buy3;

import app.input.Input;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Node;

import graphql.QueryNode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Storefront {

    public static MutationQuery mutation(List<?> directives, MutationQueryDefinition definition) {
        StringBuilder sb = open("mutation", directives);
        MutationQuery query = new MutationQuery(sb);
        definition.define(query);
        sb.append('}');
        return query;
    }

    public static QueryRootQuery query(List<?> directives, QueryRootQueryDefinition definition) {
        StringBuilder sb = open("query", directives);
        QueryRootQuery query = new QueryRootQuery(sb);
        definition.define(query);
        sb.append('}');
        return query;
    }

    static StringBuilder open(String operation, List<?> directives) {
        StringBuilder sb = new StringBuilder(operation);
        if (directives != null) {
            for (Object directive : directives) {
                sb.append(' ').append(directive);
            }
        }
        return sb.append(" {");
    }

    public static final class InContextDirective {
        public final String country;
        public final String language;

        public InContextDirective(String country, String language) {
            this.country = country;
            this.language = language;
        }

        @Override
        public String toString() {
            return "@inContext(" + (country != null ? "country:" + country : "")
                    + (country != null && language != null ? "," : "") + (language != null ? "language:" + language : "") + ")";
        }
    }

    // Query classes. A Node type's query starts with id, an interface's with __typename.

    public static final class AppliedGiftCardQuery extends QueryNode<AppliedGiftCardQuery> {
        public AppliedGiftCardQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class CheckoutQuery extends QueryNode<CheckoutQuery> {
        public CheckoutQuery(StringBuilder sb) { super(sb); startField("id"); }

        public CheckoutQuery include(CheckoutQueryDefinition definition) {
            definition.define(this);
            return this;
        }
    }

    public static final class OrderQuery extends QueryNode<OrderQuery> {
        public OrderQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class CollectionQuery extends QueryNode<CollectionQuery> {
        public CollectionQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class ProductQuery extends QueryNode<ProductQuery> {
        public ProductQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class ProductVariantQuery extends QueryNode<ProductVariantQuery> {
        public ProductVariantQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class MailingAddressQuery extends QueryNode<MailingAddressQuery> {
        public MailingAddressQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class PaymentQuery extends QueryNode<PaymentQuery> {
        public PaymentQuery(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class NodeQuery extends QueryNode<NodeQuery> {
        public NodeQuery(StringBuilder sb) { super(sb); startField("__typename"); }

        public NodeQuery onCheckout(CheckoutQueryDefinition definition) {
            inlineFragment("Checkout");
            definition.define(new CheckoutQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public NodeQuery onProduct(ProductQueryDefinition definition) {
            inlineFragment("Product");
            definition.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static final class DiscountApplicationQuery extends QueryNode<DiscountApplicationQuery> {
        public DiscountApplicationQuery(StringBuilder sb) { super(sb); startField("__typename"); }
    }

    public static final class PricingValueQuery extends QueryNode<PricingValueQuery> {
        public PricingValueQuery(StringBuilder sb) { super(sb); startField("__typename"); }
    }

    public static final class ImageQuery extends QueryNode<ImageQuery> {
        public ImageQuery(StringBuilder sb) { super(sb); }

        public ImageQuery url() {
            return field("url");
        }
    }

    public static final class ProductConnectionQuery extends QueryNode<ProductConnectionQuery> {
        public ProductConnectionQuery(StringBuilder sb) { super(sb); }
    }

    public static final class CheckoutLineItemConnectionQuery extends QueryNode<CheckoutLineItemConnectionQuery> {
        public CheckoutLineItemConnectionQuery(StringBuilder sb) { super(sb); }

        public CheckoutLineItemConnectionQuery edges(CheckoutLineItemEdgeQueryDefinition definition) {
            field("edges");
            _queryBuilder.append('{');
            definition.define(new CheckoutLineItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static final class CheckoutLineItemEdgeQuery extends QueryNode<CheckoutLineItemEdgeQuery> {
        public CheckoutLineItemEdgeQuery(StringBuilder sb) { super(sb); }
    }

    public static final class CustomerQuery extends QueryNode<CustomerQuery> {
        public CustomerQuery(StringBuilder sb) { super(sb); }
    }

    public static final class MutationQuery extends QueryNode<MutationQuery> {
        public MutationQuery(StringBuilder sb) { super(sb); }
    }

    public static final class QueryRootQuery extends QueryNode<QueryRootQuery> {
        public QueryRootQuery(StringBuilder sb) { super(sb); }

        public QueryRootQuery node(ID id, NodeQueryDefinition definition) {
            field("node");
            _queryBuilder.append("(id:");
            appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append("){");
            definition.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    // Definitions

    public interface CheckoutQueryDefinition { void define(CheckoutQuery query); }

    public interface ProductConnectionQueryDefinition { void define(ProductConnectionQuery query); }

    public interface NodeQueryDefinition { void define(NodeQuery query); }

    public interface QueryRootQueryDefinition { void define(QueryRootQuery query); }

    public interface MutationQueryDefinition { void define(MutationQuery query); }

    public interface CustomerQueryDefinition { void define(CustomerQuery query); }

    public interface ProductQueryDefinition { void define(ProductQuery query); }

    public interface CheckoutLineItemEdgeQueryDefinition { void define(CheckoutLineItemEdgeQuery query); }

    public interface ProductVariantQueryDefinition {
        /**
         * Calling define without overriding it throws, whereas the SDK's definition interfaces
         * declare define as abstract.
         */
        default void define(ProductVariantQuery query) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Declares no define method, unlike the SDK's definition interfaces, so these two can't shape
     * a query.
     */
    public interface AppliedGiftCardQueryDefinition { }

    public interface MailingAddressQueryDefinition { }

    public interface NodeResponse extends Node { }

    // Inputs, written as GraphQL input literals.

    public static final class CheckoutCreateInput {
        /**
         * Public fields take the place of the SDK's setters, and the class has no appendTo, so it
         * can't write itself as an input literal.
         */
        public Input<String> email = Input.undefined();
        public Input<List<CheckoutLineItemInput>> lineItems = Input.undefined();
        public Input<MailingAddressInput> shippingAddress = Input.undefined();
        public Input<String> note = Input.undefined();
        public Input<List<AttributeInput>> customAttributes = Input.undefined();
        public Input<Boolean> allowPartialAddresses = Input.undefined();
        public Input<CurrencyCode> presentmentCurrencyCode = Input.undefined();
        public Input<CheckoutBuyerIdentityInput> buyerIdentity = Input.undefined();
    }

    public static final class CustomerUpdateInput {
        public Input<String> firstName = Input.undefined();
        public Input<String> lastName = Input.undefined();
        public Input<String> email = Input.undefined();
        public Input<String> phone = Input.undefined();
        public Input<String> password = Input.undefined();

        public void appendTo(StringBuilder sb) {
            String[] names = {"firstName", "lastName", "email", "phone", "password"};
            Input<?>[] values = {firstName, lastName, email, phone, password};
            String separator = "";
            sb.append('{');
            for (int n = 0; n < names.length; n++) {
                if (values[n].defined) {
                    sb.append(separator).append(names[n]).append(':');
                    Object value = values[n].value;
                    if (value instanceof String) {
                        QueryNode.appendQuotedString(sb, (String) value);
                    } else {
                        // A field set to null is written as the literal null, because
                        // StringBuilder.append prints null; any value that is not a String goes in
                        // unquoted.
                        sb.append(value);
                    }
                    separator = ",";
                }
            }
            sb.append('}');
        }
    }

    public static final class MailingAddressInput implements Serializable {
        public String address1, address2, city, company, country, firstName, lastName, phone, province, zip;

        public void appendTo(StringBuilder sb) {
            String[][] fields = {{"address1", address1}, {"address2", address2}, {"city", city}, {"company", company},
                    {"country", country}, {"firstName", firstName}, {"lastName", lastName}, {"phone", phone},
                    {"province", province}, {"zip", zip}};
            String separator = "";
            sb.append('{');
            for (String[] field : fields) {
                // A null field is left out of the literal, so no field of this input can be sent
                // as an explicit null.
                if (field[1] != null) {
                    sb.append(separator).append(field[0]).append(':');
                    QueryNode.appendQuotedString(sb, field[1]);
                    separator = ",";
                }
            }
            sb.append('}');
        }
    }

    public static final class CheckoutLineItemInput {
        public final int quantity;
        public final ID variantId;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public void appendTo(StringBuilder sb) {
            sb.append("{quantity:").append(quantity).append(",variantId:");
            QueryNode.appendQuotedString(sb, variantId.toString());
            sb.append('}');
        }
    }

    public static final class AttributeInput {
        public final String key;
        public final String value;

        public AttributeInput(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void appendTo(StringBuilder sb) {
            sb.append("{key:");
            QueryNode.appendQuotedString(sb, key);
            sb.append(",value:");
            QueryNode.appendQuotedString(sb, value);
            sb.append('}');
        }
    }

    public static final class CheckoutBuyerIdentityInput {
        public CountryCode countryCode;

        public CheckoutBuyerIdentityInput(CountryCode countryCode) {
            this.countryCode = countryCode;
        }
    }

    /** CurrencyCode enum value, written unquoted. */
    public static final class CurrencyCode implements Serializable {
        /**
         * Holds any code string, where the SDK's CurrencyCode is an enum with UNKNOWN_VALUE for
         * codes it doesn't list.
         */
        public final String code;

        public CurrencyCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /** CountryCode enum value, written unquoted. */
    public static final class CountryCode implements Serializable {
        /**
         * Holds any code string rather than one constant of the SDK's CountryCode enum.
         */
        public final String code;

        public CountryCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    // Responses. Field types come from TYPES ("Parent.field" before "field"); "*" picks the class by __typename.

    static final Map<String, String> TYPES = new HashMap<>();
    static final Map<String, String> TYPENAMES = new HashMap<>();

    static {
        String types = "QueryRoot.blogByHandle=Blog customer=Customer node=* nodes=* collections=CollectionConnection productRecommendations=Product"
                + " page=Page shop=Shop QueryRoot.products=ProductConnection checkoutCreate=CheckoutCreatePayload checkoutLineItemsReplace=CheckoutCreatePayload"
                + " checkoutShippingAddressUpdateV2=CheckoutCreatePayload checkoutDiscountCodeRemove=CheckoutCreatePayload customerUpdate=Obj"
                + " checkout=Checkout checkoutUserErrors=CheckoutUserError userErrors=CheckoutUserError availableShippingRates=AvailableShippingRates"
                + " shippingRates=ShippingRate shippingLine=ShippingRate discountApplications=Connection Checkout.lineItems=Connection"
                + " shippingAddress=MailingAddress order=Order id=ID amount=BigDecimal currencyCode=CurrencyCode pageInfo=PageInfo image=Image"
                + " value=* price=MoneyV2 compareAtPrice=MoneyV2 totalPrice=MoneyV2 subtotalPrice=MoneyV2 paymentDue=MoneyV2"
                + " totalTax=MoneyV2 lineItemsSubtotalPrice=MoneyV2 balance=MoneyV2 amountUsed=MoneyV2 presentmentAmountUsed=MoneyV2"
                + " CollectionConnection.edges=CollectionEdge CollectionEdge.node=Collection Collection.products=ProductConnection ProductConnection.edges=ProductEdge ProductEdge.node=Product Connection.edges=Edge"
                + " Edge.node=* blog=Blog articleByHandle=Article orders=OrderConnection OrderConnection.edges=OrderEdge OrderEdge.node=Order"
                + " Order.lineItems=OrderLineItemConnection OrderLineItemConnection.edges=OrderLineItemEdge OrderLineItemEdge.node=OrderLineItem"
                + " product=Product";
        for (String entry : types.split(" ")) {
            String[] pair = entry.split("=");
            TYPES.put(pair[0], pair[1]);
        }
        for (String entry : "Checkout=Checkout Product=Product Collection=Collection Payment=Payment Blog=Blog Article=Article Page=Page Order=Order MoneyV2=MoneyV2".split(" ")) {
            String[] pair = entry.split("=");
            TYPENAMES.put(pair[0], pair[1]);
        }
    }

    static Object value(String parent, String key, JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String type = TYPES.containsKey(parent + "." + key) ? TYPES.get(parent + "." + key) : TYPES.get(key);
        if (json.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(value(parent, key, item));
            }
            return list;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (type == null || type.equals("*")) {
                // An object whose field has no TYPES entry, or whose __typename is missing from
                // TYPENAMES, becomes a generic Obj instead of a class chosen from the schema as in
                // the SDK.
                type = object.has("__typename") ? TYPENAMES.getOrDefault(object.get("__typename").getAsString(), "Obj") : "Obj";
            }
            try {
                return Class.forName(Storefront.class.getName() + "$" + type).getConstructor(JsonObject.class).newInstance(object);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(key + ": " + type, e);
            }
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if ("ID".equals(type)) {
            return new ID(primitive.getAsString());
        } else if ("BigDecimal".equals(type)) {
            return primitive.getAsBigDecimal();
        } else if ("CurrencyCode".equals(type)) {
            return new CurrencyCode(primitive.getAsString());
        } else if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // Numbers are typed by their value, not by the schema: 2.50 strips to 2.5 with scale 1
            // and stays a Double, while 3.0 strips to 3 with scale 0 and becomes Integer 3, even
            // for a Float field.
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.intValue() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }

    public static abstract class Resp<T extends Resp<T>> extends AbstractResponse<T> implements NodeResponse {
        protected Resp(JsonObject json) {
            // Every JSON key is accepted and typed through value, where the SDK's generated
            // responses throw SchemaViolationError for a field they don't know.
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                responseData.put(field.getKey(), value(getClass().getSimpleName(), field.getKey(), field.getValue()));
            }
        }

        @Override
        public boolean unwrapsToObject(String key) {
            return responseData.get(key) instanceof AbstractResponse;
        }

        @Override
        public ID getId() {
            // Every response here has getId, which gives null when the object has no id key, while
            // in the SDK only Node types have it.
            return (ID) get("id");
        }

        @Override
        public String getGraphQlTypeName() {
            Object typename = get("__typename");
            // Without a __typename the class's simple name is used, so a generic object reports
            // Obj rather than a schema type name.
            return typename != null ? typename.toString() : getClass().getSimpleName();
        }
    }

    /** Any object without typed getters. */
    public static class Obj extends Resp<Obj> {
        public Obj(JsonObject json) { super(json); }
    }

    /** QueryRoot */
    public static final class QueryRoot extends Resp<QueryRoot> {
        public QueryRoot(JsonObject json) { super(json); }
        public Blog getBlogByHandle() { return (Blog) get("blogByHandle"); }
        public Customer getCustomer() { return (Customer) get("customer"); }
        public NodeResponse getNode() { return (NodeResponse) get("node"); }
        @SuppressWarnings("unchecked")
        public List<NodeResponse> getNodes() { return (List<NodeResponse>) get("nodes"); }
    }

    /** Mutation */
    public static final class Mutation extends Resp<Mutation> {
        public Mutation(JsonObject json) { super(json); }
        public CheckoutCreatePayload getCheckoutLineItemsReplace() { return (CheckoutCreatePayload) get("checkoutLineItemsReplace"); }
    }

    /** Checkout mutation payload: checkout and its user errors. */
    public static final class CheckoutCreatePayload extends Resp<CheckoutCreatePayload> {
        public CheckoutCreatePayload(JsonObject json) { super(json); }
        /**
         * Merges two fields into one getter: checkoutUserErrors when present, otherwise
         * userErrors, where the SDK has a separate getter for each.
         */
        public List getUserErrors() { return (List) (get("checkoutUserErrors") != null ? get("checkoutUserErrors") : get("userErrors")); }
    }

    /** CheckoutUserError */
    public static final class CheckoutUserError extends Resp<CheckoutUserError> {
        public CheckoutUserError(JsonObject json) { super(json); }
        public String getMessage() { return (String) get("message"); }
    }

    /** Checkout */
    public static final class Checkout extends Resp<Checkout> {
        public Checkout(JsonObject json) { super(json); }
        public AvailableShippingRates getAvailableShippingRates() { return (AvailableShippingRates) get("availableShippingRates"); }
        public Connection getDiscountApplications() { return (Connection) get("discountApplications"); }
        public Connection getLineItems() { return (Connection) get("lineItems"); }
        public MoneyV2 getTotalPrice() { return (MoneyV2) get("totalPrice"); }
    }

    public static final class AvailableShippingRates extends Resp<AvailableShippingRates> {
        public AvailableShippingRates(JsonObject json) { super(json); }
        @SuppressWarnings("unchecked")
        public List<ShippingRate> getShippingRates() { return (List<ShippingRate>) get("shippingRates"); }
    }

    /** ShippingRate */
    public static final class ShippingRate extends Resp<ShippingRate> {
        public ShippingRate(JsonObject json) { super(json); }
    }

    public static class Connection extends Resp<Connection> {
        public Connection(JsonObject json) { super(json); }
        public List getEdges() { return (List) get("edges"); }
    }

    public static final class Edge extends Resp<Edge> {
        public Edge(JsonObject json) { super(json); }
        public Object getNode() { return get("node"); }
    }

    public static final class MoneyV2 extends Resp<MoneyV2> {
        public MoneyV2(JsonObject json) { super(json); }
        public CurrencyCode getCurrencyCode() { return (CurrencyCode) get("currencyCode"); }
        public BigDecimal getAmount() { return (BigDecimal) get("amount"); }
    }

    public static final class Image extends Resp<Image> {
        public Image(JsonObject json) { super(json); }
        public String getUrl() { return (String) get("url"); }
    }

    /** Payment */
    public static final class Payment extends Resp<Payment> {
        public Payment(JsonObject json) { super(json); }
    }

    /** Collection */
    public static final class Collection extends Resp<Collection> {
        public Collection(JsonObject json) { super(json); }
        public ProductConnection getProducts() { return (ProductConnection) get("products"); }
    }

    /** CollectionConnection */
    public static final class CollectionConnection extends Resp<CollectionConnection> {
        public CollectionConnection(JsonObject json) { super(json); }
        public List getEdges() { return (List) get("edges"); }
    }

    /** CollectionEdge */
    public static final class CollectionEdge extends Resp<CollectionEdge> {
        public CollectionEdge(JsonObject json) { super(json); }
        public Collection getNode() { return (Collection) get("node"); }
    }

    /** PageInfo */
    public static final class PageInfo extends Resp<PageInfo> {
        public PageInfo(JsonObject json) { super(json); }
        public Boolean getHasNextPage() { return (Boolean) get("hasNextPage"); }
    }

    /** ProductConnection */
    public static final class ProductConnection extends Resp<ProductConnection> {
        public ProductConnection(JsonObject json) { super(json); }
        public List getEdges() { return (List) get("edges"); }
        public PageInfo getPageInfo() { return (PageInfo) get("pageInfo"); }
    }

    /** ProductEdge */
    public static final class ProductEdge extends Resp<ProductEdge> {
        public ProductEdge(JsonObject json) { super(json); }
        public String getCursor() { return (String) get("cursor"); }
    }

    /** Product */
    public static final class Product extends Resp<Product> {
        public Product(JsonObject json) { super(json); }
        public String getProductType() { return (String) get("productType"); }
    }

    /** Blog */
    public static final class Blog extends Resp<Blog> {
        public Blog(JsonObject json) { super(json); }
        public String getTitle() { return (String) get("title"); }
    }

    /** Article */
    public static final class Article extends Resp<Article> {
        public Article(JsonObject json) { super(json); }
        public Image getImage() { return (Image) get("image"); }
        public String getHandle() { return (String) get("handle"); }
        public Blog getBlog() { return (Blog) get("blog"); }
        public String getExcerpt() { return (String) get("excerpt"); }
        @SuppressWarnings("unchecked")
        public List<String> getTags() { return (List<String>) get("tags"); }
        public String getTitle() { return (String) get("title"); }
    }

    /** Page */
    public static final class Page extends Resp<Page> {
        public Page(JsonObject json) { super(json); }
    }

    /** Customer */
    public static final class Customer extends Resp<Customer> {
        public Customer(JsonObject json) { super(json); }
        public String getEmail() { return (String) get("email"); }
        public String getFirstName() { return (String) get("firstName"); }
        public String getLastName() { return (String) get("lastName"); }
        public String getPhone() { return (String) get("phone"); }
    }

    /** OrderConnection */
    public static final class OrderConnection extends Resp<OrderConnection> {
        public OrderConnection(JsonObject json) { super(json); }
        public List getEdges() { return (List) get("edges"); }
    }

    /** OrderEdge */
    public static final class OrderEdge extends Resp<OrderEdge> {
        public OrderEdge(JsonObject json) { super(json); }
        public Order getNode() { return (Order) get("node"); }
    }

    public static final class Order extends Resp<Order> {
        public Order(JsonObject json) { super(json); }
        public OrderLineItemConnection getLineItems() { return (OrderLineItemConnection) get("lineItems"); }
    }

    public static final class OrderLineItemConnection extends Connection {
        public OrderLineItemConnection(JsonObject json) { super(json); }
    }

    /** OrderLineItemEdge */
    public static final class OrderLineItemEdge extends Resp<OrderLineItemEdge> {
        public OrderLineItemEdge(JsonObject json) { super(json); }
        public OrderLineItem getNode() { return (OrderLineItem) get("node"); }
    }

    public static final class OrderLineItem extends Resp<OrderLineItem> {
        public OrderLineItem(JsonObject json) { super(json); }
        /**
         * TYPES has no entry for variant, so this is a generic Obj, not the typed product variant
         * the SDK returns.
         */
        public AbstractResponse getVariant() { return (AbstractResponse) get("variant"); }
    }

    /** Shop */
    public static final class Shop extends Resp<Shop> {
        public Shop(JsonObject json) { super(json); }
    }

    /** MailingAddress */
    public static final class MailingAddress extends Resp<MailingAddress> {
        public MailingAddress(JsonObject json) { super(json); }
    }
}
