/*
 * Mutable data holder for a versioned, named mode with include and exclude string lists.
 */
package app.model;

import java.util.List;

public class PayloadInfo {
    public String version;
    public String name;
    public String mode;
    public List<String> includes;
    public List<String> excludes;
}
