/*
 * Loader contract within a task scope: canHandle tests an entity, and load runs a two-argument
 * block with a context and completion.
 */
package unnamed;

public interface SuspendLoader extends TaskScope {
    Object load(LoadRequestContext loadRequestContext, FunctionTwo block, LoadCompletion completion);

    Boolean canHandle(LoadEntity entity);
}
