/*
 * Holds a title and a url string; the int constructor argument is not kept.
 */
package zenrivan.amazfit;

class StringPair{
    private String title;

    public String getUrl() {
        return url;
    }

    private String url;

    public StringPair(int i, String title, String url) {
        this.title=title;
        this.url=url;
    }

    public String getTitle() {
        return title;
    }
}
