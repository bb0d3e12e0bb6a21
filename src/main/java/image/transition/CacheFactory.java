/*
 * Picks the Transition for a loaded image from its Glide DataSource and whether it is the first
 * resource.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

public interface CacheFactory {

    Transition cacheFor(DataSource dataSource, boolean isFirstResource);
}
