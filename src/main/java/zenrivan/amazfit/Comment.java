package zenrivan.amazfit;

/**
 * A comment on a face: its id on the server, the id of the top-level comment it answers (0 for a
 * top-level comment) and its text.
 */
public class Comment {
    private final int localId;
    private final int remoteId;
    private final String text;

    public Comment(int localId, int remoteId, String text) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.text = text;
    }

    public int getLocalId() {
        return localId;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public String getText() {
        return text;
    }
}
