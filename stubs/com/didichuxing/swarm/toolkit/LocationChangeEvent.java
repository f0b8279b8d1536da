// Stand-in for the vendor swarm toolkit's LocationChangeEvent: the event object of a location change, passed to listeners as is.
package com.didichuxing.swarm.toolkit;

public class LocationChangeEvent {
}
