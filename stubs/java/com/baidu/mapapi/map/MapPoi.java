// Stand-in for the Baidu map SDK 2.x MapPoi: a point of interest tapped on the map (never tapped here).
package com.baidu.mapapi.map;

public class MapPoi {
}
