package app.jalnetec;

import i7.j_2;

import java.io.File;

public class FileResource extends j_2 {
    /**
     * The file goes straight to the j_2 constructor without checking that it exists.
     */
    public FileResource(File file) {
        super(file);
    }
}
