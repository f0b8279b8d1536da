/*
 * Integer codes for domain switch events; the registry sends 0 by default and 1 after a suffix
 * change.
 */
package domain.service;

public class DomainEventType {

    public static final int EVENT_TYPE_0 = 0;
    public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_2 = 2;
    public static final int EVENT_TYPE_3 = 3;
    public static final int EVENT_TYPE_4 = 4;
}
