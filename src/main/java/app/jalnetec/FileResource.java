package app.jalnetec;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource {
    /**
     * The file goes straight to the SimpleResource constructor without checking that it exists.
     */
    public FileResource(File file) {
        super(file);
    }
}
