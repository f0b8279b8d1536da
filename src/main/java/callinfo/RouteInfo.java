/*
 * Records where a call went, built either from given parts or from a live OkHttp Connection's
 * route, proxy and protocol.
 */
package callinfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/**
 * The route a call took: proxy, protocol, the server's address and whether the connection was
 * reused.
 */
public class RouteInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress address;
    public final boolean reused;

    /**
     * A route built from loose parts is always marked as not reused.
     */
    public RouteInfo(Proxy proxy, Protocol protocol, InetAddress address) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.address = address;
        this.reused = false;
    }

    public RouteInfo(Connection connection, boolean reused) {
        // The address is the resolved IP of the route's socket address;
        // InetSocketAddress.getAddress returns null when that address was left unresolved.
        InetSocketAddress socketAddress = connection.route().socketAddress();
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        this.address = socketAddress.getAddress();
        this.reused = reused;
    }
}
