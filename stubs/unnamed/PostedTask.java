// Stand-in for androidx.core.app.ActivityRecreator's two posted lambdas (library internal).
package unnamed;

public final class PostedTask implements Runnable {
    public PostedTask(Object target, int kind, Object value) {
    }

    @Override
    public void run() {
    }
}
