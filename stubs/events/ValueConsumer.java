// Stand-in for the media player library's Consumer.
package events;

public interface ValueConsumer<T> {
    void accept(T value);
}
