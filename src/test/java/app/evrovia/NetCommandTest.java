/*
 * Checks the command strings built by the ping and netstat builders. Ping puts -c count and -W
 * wait before the host, and a ping with no host throws IllegalArgumentException when its command
 * is built. Netstat adds -r, after a space, only when setRecursive(true) is called.
 */
package app.evrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NetCommandTest {

    @Test
    public void pingPutsPositiveOptionsBeforeTheHost() {
        PingCommand ping = new PingCommand.PingBuilder().setHost("h.example").setCount(4).setWaitTime(2).build(null);
        assertEquals("ping -c 4 -W 2 h.example", ping.buildCommand());
        assertThrows(IllegalArgumentException.class, () -> new PingCommand.PingBuilder().build(null).buildCommand());
    }

    @Test
    public void netstatAddsTheRouteFlagAfterASpace() {
        assertEquals("netstat -r", new NetstatCommand.NetstatBuilder().setRecursive(true).build(null).buildCommand());
        assertEquals("netstat", new NetstatCommand.NetstatBuilder().build(null).buildCommand());
    }
}
