package zenrivan.amazfit;

/**
 * One face of the catalogue: its id (the preview's file name without ".png"), its preview URL and
 * how often it was installed.
 */
public class WatchFaceInfo {
    private final String id;
    private final String imageUrl;
    private int count;

    public WatchFaceInfo(String id, int count, String imageUrl) {
        this.id = id;
        this.count = count;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
