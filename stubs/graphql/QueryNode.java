// Stand-in for the Storefront SDK's query base: a selection written into one shared StringBuilder.
package graphql;

public abstract class QueryNode<T extends QueryNode<T>> extends com.shopify.graphql.support.Query<T> {
    public final StringBuilder _queryBuilder;

    protected QueryNode(StringBuilder builder) {
        super(builder);
        _queryBuilder = builder;
    }

    @SuppressWarnings("unchecked")
    public T field(String field) {
        startField(field);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T inlineFragment(String type) {
        startInlineFragment(type);
        return (T) this;
    }

    @Override
    public void startField(String field) {
        super.startField(field);
    }

    @Override
    public String toString() {
        return _queryBuilder.toString();
    }
}
