/*
 * Mutable fields that Track copies into each event as category, version, module_name,
 * module_version and resource.
 */
package trackdata;

/**
 * What every event of one track carries: its category and version, and the module and resource
 * when given.
 */
public class TrackBuilder {
    public String category;
    public String version;
    public String moduleName;
    public String moduleVersion;
    public String resource;
}
