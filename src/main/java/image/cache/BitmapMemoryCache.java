/*
 * Keeps bitmaps in one process-wide LRU map keyed by location string, bounded to a fraction of the
 * heap measured in kilobytes. The first getInstance call fixes the size from its context; later
 * calls reuse that instance and ignore their context.
 */
package image.cache;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.collection.LruCache;

public class BitmapMemoryCache {
	
	private static BitmapMemoryCache instance;
	
	public static BitmapMemoryCache getInstance(Context context){
		if(instance == null) instance = new BitmapMemoryCache(context);
		return instance;
	}

	
	protected LruCache<String, BitmapDrawable> cache;
	
	protected BitmapMemoryCache(Context context){
		final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
		final int memClassRecipr = context.getResources().getInteger(CacheResIds.ail__lru_available_memory_reciprical);		
		// For example, a 262144 KB heap with a reciprocal of 8 gives a 32768 KB cache.
		final int cacheSize = maxMemory / memClassRecipr;
		
		cache = new LruCache<String, BitmapDrawable>(cacheSize){
			// Integer division means a bitmap under 1 KB counts as zero toward the limit.
			@Override
			protected int sizeOf(String key, BitmapDrawable value){
				// The cache size will be measured in kilobytes rather than number
				return value.getBitmap().getRowBytes() * value.getBitmap().getHeight() / 1024;
			}
		};
	}
	
	public BitmapDrawable get(String cacheLocation){
		return this.cache.get(cacheLocation);
	}
	
	public BitmapMemoryCache put(String cacheLocation, BitmapDrawable bitmap){
		this.cache.put(cacheLocation, bitmap);
		return this;
	}

}
