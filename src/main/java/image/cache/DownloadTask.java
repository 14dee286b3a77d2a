/*
 * Runs one download through the DownloadEngine singleton and posts the outcome to the given
 * handler, so listener callbacks run on the handler's thread. A non-null result counts as success.
 * A null result or any thrown Throwable leads to one failure callback.
 */
package image.cache;

import android.os.Handler;

public class DownloadTask implements Runnable {

	protected Handler handler;
	protected DownloadRequest request;
	protected DownloadListener listener;
	
	public DownloadTask(Handler handler, DownloadRequest request, DownloadListener listener){
		this.handler = handler;
		this.request = request;
		this.listener = listener;
	}
	
	public void run() {
		try{
	        if(DownloadEngine.getInstance(request.getContext()).download(request) != null){
	        	handler.post(new Runnable(){public void run() {
	        		BitmapUtils.log(request.getContext(), "Download success: " + request.getKey());
	        		listener.onSuccess(DownloadTask.this, request.getKey());
	        	}});
	        	// Returning here keeps the failure callback below from also firing.
	        	return;
	        }
        } catch (Throwable t) { t.printStackTrace(); }
		
		handler.post(new Runnable(){public void run() {
    		BitmapUtils.log(request.getContext(), "Download failed: " + request.getKey());
    		listener.onFailure(DownloadTask.this, request.getKey());
    	}});
	}

	public static interface DownloadListener {
	
		public void onSuccess(DownloadTask job, String key);
		
		public void onFailure(DownloadTask job, String key);
		
	}
	
}
