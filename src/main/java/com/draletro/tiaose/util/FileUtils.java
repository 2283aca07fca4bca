/*
 * Makes sure a folder path exists before files are written into it.
 */
package com.draletro.tiaose.util;

import java.io.File;

public class FileUtils {
    /**
     * Creates the folder and its missing parents; an existing folder is left as it is.
     */
    public static void createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
