// Stands in for the map SDK's ClickBlockBubbleParam (com.didi.map.core.element): a
// traffic-block bubble shown on a route.
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
