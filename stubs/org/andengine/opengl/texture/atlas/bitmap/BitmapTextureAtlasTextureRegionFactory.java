// Stand-in for AndEngine GLES2 (not rebuilt): makes texture regions from asset images, sized from
// the image (the PNG header's width and height); a missing or unreadable image is logged and
// gives a 0 x 0 region, as the engine does.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = imageSize(pContext, pAssetPath);
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = imageSize(pContext, pAssetPath);
		return new TiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows);
	}

	/** Width and height from the PNG header (bytes 16 to 23). */
	private static int[] imageSize(final Context pContext, final String pAssetPath) {
		try {
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			try {
				final DataInputStream data = new DataInputStream(in);
				data.readFully(new byte[16]);
				return new int[] {data.readInt(), data.readInt()};
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Debug.e("Failed loading Bitmap in asset: " + sAssetBasePath + pAssetPath, e);
			return new int[] {0, 0};
		}
	}
}
