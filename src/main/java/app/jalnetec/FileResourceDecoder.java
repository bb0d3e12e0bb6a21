package app.jalnetec;

import a7.g_2;
import a7.i_2;

import c7.c_2;

import java.io.File;

public class FileResourceDecoder implements i_2 {
    @Override
    public boolean a(Object source, g_2 options) {
        return canHandleFile((File) source, options);
    }

    @Override
    public c_2 b(Object source, int width, int height, g_2 options) {
        return decodeFile((File) source, width, height, options);
    }

    /**
     * Width, height and options are ignored; the result only wraps the given file.
     */
    public c_2 decodeFile(File file, int width, int height, g_2 options) {
        return new FileResource(file);
    }

    /**
     * Accepts every File, so this decoder never declines a source.
     */
    public boolean canHandleFile(File file, g_2 options) {
        return true;
    }
}
