// Stand-in for the Storefront SDK's query base: a selection written into one shared StringBuilder.
package graphql;

public abstract class QueryNode<T extends QueryNode<T>> extends com.shopify.graphql.support.Query<T> {
    public final StringBuilder a;

    protected QueryNode(StringBuilder builder) {
        super(builder);
        a = builder;
    }

    @SuppressWarnings("unchecked")
    public T b(String field) {
        startField(field);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T c(String type) {
        startInlineFragment(type);
        return (T) this;
    }

    @Override
    public void startField(String field) {
        super.startField(field);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
