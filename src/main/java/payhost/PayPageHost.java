package payhost;

import pay.page.PayHost;

/**
 * The host a pay page runs in.
 */
public interface PayPageHost extends PayHost {
}
