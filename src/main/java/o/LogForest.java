package o;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The log forest UserActionTrackingStrategyLegacy writes to: trees are planted and uprooted, and a
 * tagged message goes to every planted tree.
 */
public final class LogForest {
    private static final List<Tree> trees = new ArrayList<>();

    private LogForest() {
    }

    /** A sink of log messages; a null tag is the default one. */
    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    /** Writes the messages to the device log. */
    public static class TrackingTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            Log.println(priority, tag == null ? "LogForest" : tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
        }
    }

    /** The messages of one tag, to every tree planted when each is logged. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        private void log(int priority, Throwable t, String message) {
            for (Tree tree : plantedTrees()) {
                tree.log(priority, tag, message, t);
            }
        }

        public void v(String message) {
            log(Log.VERBOSE, null, message);
        }

        public void d(String message) {
            log(Log.DEBUG, null, message);
        }

        public void d(Throwable t, String message) {
            log(Log.DEBUG, t, message);
        }

        public void w(String message) {
            log(Log.WARN, null, message);
        }

        public void w(Throwable t, String message) {
            log(Log.WARN, t, message);
        }

        public void e(String message) {
            log(Log.ERROR, null, message);
        }

        public void e(Throwable t, String message) {
            log(Log.ERROR, t, message);
        }
    }

    public static void plant(Tree tree) {
        synchronized (trees) {
            trees.add(tree);
        }
    }

    public static void uproot(Tree tree) {
        synchronized (trees) {
            trees.remove(tree);
        }
    }

    /** A copy of the planted trees. */
    public static List<Tree> plantedTrees() {
        synchronized (trees) {
            return Collections.unmodifiableList(new ArrayList<>(trees));
        }
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }
}
