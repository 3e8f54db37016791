/*
 * An immutable list entry that pairs a screen class with the icon, name and description shown for
 * it.
 */
package com.app.bargains;

/**
 * A list entry: the screen it opens, its icon, name and description. The class is also the
 * drawer's marker for the "Get Featured" mail row; it is never started.
 */
public class FeaturedActivity {
    /**
     * This is a raw Class, so nothing here checks that it is an Activity.
     */
    private final Class activityClass;
    /**
     * A drawable resource id, not image data.
     */
    private final int iconResId;
    private final String name;
    private final String description;

    public FeaturedActivity(Class activityClass, int iconResId, String name, String description) {
        this.activityClass = activityClass;
        this.iconResId = iconResId;
        this.name = name;
        this.description = description;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
