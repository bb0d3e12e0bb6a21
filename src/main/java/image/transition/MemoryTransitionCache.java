package image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A single shared transition that leaves the target untouched, used for memory-cache hits.
 */
public class MemoryTransitionCache implements Transition {
    static final MemoryTransitionCache instance = new MemoryTransitionCache();
    private static final CacheFactory factory = new MemoryTransitionCacheFactory();

    /** Returns the transition that does nothing. */
    public static Transition getInstance() {
        return instance;
    }

    public static CacheFactory getFactory() {
        return factory;
    }

    /**
     * false tells the caller that the target's drawable was not replaced.
     */
    @Override
    public boolean applyTransition(Object currentResource, TransitionTarget adapter) {
        // No transition to apply.
        return false;
    }

    /** A factory that always returns the transition that does nothing. */
    public static class MemoryTransitionCacheFactory implements CacheFactory {

        /**
         * Both arguments are ignored. Every call returns the same shared instance.
         */
        @Override
        public Transition cacheFor(DataSource dataSource, boolean isFirstResource) {
            return instance;
        }
    }
}
