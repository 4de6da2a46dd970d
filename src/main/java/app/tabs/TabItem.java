/*
 * Mutable holder for one bottom bar tab: its page object, icon resource id, title and badge text,
 * plus a flag for whether the badge is shown. Every field is set in the constructor and can be
 * replaced later through its setter.
 */
package app.tabs;

public class TabItem {

    private int icon;
    private String title;
    private String badge;
    /**
     * Untyped, so callers must cast it back to whatever they stored.
     */
    private Object page;
    /**
     * Kept apart from the badge text, so a badge can be hidden without clearing it.
     */
    private boolean badgeShow;

    public TabItem(Object page, int icon, String title, boolean badgeShow, String badge) {
        this.page = page;
        this.icon = icon;
        this.title = title;
        this.badgeShow = badgeShow;
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public int getIcon() {
        return icon;
    }

    public Object getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBadgeShow() {
        return badgeShow;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBadgeShow(boolean badgeShow) {
        this.badgeShow = badgeShow;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
