/*
 * Lets Glide load a File as-is. handles accepts every source, and decode wraps the File in a
 * FileResource without reading it, so width, height and options have no effect. A source that is
 * not a File throws ClassCastException at the casts.
 */
package app.jalnetec;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) {
        return canHandleFile((File) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return decodeFile((File) source, width, height, options);
    }

    public Resource decodeFile(File file, int width, int height, Options options) {
        return new FileResource(file);
    }

    public boolean canHandleFile(File file, Options options) {
        return true;
    }
}
