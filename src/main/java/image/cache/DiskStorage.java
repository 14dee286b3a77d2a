/*
 * Maps location strings to files in a lazily chosen directory. It uses external storage under the
 * package name when that is enabled, permitted and mounted, and otherwise the app's cache or files
 * directory. Each getFile call first rechecks the choice, and freshness compares the file's
 * modification time with a maximum age.
 */
package image.cache;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

public class DiskStorage {

	private Context appContext;
	
	private boolean externalStorageEnabled;
	
	private boolean usingExternalStorage = false;
	private File storageDir;
	
	public DiskStorage(Context context){
		this.appContext = context.getApplicationContext();
		this.externalStorageEnabled = context.getResources().getBoolean(ConfigResIds.ail__external_storage_enabled);
	}
	
	private void ensureDirectory(){
		// Chooses again on first use, and when external write permission was revoked since the
		// last choice.
		if(
			this.storageDir == null
			||
			// if storage is external but writing to it is no longer allowed, choose the directory again
			this.usingExternalStorage && ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
		) chooseDirectory();
	}
	
	private void chooseDirectory(){
		if(
			this.externalStorageEnabled 
			&& 
			ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
			&& 
			Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
		){
			// dir: [external_storage]/[package_name]
			storageDir = new File(Environment.getExternalStorageDirectory(), this.appContext.getPackageName());
			usingExternalStorage = true;
		} else{
			storageDir = this.appContext.getResources().getBoolean(ConfigResIds.ail__use_cache_dir) ? this.appContext.getCacheDir() : this.appContext.getFilesDir();
			usingExternalStorage = false;
		}
		
		if(!storageDir.exists()) storageDir.mkdirs();
	}
	
	public File getFile(String cacheLocation){
		this.ensureDirectory();
		
		// The name is the location's decimal hashCode, plus ".svg" when the location ends in svg,
		// so equal locations map to the same file.
		String cacheFilename = String.valueOf(cacheLocation.hashCode()) + ((cacheLocation.endsWith("svg")) ? ".svg" : "");
		
		return new File(storageDir, cacheFilename);
	}
	
	public boolean isFresh(String cacheLocation, long maxAge){
		// A negative maxAge always counts as fresh. A missing file reports lastModified 0, so it
		// is stale for any realistic maxAge. For example, maxAge 60000 with a file written 30 s
		// ago is fresh.
		return maxAge < 0 || System.currentTimeMillis() - this.getLastModified(cacheLocation) < maxAge;
	}
	
	public long getLastModified(String cacheLocation){
		return this.getFile(cacheLocation).lastModified();
	}

}
