// Stand-in for the vendor swarm toolkit's AuthenticationChangeEvent: the event object of an authentication change, passed to listeners as is.
package com.didichuxing.swarm.toolkit;

public class AuthenticationChangeEvent {
}
