/*
 * An immutable pair of a package name and a display name, both set once in the constructor.
 */
package model;

/**
 * One promoted app from the config's json_apps_ads.
 */
public final class AppInfo {
    public final String packageName;
    public final String name;

    public AppInfo(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }
}
