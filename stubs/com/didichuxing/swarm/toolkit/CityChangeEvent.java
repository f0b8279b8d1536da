// Stand-in for the vendor swarm toolkit's CityChangeEvent: the event object of a city change, passed to listeners as is.
package com.didichuxing.swarm.toolkit;

public class CityChangeEvent {
}
