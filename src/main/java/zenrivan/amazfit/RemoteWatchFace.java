package zenrivan.amazfit;

/**
 * A face of the companion app that an imported .bin can replace: its title and the ids of its
 * files, joined by ";".
 */
public class RemoteWatchFace {
    private final String title;
    private final String fileIds;

    public RemoteWatchFace(String title, String fileIds) {
        this.title = title;
        this.fileIds = fileIds;
    }

    public String getTitle() {
        return title;
    }

    public String getFileIds() {
        return fileIds;
    }
}
