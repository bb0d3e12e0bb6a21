package image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Chooses a transition per load: memory-cache hits get the shared no-op transition and every other
 * source gets one cross-fade instance.
 */
public class TransitionCacheFactory implements CacheFactory {
    private CrossFadeTransition transitionCache;
    private final int duration;
    private final boolean crossFade;

    /**
     * @param duration The duration of the transition animation.
     */
    protected TransitionCacheFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /**
     * Built on first use and reused for every later call. duration and crossFade are fixed at
     * construction, so one instance serves all loads.
     */
    private Transition getOrCreateTransition() {
        if (transitionCache == null) {
            transitionCache = new CrossFadeTransition(this.duration, this.crossFade);
        }
        return transitionCache;
    }

    @Override
    public Transition cacheFor(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource is ignored. Only the data source decides whether the image animates in.
        return dataSource == DataSource.MEMORY_CACHE
                ? MemoryTransitionCache.getInstance() : getOrCreateTransition();
    }

    /** A builder that produces {@link TransitionCacheFactory}s with the given options. */
    public static class TransitionCacheFactoryBuilder {
        private final int duration;
        private boolean crossFade;

        /**
         * 300 reaches TransitionDrawable.startTransition, so it is in milliseconds.
         */
        public TransitionCacheFactoryBuilder() {
            this(300);
        }

        public TransitionCacheFactoryBuilder(int duration) {
            this.duration = duration;
        }

        /** Sets whether the built factory cross-fades between the old and new images. */
        public TransitionCacheFactoryBuilder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            this.crossFade = isCrossFadeEnabled;
            return this;
        }

        /** Constructs a new {@link TransitionCacheFactory}. */
        public TransitionCacheFactory build() {
            return new TransitionCacheFactory(duration, crossFade);
        }
    }
}
