package unnamed;

/**
 * One promoted app from the feed: its name, store link, account (more apps) link and icon URL.
 * Stored as JSON in the default preferences by WelcomeActivity and NewSplash.
 */
public class AppItem {

    /**
     * Package-private fields, so code in this package can read and write them without the
     * accessors. Each is null until set.
     */
    String name;
    String link;
    String accountLink;
    String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAccountLink() {
        return accountLink;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
