// Stand-in for the Storefront SDK's generated schema classes (queries, responses, inputs) under their obfuscated names.
package com.shopify.buy3;

import app.input.InputValues;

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

public final class b_2 {

    public static n6_2 a(List<?> directives, o6_2 definition) {
        StringBuilder sb = open("mutation", directives);
        n6_2 query = new n6_2(sb);
        definition.h(query);
        sb.append('}');
        return query;
    }

    public static m8_2 b(List<?> directives, n8_2 definition) {
        StringBuilder sb = open("query", directives);
        m8_2 query = new m8_2(sb);
        definition.c(query);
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

    public static final class d_2 extends QueryNode<d_2> {
        public d_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class e2_2 extends QueryNode<e2_2> {
        public e2_2(StringBuilder sb) { super(sb); startField("id"); }

        public e2_2 d(f2_2 definition) {
            definition.a(this);
            return this;
        }
    }

    public static final class c7_2 extends QueryNode<c7_2> {
        public c7_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class m2_2 extends QueryNode<m2_2> {
        public m2_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class c8_2 extends QueryNode<c8_2> {
        public c8_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class i8_2 extends QueryNode<i8_2> {
        public i8_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class o5_2 extends QueryNode<o5_2> {
        public o5_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class l7_2 extends QueryNode<l7_2> {
        public l7_2(StringBuilder sb) { super(sb); startField("id"); }
    }

    public static final class q6_2 extends QueryNode<q6_2> {
        public q6_2(StringBuilder sb) { super(sb); startField("__typename"); }

        public q6_2 d(f2_2 definition) {
            c("Checkout");
            definition.a(new e2_2(a));
            a.append('}');
            return this;
        }

        public q6_2 e(d8_2 definition) {
            c("Product");
            definition.a(new c8_2(a));
            a.append('}');
            return this;
        }
    }

    public static final class f4_2 extends QueryNode<f4_2> {
        public f4_2(StringBuilder sb) { super(sb); startField("__typename"); }
    }

    public static final class q7_2 extends QueryNode<q7_2> {
        public q7_2(StringBuilder sb) { super(sb); startField("__typename"); }
    }

    public static final class a5_2 extends QueryNode<a5_2> {
        public a5_2(StringBuilder sb) { super(sb); }

        public a5_2 d() {
            return b("url");
        }
    }

    public static final class u7_2 extends QueryNode<u7_2> {
        public u7_2(StringBuilder sb) { super(sb); }
    }

    public static final class v1_2 extends QueryNode<v1_2> {
        public v1_2(StringBuilder sb) { super(sb); }

        public v1_2 d(x1_2 definition) {
            b("edges");
            a.append('{');
            definition.a(new w1_2(a));
            a.append('}');
            return this;
        }
    }

    public static final class w1_2 extends QueryNode<w1_2> {
        public w1_2(StringBuilder sb) { super(sb); }
    }

    public static final class q3_2 extends QueryNode<q3_2> {
        public q3_2(StringBuilder sb) { super(sb); }
    }

    public static final class n6_2 extends QueryNode<n6_2> {
        public n6_2(StringBuilder sb) { super(sb); }
    }

    public static final class m8_2 extends QueryNode<m8_2> {
        public m8_2(StringBuilder sb) { super(sb); }

        public m8_2 e(ID id, r6_2 definition) {
            b("node");
            a.append("(id:");
            appendQuotedString(a, id.toString());
            a.append("){");
            definition.e(new q6_2(a));
            a.append('}');
            return this;
        }
    }

    // Definitions

    public interface f2_2 { void a(e2_2 query); }

    public interface v7_2 { void a(u7_2 query); }

    public interface r6_2 { void e(q6_2 query); }

    public interface n8_2 { void c(m8_2 query); }

    public interface o6_2 { void h(n6_2 query); }

    public interface r3_2 { void i(q3_2 query); }

    public interface d8_2 { void a(c8_2 query); }

    public interface x1_2 { void a(w1_2 query); }

    public interface j8_2 {
        default void a(i8_2 query) {
            throw new UnsupportedOperationException();
        }
    }

    public interface e_2 { }

    public interface p5_2 { }

    public interface p6_2 extends Node { }

    // Inputs, written as GraphQL input literals.

    public static final class j1_2 {
        public InputValues<String> a = InputValues.undefined();
        public InputValues<List<y1_2>> h = InputValues.undefined();
        public InputValues<n5_2> i = InputValues.undefined();
        public InputValues<String> j = InputValues.undefined();
        public InputValues<List<m_2>> k = InputValues.undefined();
        public InputValues<Boolean> l = InputValues.undefined();
        public InputValues<z2_2> m = InputValues.undefined();
        public InputValues<f1_2> n = InputValues.undefined();
    }

    public static final class v3_2 {
        public InputValues<String> a = InputValues.undefined();
        public InputValues<String> h = InputValues.undefined();
        public InputValues<String> i = InputValues.undefined();
        public InputValues<String> j = InputValues.undefined();
        public InputValues<String> k = InputValues.undefined();

        public void a(StringBuilder sb) {
            String[] names = {"firstName", "lastName", "email", "phone", "password"};
            InputValues<?>[] values = {a, h, i, j, k};
            String separator = "";
            sb.append('{');
            for (int n = 0; n < names.length; n++) {
                if (values[n].h) {
                    sb.append(separator).append(names[n]).append(':');
                    Object value = values[n].a;
                    if (value instanceof String) {
                        QueryNode.appendQuotedString(sb, (String) value);
                    } else {
                        sb.append(value);
                    }
                    separator = ",";
                }
            }
            sb.append('}');
        }
    }

    public static final class n5_2 implements Serializable {
        public String address1, address2, city, company, country, firstName, lastName, phone, province, zip;

        public void a(StringBuilder sb) {
            String[][] fields = {{"address1", address1}, {"address2", address2}, {"city", city}, {"company", company},
                    {"country", country}, {"firstName", firstName}, {"lastName", lastName}, {"phone", phone},
                    {"province", province}, {"zip", zip}};
            String separator = "";
            sb.append('{');
            for (String[] field : fields) {
                if (field[1] != null) {
                    sb.append(separator).append(field[0]).append(':');
                    QueryNode.appendQuotedString(sb, field[1]);
                    separator = ",";
                }
            }
            sb.append('}');
        }
    }

    public static final class y1_2 {
        public final int quantity;
        public final ID variantId;

        public y1_2(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }

        public void a(StringBuilder sb) {
            sb.append("{quantity:").append(quantity).append(",variantId:");
            QueryNode.appendQuotedString(sb, variantId.toString());
            sb.append('}');
        }
    }

    public static final class m_2 {
        public final String key;
        public final String value;

        public m_2(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void a(StringBuilder sb) {
            sb.append("{key:");
            QueryNode.appendQuotedString(sb, key);
            sb.append(",value:");
            QueryNode.appendQuotedString(sb, value);
            sb.append('}');
        }
    }

    public static final class f1_2 {
        public CountryCode a;

        public f1_2(CountryCode countryCode) {
            this.a = countryCode;
        }
    }

    /** CurrencyCode enum value, written unquoted. */
    public static final class z2_2 implements Serializable {
        public final String code;

        public z2_2(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /** CountryCode enum value, written unquoted. */
    public static final class CountryCode implements Serializable {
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
        String types = "l8_2.blogByHandle=p_2 customer=a3_2 node=* nodes=* collections=k2_2 productRecommendations=r7_2"
                + " page=e7_2 shop=l9_2 l8_2.products=t7_2 checkoutCreate=k1_2 checkoutLineItemsReplace=k1_2"
                + " checkoutShippingAddressUpdateV2=k1_2 checkoutDiscountCodeRemove=k1_2 customerUpdate=Obj"
                + " checkout=b1_2 checkoutUserErrors=i2_2 userErrors=i2_2 availableShippingRates=AvailableShippingRates"
                + " shippingRates=k9_2 shippingLine=k9_2 discountApplications=Connection b1_2.lineItems=Connection"
                + " shippingAddress=k5_2 order=Order id=ID amount=BigDecimal currencyCode=z2_2 pageInfo=h7_2 image=Image"
                + " value=* price=MoneyV2 compareAtPrice=MoneyV2 totalPrice=MoneyV2 subtotalPrice=MoneyV2 paymentDue=MoneyV2"
                + " totalTax=MoneyV2 lineItemsSubtotalPrice=MoneyV2 balance=MoneyV2 amountUsed=MoneyV2 presentmentAmountUsed=MoneyV2"
                + " k2_2.edges=l2_2 l2_2.node=j2_2 j2_2.products=t7_2 t7_2.edges=w7_2 w7_2.node=r7_2 Connection.edges=Edge"
                + " Edge.node=* blog=p_2 articleByHandle=f_2 orders=u6_2 u6_2.edges=v6_2 v6_2.node=Order"
                + " Order.lineItems=OrderLineItemConnection OrderLineItemConnection.edges=a7_2 a7_2.node=OrderLineItem"
                + " product=r7_2";
        for (String entry : types.split(" ")) {
            String[] pair = entry.split("=");
            TYPES.put(pair[0], pair[1]);
        }
        for (String entry : "Checkout=b1_2 Product=r7_2 Collection=j2_2 Payment=k7_2 Blog=p_2 Article=f_2 Page=e7_2 Order=Order MoneyV2=MoneyV2".split(" ")) {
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
                type = object.has("__typename") ? TYPENAMES.getOrDefault(object.get("__typename").getAsString(), "Obj") : "Obj";
            }
            try {
                return Class.forName(b_2.class.getName() + "$" + type).getConstructor(JsonObject.class).newInstance(object);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(key + ": " + type, e);
            }
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if ("ID".equals(type)) {
            return new ID(primitive.getAsString());
        } else if ("BigDecimal".equals(type)) {
            return primitive.getAsBigDecimal();
        } else if ("z2_2".equals(type)) {
            return new z2_2(primitive.getAsString());
        } else if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.intValue() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }

    public static abstract class Resp<T extends Resp<T>> extends AbstractResponse<T> implements p6_2 {
        protected Resp(JsonObject json) {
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
            return (ID) get("id");
        }

        @Override
        public String getGraphQlTypeName() {
            Object typename = get("__typename");
            return typename != null ? typename.toString() : getClass().getSimpleName();
        }
    }

    /** Any object without typed getters. */
    public static class Obj extends Resp<Obj> {
        public Obj(JsonObject json) { super(json); }
    }

    /** QueryRoot */
    public static final class l8_2 extends Resp<l8_2> {
        public l8_2(JsonObject json) { super(json); }
        public p_2 n() { return (p_2) get("blogByHandle"); }
        public a3_2 o() { return (a3_2) get("customer"); }
        public p6_2 q() { return (p6_2) get("node"); }
        @SuppressWarnings("unchecked")
        public List<p6_2> r() { return (List<p6_2>) get("nodes"); }
    }

    /** Mutation */
    public static final class m6_2 extends Resp<m6_2> {
        public m6_2(JsonObject json) { super(json); }
        public k1_2 v() { return (k1_2) get("checkoutLineItemsReplace"); }
    }

    /** Checkout mutation payload: checkout and its user errors. */
    public static final class k1_2 extends Resp<k1_2> {
        public k1_2(JsonObject json) { super(json); }
        public List n() { return (List) (get("checkoutUserErrors") != null ? get("checkoutUserErrors") : get("userErrors")); }
    }

    /** CheckoutUserError */
    public static final class i2_2 extends Resp<i2_2> {
        public i2_2(JsonObject json) { super(json); }
        public String n() { return (String) get("message"); }
    }

    /** Checkout */
    public static final class b1_2 extends Resp<b1_2> {
        public b1_2(JsonObject json) { super(json); }
        public AvailableShippingRates o() { return (AvailableShippingRates) get("availableShippingRates"); }
        public Connection q() { return (Connection) get("discountApplications"); }
        public Connection r() { return (Connection) get("lineItems"); }
        public MoneyV2 z() { return (MoneyV2) get("totalPrice"); }
    }

    public static final class AvailableShippingRates extends Resp<AvailableShippingRates> {
        public AvailableShippingRates(JsonObject json) { super(json); }
        @SuppressWarnings("unchecked")
        public List<k9_2> n() { return (List<k9_2>) get("shippingRates"); }
    }

    /** ShippingRate */
    public static final class k9_2 extends Resp<k9_2> {
        public k9_2(JsonObject json) { super(json); }
    }

    public static class Connection extends Resp<Connection> {
        public Connection(JsonObject json) { super(json); }
        public List n() { return (List) get("edges"); }
    }

    public static final class Edge extends Resp<Edge> {
        public Edge(JsonObject json) { super(json); }
        public Object n() { return get("node"); }
    }

    public static final class MoneyV2 extends Resp<MoneyV2> {
        public MoneyV2(JsonObject json) { super(json); }
        public z2_2 n() { return (z2_2) get("currencyCode"); }
        public BigDecimal o() { return (BigDecimal) get("amount"); }
    }

    public static final class Image extends Resp<Image> {
        public Image(JsonObject json) { super(json); }
        public String n() { return (String) get("url"); }
    }

    /** Payment */
    public static final class k7_2 extends Resp<k7_2> {
        public k7_2(JsonObject json) { super(json); }
    }

    /** Collection */
    public static final class j2_2 extends Resp<j2_2> {
        public j2_2(JsonObject json) { super(json); }
        public t7_2 n() { return (t7_2) get("products"); }
    }

    /** CollectionConnection */
    public static final class k2_2 extends Resp<k2_2> {
        public k2_2(JsonObject json) { super(json); }
        public List n() { return (List) get("edges"); }
    }

    /** CollectionEdge */
    public static final class l2_2 extends Resp<l2_2> {
        public l2_2(JsonObject json) { super(json); }
        public j2_2 n() { return (j2_2) get("node"); }
    }

    /** PageInfo */
    public static final class h7_2 extends Resp<h7_2> {
        public h7_2(JsonObject json) { super(json); }
        public Boolean n() { return (Boolean) get("hasNextPage"); }
    }

    /** ProductConnection */
    public static final class t7_2 extends Resp<t7_2> {
        public t7_2(JsonObject json) { super(json); }
        public List n() { return (List) get("edges"); }
        public h7_2 o() { return (h7_2) get("pageInfo"); }
    }

    /** ProductEdge */
    public static final class w7_2 extends Resp<w7_2> {
        public w7_2(JsonObject json) { super(json); }
        public String n() { return (String) get("cursor"); }
    }

    /** Product */
    public static final class r7_2 extends Resp<r7_2> {
        public r7_2(JsonObject json) { super(json); }
        public String o() { return (String) get("productType"); }
    }

    /** Blog */
    public static final class p_2 extends Resp<p_2> {
        public p_2(JsonObject json) { super(json); }
        public String n() { return (String) get("title"); }
    }

    /** Article */
    public static final class f_2 extends Resp<f_2> {
        public f_2(JsonObject json) { super(json); }
        public Image n() { return (Image) get("image"); }
        public String o() { return (String) get("handle"); }
        public p_2 p() { return (p_2) get("blog"); }
        public String q() { return (String) get("excerpt"); }
        @SuppressWarnings("unchecked")
        public List<String> r() { return (List<String>) get("tags"); }
        public String s() { return (String) get("title"); }
    }

    /** Page */
    public static final class e7_2 extends Resp<e7_2> {
        public e7_2(JsonObject json) { super(json); }
    }

    /** Customer */
    public static final class a3_2 extends Resp<a3_2> {
        public a3_2(JsonObject json) { super(json); }
        public String n() { return (String) get("email"); }
        public String o() { return (String) get("firstName"); }
        public String p() { return (String) get("lastName"); }
        public String q() { return (String) get("phone"); }
    }

    /** OrderConnection */
    public static final class u6_2 extends Resp<u6_2> {
        public u6_2(JsonObject json) { super(json); }
        public List n() { return (List) get("edges"); }
    }

    /** OrderEdge */
    public static final class v6_2 extends Resp<v6_2> {
        public v6_2(JsonObject json) { super(json); }
        public Order n() { return (Order) get("node"); }
    }

    public static final class Order extends Resp<Order> {
        public Order(JsonObject json) { super(json); }
        public OrderLineItemConnection p() { return (OrderLineItemConnection) get("lineItems"); }
    }

    public static final class OrderLineItemConnection extends Connection {
        public OrderLineItemConnection(JsonObject json) { super(json); }
    }

    /** OrderLineItemEdge */
    public static final class a7_2 extends Resp<a7_2> {
        public a7_2(JsonObject json) { super(json); }
        public OrderLineItem n() { return (OrderLineItem) get("node"); }
    }

    public static final class OrderLineItem extends Resp<OrderLineItem> {
        public OrderLineItem(JsonObject json) { super(json); }
        public AbstractResponse q() { return (AbstractResponse) get("variant"); }
    }

    /** Shop */
    public static final class l9_2 extends Resp<l9_2> {
        public l9_2(JsonObject json) { super(json); }
    }

    /** MailingAddress */
    public static final class k5_2 extends Resp<k5_2> {
        public k5_2(JsonObject json) { super(json); }
    }
}
