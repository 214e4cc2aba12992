/*
 * Helpers that place files in app-specific storage and sort a file into one of four type labels by
 * its path. createFileInternalStorageFile only builds a File object under the internal files
 * directory and does not create it on disk. createImageFile and createVideoFile create an empty,
 * uniquely named file in the external pictures or movies directory and return null on any failure.
 * determineFileType reads the absolute path string alone, never the file's content.
 */
package org.quatevo.com.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    private static final String TAG = "FileUtils";

    public static final String DOCUMENT_FILE_TYPE = "document_file_type";
    public static final String VIDEO_FILE_TYPE = "video_file_type";
    public static final String AUDIO_FILE_TYPE = "audio_file_type";
    public static final String IMAGE_FILE_TYPE = "image_file_type";
    /**
     * Fallback label from determineFileType when no suffix or marker matches.
     */
    public static final String UNKNOWN_FILE_TYPE = "unkown_file_type";

    public static File createFileInternalStorageFile(Context context, String fileName){
        File directory = context.getFilesDir();
        return new File(directory,fileName);
    }

    /**
     * Checks run top to bottom and the first match wins. Suffix checks are case-sensitive, so
     * "a.PDF" gives UNKNOWN_FILE_TYPE and ".AVI" matches only in upper case. The "document:",
     * "video:", "audio:" and "image:" markers may appear anywhere in the path.
     */
    public static String determineFileType(File file){

        String path = file.getAbsolutePath();

        if (path.endsWith(".pdf") || path.contains("document:")){
            return DOCUMENT_FILE_TYPE;
        }

        else if (path.endsWith(".mp4") || path.contains("video:")){
            return VIDEO_FILE_TYPE;
        }

        else if(path.endsWith(".mp3") || path.contains("audio:")){
            return AUDIO_FILE_TYPE;
        }

        else if (path.endsWith(".AVI")){
            return VIDEO_FILE_TYPE;
        }
        else if (path.endsWith(".jpg") || path.contains("image:")){
            return IMAGE_FILE_TYPE;
        }
        else if (path.endsWith(".txt")){
            return DOCUMENT_FILE_TYPE;
        }
        else if(path.endsWith(".png")){
            return IMAGE_FILE_TYPE;
        }
        else if(path.endsWith(".jpeg")){
            return IMAGE_FILE_TYPE;
        }
        else {
            return UNKNOWN_FILE_TYPE;
        }
    }

    public static File createImageFile(Context context, String namePrefix, String fileType) {
        try {
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // fileType becomes the suffix, and a null suffix gives ".tmp". A prefix shorter than
            // three characters throws, and the catch turns that into null.
            return File.createTempFile(namePrefix, fileType, storageDir);
        } catch (Exception e) {
            return null;
        }
    }

    public static File createVideoFile(Context context, String namePrefix, String fileType) {
        try {
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            return File.createTempFile(namePrefix, fileType, storageDir);
        } catch (Exception e) {
            return null;
        }
    }
}
