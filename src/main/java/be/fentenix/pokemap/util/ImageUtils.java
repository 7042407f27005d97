package be.fentenix.pokemap.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageUtils
{
    /**
     * Shared cache keyed by the path exactly as passed in, without the pokemon/ prefix.
     */
    private static Map<String, Drawable> drawables = new HashMap<>();

    /**
     * Load an image from assets
     *
     * @param filePath relative to the folder in assets/pokemon/FILENAME.png
     */
    public static void loadImageAsset(Context context, String filePath)
    {
        try {
            InputStream is = context.getAssets().open("pokemon/".concat(filePath));
            Drawable drawable = Drawable.createFromStream(is, null);
            is.close();
            drawables.put(filePath, drawable);
        } catch (FileNotFoundException ffe) {
            // Missing images are only logged, so getImageFromAssets returns null for them.
            Log.i("FILENOTFOUND", "File not found: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get an image from our assets list
     *
     * @param file the filenam to the image
     * @return Drawable of imagefile, null when file does not exist
     */
    public static Drawable getImageFromAssets(String file)
    {
        return drawables.get(file);
    }
}
