// Stand-in for the Baidu map SDK 2.x Overlay: the base of what MapView.getOverlays() holds.
package com.baidu.mapapi.map;

public class Overlay {
}
