/*
 * Decodes bitmaps from Android resources or assets and uploads them as OpenGL ES 2.0 2D textures.
 * Both public loaders feed the private loadTextureId, which generates a name, binds it, sets
 * filtering, uploads mip level 0 and recycles the bitmap. The GL calls need a current GL context
 * on the calling thread, and the new texture is left bound to GL_TEXTURE_2D.
 */
package com.example.julian.endlessroll.entities.textures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.example.julian.endlessroll.main.GameLog;

import java.io.InputStream;

public class TextureLoader {

    private Context context;

    public TextureLoader(Context context) {
        this.context = context;
    }

    public int loadTextureId(int resourceId, boolean atlas) {
        // decodeResource applies the device density scaling by default, unlike loadTexture, which
        // turns scaling off.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

        return loadTextureId(bitmap, atlas);
    }

    public Texture loadTexture(String inAssetsLocation) throws Exception {
        InputStream is = context.getAssets().open(inAssetsLocation);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inScaled false the asset keeps its pixel size whatever the screen density.
        opt.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        is.close();
        // Asset textures are always registered as a 1x1 atlas.
        return new Texture(loadTextureId(bitmap, false), 1, 1);
    }

    private int loadTextureId(Bitmap bitmap, boolean atlas) {
        //Generating Texture
        int textureId = genTexture();

        //Bind Texture id binds the given texture ID to the given texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        //Parameters
        if (!atlas) {
            // No mipmaps are uploaded, so the min filter must be non-mipmapped or the texture is
            // incomplete under the GL default; the atlas and non-atlas branches set the same
            // filters.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        } else {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        //Create Texture
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D has already copied the pixels into GL, so the bitmap can be freed, and it
        // must not be used after this.
        bitmap.recycle();
        GameLog.d("Texture " + textureId + " successfully loaded");
        return textureId;
    }

    //Generating Texture
    private int genTexture() {
        int[] textureHandle = new int[1];
        // Asks GL for one unused texture name and writes it into the array.
        GLES20.glGenTextures(1, textureHandle, 0);

        return textureHandle[0];
    }
}
