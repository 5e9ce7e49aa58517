package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom.
 */
public final class MapStatusUpdate {

    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        com.baidu.mapapi.model.LatLng target = status != null && status.target != null ? status.target : current.target;
        float zoom = status != null && !Float.isNaN(status.zoom) ? status.zoom : current.zoom;
        return new MapStatus(target, zoom + zoomBy);
    }
}
