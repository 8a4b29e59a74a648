// Stand-in for the shop's Storefront GraphQL API: parses each query and answers it from storefront.json and the checkouts it creates.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StorefrontStandIn {
    // Query texts received, in order
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final LocalServer server = new LocalServer("/api/", StorefrontStandIn::handle);
    private static JsonObject data;
    private static final Map<String, JsonObject> index = new HashMap<>();
    private static int nextId;

    public static synchronized String start() {
        if (data == null) {
            load();
        }
        return server.start();
    }

    public static void failWith(int status) {
        server.failStatus = status;
    }

    /** Back to the data file: checkouts and customers created and every change made are dropped. */
    public static synchronized void reset() {
        index.clear();
        nextId = 0;
        load();
    }

    static void load() {
        data = LocalServer.read("storefront.json");
        addIds(data);
        for (JsonElement product : data.getAsJsonArray("products")) {
            for (JsonElement variant : product.getAsJsonObject().getAsJsonArray("variants")) {
                variant.getAsJsonObject().add("product", product.getAsJsonObject().get("id"));
            }
        }
        for (JsonElement blog : data.getAsJsonArray("blogs")) {
            for (JsonElement article : blog.getAsJsonObject().getAsJsonArray("articles")) {
                article.getAsJsonObject().add("blog", blog.getAsJsonObject().get("id"));
            }
        }
    }

    static void addIds(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(StorefrontStandIn::addIds);
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("id") && object.get("id").getAsString().startsWith("gid://")) {
                index.put(object.get("id").getAsString(), object);
            }
            object.entrySet().forEach(e -> addIds(e.getValue()));
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/api/images/")) {
            // The data file's images, served as the shop's image host would
            byte[] image = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/standin", path.substring(5)));
            exchange.sendResponseHeaders(200, image.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(text);
        int status = server.failStatus != 0 ? server.failStatus : 200;
        LocalServer.reply(exchange, status, status == 200 ? execute(text).replace("\"/api/images/", "\"http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/api/images/") : "{\"errors\":[{\"message\":\"HTTP " + status + "\"}]}");
    }

    /** The JSON answer to one query or mutation: data, or errors for text or fields it cannot answer. */
    public static synchronized String execute(String text) {
        JsonObject answer = new JsonObject();
        try {
            Parser parser = new Parser(text);
            boolean mutation = parser.operation();
            List<Field> selection = parser.selectionSet();
            parser.end();
            JsonObject out = new JsonObject();
            for (Field field : selection) {
                out.add(field.name, project(mutation ? mutate(field) : root(field), field.selection));
            }
            answer.add("data", out);
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            answer.add("errors", errors);
        }
        return answer.toString();
    }

    static final class Field {
        String name;
        String on;
        Map<String, JsonElement> args = new LinkedHashMap<>();
        List<Field> selection;

        String arg(String key) {
            JsonElement value = args.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** GraphQL text: commas count as white space, as the spec says. */
    static final class Parser {
        final String s;
        int i;

        Parser(String s) {
            this.s = s;
        }

        IllegalArgumentException error(String message) {
            return new IllegalArgumentException(message + " at " + i);
        }

        char peek() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) {
                i++;
            }
            return i < s.length() ? s.charAt(i) : 0;
        }

        void expect(char c) {
            if (peek() != c) {
                throw error("Expected '" + c + "'");
            }
            i++;
        }

        String name() {
            peek();
            int begin = i;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) {
                i++;
            }
            if (begin == i) {
                throw error("Expected a name");
            }
            return s.substring(begin, i);
        }

        /**
         * Only an anonymous operation is read: after query or mutation just directives may follow,
         * so a named operation or variable definitions fail with "Expected '{'", though GraphQL
         * accepts both. Aliases, named fragments, variables and block strings are not parsed
         * either.
         */
        boolean operation() {
            if (peek() == '{') {
                return false;
            }
            String operation = name();
            if (!operation.equals("query") && !operation.equals("mutation")) {
                throw error("Unknown operation " + operation);
            }
            while (peek() == '@') {
                i++;
                name();
                if (peek() == '(') {
                    arguments(new Field());
                }
            }
            return operation.equals("mutation");
        }

        List<Field> selectionSet() {
            expect('{');
            List<Field> fields = new ArrayList<>();
            while (peek() != '}') {
                if (peek() == 0) {
                    throw error("Unclosed selection");
                }
                Field field = new Field();
                if (s.startsWith("...", i)) {
                    i += 3;
                    if (!name().equals("on")) {
                        throw error("Expected 'on'");
                    }
                    field.on = name();
                    field.selection = selectionSet();
                } else {
                    field.name = name();
                    if (peek() == '(') {
                        arguments(field);
                    }
                    if (peek() == '{') {
                        field.selection = selectionSet();
                    }
                }
                fields.add(field);
            }
            i++;
            if (fields.isEmpty()) {
                throw error("Empty selection");
            }
            return fields;
        }

        void arguments(Field field) {
            expect('(');
            while (peek() != ')') {
                String key = name();
                expect(':');
                if (field.args.put(key, value()) != null) {
                    throw error("Repeated argument " + key);
                }
            }
            i++;
        }

        JsonElement value() {
            char c = peek();
            if (c == '"') {
                int begin = i++;
                while (i < s.length() && s.charAt(i) != '"') {
                    i += s.charAt(i) == '\\' ? 2 : 1;
                }
                if (i++ >= s.length()) {
                    throw error("Unclosed string");
                }
                return JsonParser.parseString(s.substring(begin, i));
            } else if (c == '[') {
                i++;
                JsonArray array = new JsonArray();
                while (peek() != ']') {
                    array.add(value());
                }
                i++;
                return array;
            } else if (c == '{') {
                i++;
                JsonObject object = new JsonObject();
                while (peek() != '}') {
                    String key = name();
                    expect(':');
                    object.add(key, value());
                }
                i++;
                return object;
            } else if (c == '-' || Character.isDigit(c)) {
                int begin = i++;
                while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) {
                    i++;
                }
                return new JsonPrimitive(new BigDecimal(s.substring(begin, i)));
            }
            String word = name();
            return word.equals("null") ? JsonNull.INSTANCE : word.equals("true") || word.equals("false") ? new JsonPrimitive(Boolean.parseBoolean(word)) : new JsonPrimitive(word);
        }

        void end() {
            if (peek() != 0) {
                throw error("Unexpected text");
            }
        }
    }

    static String typename(JsonObject object) {
        if (object.has("__typename")) {
            return object.get("__typename").getAsString();
        }
        String id = object.has("id") ? object.get("id").getAsString() : "";
        return id.startsWith("gid://") ? id.split("/")[3] : null;
    }

    static JsonElement project(JsonElement value, List<Field> selection) {
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        } else if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            value.getAsJsonArray().forEach(item -> out.add(project(item, selection)));
            return out;
        } else if (value.isJsonObject() != (selection != null)) {
            throw new IllegalArgumentException(selection == null ? "An object field needs a selection" : "A scalar field takes no selection");
        } else if (selection == null) {
            return value;
        }
        JsonObject out = new JsonObject();
        select(value.getAsJsonObject(), selection, out);
        return out;
    }

    static void select(JsonObject object, List<Field> selection, JsonObject out) {
        for (Field field : selection) {
            if (field.on != null) {
                if (field.on.equals(typename(object))) {
                    select(object, field.selection, out);
                }
            } else if (field.name.equals("__typename")) {
                out.addProperty("__typename", typename(object));
            } else {
                out.add(field.name, project(field(object, field), field.selection));
            }
        }
    }

    static JsonElement resolve(JsonElement value) {
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            value.getAsJsonArray().forEach(item -> out.add(resolve(item)));
            return out;
        }
        JsonObject object = value.isJsonPrimitive() ? index.get(value.getAsString()) : null;
        return object != null ? object : value;
    }

    /**
     * A field the object lacks answers null instead of the error GraphQL gives for a field that is
     * not on the type. Field arguments are read only here for articleByHandle and by connection.
     */
    static JsonElement field(JsonObject object, Field field) {
        if (field.name.equals("availableShippingRates")) {
            return rates(object);
        } else if (field.name.equals("articleByHandle")) {
            return find(object.getAsJsonArray("articles"), "handle", field.arg("handle"));
        }
        JsonElement value = object.get(field.name);
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        value = field.selection != null ? resolve(value) : value;
        boolean connection = field.selection != null && field.selection.stream().anyMatch(f -> "edges".equals(f.name) || "pageInfo".equals(f.name));
        return value.isJsonArray() && connection ? connection(value.getAsJsonArray(), field) : value;
    }

    /**
     * Cursors are plain list positions in decimal text, not Shopify's opaque strings, and last and
     * before are ignored. With first missing, every item is returned, where Shopify demands first
     * or last. First is clipped to the data's maxPageSize entry for the field, when there is one.
     */
    static JsonObject connection(JsonArray items, Field field) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        String query = field.arg("query");
        if (query != null) {
            // The query argument is split on lowercase " and ", and each term must appear in the
            // lowercased JSON text of title, productType, vendor and tags. Shopify's field:value
            // terms, OR and NOT are not understood, so a term such as tag:red is matched as
            // literal text.
            for (String term : query.toLowerCase(Locale.ROOT).split(" and ")) {
                list.removeIf(item -> !searchText(item.getAsJsonObject()).contains(term.trim()));
            }
        }
        String sortKey = field.arg("sortKey");
        if (sortKey != null) {
            // Sort keys become lowercased field names compared as JSON text, so numbers order as
            // text. A key with no matching field, such as RELEVANCE, leaves the items in data
            // order, because every value reads as "null" and the sort is stable.
            String key = sortKey.equals("PRODUCT_TYPE") ? "productType" : sortKey.toLowerCase(Locale.ROOT);
            list.sort(Comparator.comparing(item -> String.valueOf(item.getAsJsonObject().get(key))));
        }
        if ("true".equals(field.arg("reverse"))) {
            Collections.reverse(list);
        }
        int start;
        try {
            start = field.arg("after") != null ? Integer.parseInt(field.arg("after")) + 1 : 0;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid cursor " + field.arg("after"));
        }
        int first = field.arg("first") != null ? Integer.parseInt(field.arg("first")) : list.size();
        JsonElement cap = data.getAsJsonObject("maxPageSize").get(field.name);
        int end = Math.min(list.size(), start + Math.min(first, cap != null ? cap.getAsInt() : first));
        JsonArray edges = new JsonArray();
        for (int n = start; n < end; n++) {
            JsonObject edge = new JsonObject();
            edge.addProperty("cursor", String.valueOf(n));
            edge.add("node", list.get(n));
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", end < list.size());
        pageInfo.addProperty("hasPreviousPage", start > 0);
        JsonObject out = new JsonObject();
        out.add("edges", edges);
        out.add("pageInfo", pageInfo);
        return out;
    }

    // The fields a product search matches: title, type, vendor and tags
    static String searchText(JsonObject item) {
        return (item.get("title") + " " + item.get("productType") + " " + item.get("vendor") + " " + item.get("tags")).toLowerCase(Locale.ROOT);
    }

    static JsonElement find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }

    static JsonElement node(String id) {
        JsonObject object = id != null ? index.get(id) : null;
        return object != null ? object : JsonNull.INSTANCE;
    }

    static JsonElement root(Field field) {
        switch (field.name) {
            case "collections":
            case "products":
            case "shop":
                return field(data, field);
            case "node":
                return node(field.arg("id"));
            case "nodes": {
                JsonArray nodes = new JsonArray();
                field.args.get("ids").getAsJsonArray().forEach(id -> nodes.add(node(id.getAsString())));
                return nodes;
            }
            case "productRecommendations": {
                JsonElement product = node(field.arg("productId"));
                return product.isJsonNull() ? product : resolve(product.getAsJsonObject().get("recommendations"));
            }
            case "blogByHandle":
                return find(data.getAsJsonArray("blogs"), "handle", field.arg("handle"));
            case "page":
                return find(data.getAsJsonArray("pages"), "handle", field.arg("handle"));
            case "customer":
                return find(data.getAsJsonArray("customers"), "accessToken", field.arg("customerAccessToken"));
            default:
                throw new IllegalArgumentException("Field '" + field.name + "' doesn't exist on type 'QueryRoot'");
        }
    }

    static JsonObject userError(String code, String message, String... path) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonArray field = new JsonArray();
        for (String part : path) {
            field.add(part);
        }
        error.add("field", field);
        error.addProperty("message", message);
        return error;
    }

    static JsonObject payload(String key, JsonElement object, String errorsKey, JsonArray errors) {
        JsonObject payload = new JsonObject();
        payload.add(key, object);
        payload.add(errorsKey, errors);
        return payload;
    }

    static JsonObject money(BigDecimal amount) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", amount.toPlainString());
        money.addProperty("currencyCode", data.getAsJsonObject("shop").get("currencyCode").getAsString());
        return money;
    }

    static JsonObject address(JsonElement input) {
        JsonObject address = input.getAsJsonObject().deepCopy();
        address.addProperty("id", "gid://shopify/MailingAddress/" + (++nextId));
        String country = address.has("country") ? address.get("country").getAsString() : "";
        JsonElement code = data.getAsJsonObject("countryCodes").get(country);
        address.addProperty("countryCodeV2", country.length() == 2 ? country : code != null ? code.getAsString() : null);
        address.addProperty("formattedArea", (address.has("city") ? address.get("city").getAsString() + ", " : "") + country);
        address.addProperty("name", (address.has("firstName") ? address.get("firstName").getAsString() + " " : "")
                + (address.has("lastName") ? address.get("lastName").getAsString() : ""));
        return address;
    }

    /** Rates for the shipping address's country, once the checkout has been polled often enough. */
    static JsonObject rates(JsonObject checkout) {
        int polls = checkout.get("polls").getAsInt() + 1;
        checkout.addProperty("polls", polls);
        boolean ready = polls >= data.get("shippingRatesReadyAfter").getAsInt();
        JsonObject rates = new JsonObject();
        rates.addProperty("ready", ready);
        JsonElement list = ratesFor(checkout.get("shippingAddress"));
        rates.add("shippingRates", !ready ? JsonNull.INSTANCE : list != null ? list : new JsonArray());
        return rates;
    }

    /** The shop's rates for the address's country, or null. */
    static JsonElement ratesFor(JsonElement address) {
        return address == null || address.isJsonNull() || address.getAsJsonObject().get("countryCodeV2").isJsonNull() ? null
                : data.getAsJsonObject("shippingRates").get(address.getAsJsonObject().get("countryCodeV2").getAsString());
    }

    /** The checkout the mutation's checkoutId names, or null. */
    static JsonObject checkout(Field field) {
        JsonElement node = node(field.arg("checkoutId"));
        return !node.isJsonNull() && "Checkout".equals(typename(node.getAsJsonObject())) ? node.getAsJsonObject() : null;
    }

    static JsonArray noCheckout() {
        JsonArray errors = new JsonArray();
        errors.add(userError("INVALID", "Checkout does not exist", "checkoutId"));
        return errors;
    }

    static JsonElement mutate(Field field) {
        switch (field.name) {
            case "checkoutCreate":
                return checkoutCreate(field.args.get("input").getAsJsonObject());
            case "checkoutShippingAddressUpdateV2":
            case "checkoutDiscountCodeRemove": {
                JsonObject checkout = checkout(field);
                if (checkout == null) {
                    return payload("checkout", JsonNull.INSTANCE, "checkoutUserErrors", noCheckout());
                }
                if (field.args.containsKey("shippingAddress")) {
                    checkout.add("shippingAddress", address(field.args.get("shippingAddress")));
                    checkout.addProperty("polls", 0);
                } else {
                    checkout.addProperty("discountRemoved", true);
                    totals(checkout);
                }
                return payload("checkout", checkout, "checkoutUserErrors", new JsonArray());
            }
            case "checkoutLineItemsReplace": {
                JsonObject checkout = checkout(field);
                JsonArray errors = checkout == null ? noCheckout() : setLines(checkout, field.args.get("lineItems").getAsJsonArray(), "lineItems");
                return payload("checkout", errors.size() > 0 ? JsonNull.INSTANCE : checkout, "userErrors", errors);
            }
            case "checkoutShippingLineUpdate": {
                JsonObject checkout = checkout(field);
                JsonElement rates = checkout == null ? null : ratesFor(checkout.get("shippingAddress"));
                JsonElement rate = JsonNull.INSTANCE;
                for (JsonElement candidate : rates != null ? rates.getAsJsonArray() : new JsonArray()) {
                    if (candidate.getAsJsonObject().get("handle").getAsString().equals(field.arg("shippingRateHandle"))) {
                        rate = candidate;
                    }
                }
                JsonArray errors = new JsonArray();
                if (rate.isJsonNull()) {
                    errors.add(userError("INVALID", "Shipping rate is invalid", "shippingRateHandle"));
                    return payload("checkout", JsonNull.INSTANCE, "checkoutUserErrors", errors);
                }
                checkout.add("shippingLine", rate);
                return payload("checkout", checkout, "checkoutUserErrors", errors);
            }
            case "customerCreate": {
                JsonObject input = field.args.get("input").getAsJsonObject();
                JsonArray customers = data.getAsJsonArray("customers");
                JsonArray errors = new JsonArray();
                String email = input.get("email").getAsString();
                if (email.isBlank()) {
                    errors.add(userError("BLANK", "Email can't be blank", "input", "email"));
                } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    errors.add(userError("INVALID", "Email is invalid", "input", "email"));
                } else if (!find(customers, "email", email).isJsonNull()) {
                    errors.add(userError("TAKEN", "Email has already been taken", "input", "email"));
                }
                if (!input.has("password") || input.get("password").getAsString().length() < 5) {
                    errors.add(userError("TOO_SHORT", "Password is too short (minimum is 5 characters)", "input", "password"));
                }
                if (errors.size() > 0) {
                    return payload("customer", JsonNull.INSTANCE, "customerUserErrors", errors);
                }
                JsonObject customer = new JsonObject();
                customer.addProperty("id", "gid://shopify/Customer/" + (++nextId));
                customer.add("email", input.get("email"));
                customer.add("password", input.get("password"));
                customer.addProperty("accessToken", "token-" + java.util.UUID.randomUUID());
                customers.add(customer);
                return payload("customer", customer, "customerUserErrors", errors);
            }
            case "customerAccessTokenCreate": {
                JsonObject input = field.args.get("input").getAsJsonObject();
                JsonElement customer = find(data.getAsJsonArray("customers"), "email", input.get("email").getAsString());
                JsonArray errors = new JsonArray();
                if (customer.isJsonNull() || !input.get("password").equals(customer.getAsJsonObject().get("password"))) {
                    errors.add(userError("UNIDENTIFIED_CUSTOMER", "Unidentified customer"));
                    return payload("customerAccessToken", JsonNull.INSTANCE, "customerUserErrors", errors);
                }
                JsonObject token = new JsonObject();
                // The token is the customer's fixed stored one, with no expiresAt, so selecting
                // that field gives null, while Shopify issues a token with an expiry.
                token.add("accessToken", customer.getAsJsonObject().get("accessToken"));
                return payload("customerAccessToken", token, "customerUserErrors", errors);
            }
            case "customerUpdate": {
                JsonElement customer = find(data.getAsJsonArray("customers"), "accessToken", field.arg("customerAccessToken"));
                JsonArray errors = new JsonArray();
                if (customer.isJsonNull()) {
                    errors.add(userError("TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken"));
                } else {
                    // Every input key is copied onto the stored customer unchecked, and the
                    // payload carries no customerAccessToken, so the old token stays valid,
                    // whereas Shopify invalidates old tokens and issues a new one when the
                    // password changes.
                    field.args.get("customer").getAsJsonObject().entrySet().forEach(e -> customer.getAsJsonObject().add(e.getKey(), e.getValue()));
                }
                return payload("customer", customer, "customerUserErrors", errors);
            }
            default:
                throw new IllegalArgumentException("Field '" + field.name + "' doesn't exist on type 'Mutation'");
        }
    }

    static JsonElement checkoutCreate(JsonObject input) {
        String id = "gid://shopify/Checkout/" + (++nextId);
        JsonObject checkout = new JsonObject();
        checkout.addProperty("id", id);
        JsonArray errors = setLines(checkout, input.has("lineItems") ? input.getAsJsonArray("lineItems") : new JsonArray(), "input", "lineItems");
        if (errors.size() > 0) {
            return payload("checkout", JsonNull.INSTANCE, "checkoutUserErrors", errors);
        }
        checkout.addProperty("webUrl", "https://shop.example/checkouts/" + nextId);
        checkout.addProperty("ready", true);
        checkout.addProperty("taxesIncluded", false);
        checkout.addProperty("taxExempt", false);
        checkout.addProperty("polls", 0);
        checkout.add("currencyCode", data.getAsJsonObject("shop").get("currencyCode"));
        checkout.add("email", input.get("email"));
        checkout.add("note", input.get("note"));
        checkout.add("totalTax", money(BigDecimal.ZERO));
        for (String key : new String[]{"appliedGiftCards", "customAttributes"}) {
            checkout.add(key, new JsonArray());
        }
        checkout.add("shippingAddress", input.has("shippingAddress") && !input.get("shippingAddress").isJsonNull()
                ? address(input.get("shippingAddress")) : JsonNull.INSTANCE);
        index.put(id, checkout);
        return payload("checkout", checkout, "checkoutUserErrors", errors);
    }

    /**
     * The checkout's web page paid with a card: a payment, declined for the data's declined cards, else the
     * checkout's order. Answers the page the web checkout finishes on, which names the payment.
     */
    public static synchronized String payOnWeb(String checkoutId, String card) {
        JsonObject checkout = index.get(checkoutId);
        int number = ++nextId;
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "gid://shopify/Payment/" + number);
        payment.addProperty("checkout", checkoutId);
        payment.addProperty("ready", true);
        boolean declined = data.getAsJsonArray("declinedCards").contains(new JsonPrimitive(card));
        payment.add("errorMessage", declined ? new JsonPrimitive("Card declined") : JsonNull.INSTANCE);
        if (!declined) {
            JsonObject order = new JsonObject();
            order.addProperty("id", "gid://shopify/Order/" + number);
            order.addProperty("orderNumber", 1000 + number);
            order.addProperty("name", "#" + (1000 + number));
            order.addProperty("processedAt", java.time.Instant.now().toString());
            order.add("totalPrice", checkout.get("totalPrice"));
            checkout.add("order", order);
            checkout.addProperty("orderStatusUrl", checkout.get("webUrl").getAsString() + "/orders/" + number);
        }
        index.put(payment.get("id").getAsString(), payment);
        return checkout.get("webUrl").getAsString() + "/thank_you?payment=" + payment.get("id").getAsString();
    }

    /**
     * Sets the checkout's lines, totals and whether it needs shipping from line-item input, unless a variant is
     * unknown (a user error at path.n.variantId) or has fewer items available than asked (at path.n.quantity).
     */
    static JsonArray setLines(JsonObject checkout, JsonArray items, String... path) {
        JsonArray errors = new JsonArray();
        JsonArray lines = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        boolean requiresShipping = false;
        for (int n = 0; n < items.size(); n++) {
            JsonObject item = items.get(n).getAsJsonObject();
            String variantId = item.get("variantId").getAsString();
            if (!variantId.startsWith("gid://shopify/")) {
                throw new IllegalArgumentException("Invalid global id '" + variantId + "'");
            }
            JsonElement variant = node(variantId);
            if (variant.isJsonNull() || !"ProductVariant".equals(typename(variant.getAsJsonObject()))) {
                String[] at = Arrays.copyOf(path, path.length + 2);
                at[path.length] = String.valueOf(n);
                at[path.length + 1] = "variantId";
                errors.add(userError("INVALID", "Variant is invalid", at));
                continue;
            }
            int quantity = item.get("quantity").getAsInt();
            JsonElement available = variant.getAsJsonObject().get("quantityAvailable");
            if (available != null && quantity > available.getAsInt()) {
                String[] at = Arrays.copyOf(path, path.length + 2);
                at[path.length] = String.valueOf(n);
                at[path.length + 1] = "quantity";
                errors.add(userError("NOT_ENOUGH_IN_STOCK", "Not enough items available", at));
                continue;
            }
            requiresShipping |= variant.getAsJsonObject().get("requiresShipping").getAsBoolean();
            JsonObject line = new JsonObject();
            line.addProperty("id", checkout.get("id").getAsString() + "/line/" + n);
            line.add("title", index.get(variant.getAsJsonObject().get("product").getAsString()).get("title"));
            line.addProperty("quantity", quantity);
            line.add("variant", variant);
            lines.add(line);
            subtotal = subtotal.add(variant.getAsJsonObject().getAsJsonObject("price").get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity)));
        }
        if (errors.size() == 0) {
            checkout.add("lineItems", lines);
            checkout.addProperty("requiresShipping", requiresShipping);
            checkout.add("lineItemsSubtotalPrice", money(subtotal));
            totals(checkout);
        }
        return errors;
    }

    /** Discount and totals: the data's discount takes its percentage off a subtotal that reaches its minimum, until removed. */
    static void totals(JsonObject checkout) {
        BigDecimal subtotal = checkout.getAsJsonObject("lineItemsSubtotalPrice").get("amount").getAsBigDecimal();
        JsonObject discount = data.getAsJsonObject("discount");
        JsonArray applications = new JsonArray();
        if (!checkout.has("discountRemoved") && subtotal.compareTo(discount.get("minimumSubtotal").getAsBigDecimal()) >= 0) {
            JsonObject value = new JsonObject();
            value.addProperty("__typename", "PricingPercentageValue");
            value.add("percentage", discount.get("percentage"));
            JsonObject application = new JsonObject();
            application.addProperty("__typename", "DiscountCodeApplication");
            application.add("code", discount.get("code"));
            application.addProperty("applicable", true);
            application.addProperty("targetType", "LINE_ITEM");
            application.addProperty("targetSelection", "ALL");
            application.addProperty("allocationMethod", "ACROSS");
            application.add("value", value);
            applications.add(application);
            subtotal = subtotal.subtract(subtotal.multiply(discount.get("percentage").getAsBigDecimal()).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP));
        }
        checkout.add("discountApplications", applications);
        // totalPrice and paymentDue are the discounted subtotal alone. The chosen shippingLine and
        // any taxes are never added, and totalTax stays zero, unlike Shopify's checkout.
        for (String key : new String[]{"subtotalPrice", "totalPrice", "paymentDue"}) {
            checkout.add(key, money(subtotal));
        }
    }
}
