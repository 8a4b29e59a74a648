/*
 * Declares Job, one parameterless, resultless unit of work to execute.
 */
package app.dispatch;

public final class Dispatcher {
    public interface Job {
        void execute();
    }
}
