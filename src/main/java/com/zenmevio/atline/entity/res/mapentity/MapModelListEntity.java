/*
 * Holds a list of model records, each a flat set of String fields plus one int id, reached through
 * plain getters and setters. The outer object only wraps the list: callers read it with
 * getModelList and then use each record's accessors. No value is copied, checked or converted, so
 * a null list or null field is returned exactly as stored.
 */
package com.zenmevio.atline.entity.res.mapentity;

import java.util.List;

public class MapModelListEntity {
    /**
     * setModelList keeps the caller's list itself and getModelList returns that same instance, so
     * changes made through either side are seen by both; until set, it is null rather than empty.
     */
    private List<ModelListBean> modelList;
    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    /**
     * Static nested class, so records can be created and filled without an instance of the outer
     * wrapper.
     */
    public static class ModelListBean {
        private String modelCode;
        /**
         * Kept as raw text; nothing here parses it or checks its format.
         */
        private String routeTime;
        private String airportCode;
        private String arDesc;
        private String arIcon;
        private String arTitle;
        private String baiduLocation;
        /**
         * Stored as a String, not a boolean, so any text is accepted and nothing here interprets
         * it.
         */
        private String enabled;
        private String floor;
        /**
         * Primitive int, so a record whose id was never set reads 0 rather than null, unlike every
         * other field.
         */
        private int modelId;
        private String modelUrl;
        private String projectId;

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getRouteTime() {
            return routeTime;
        }

        public void setRouteTime(String routeTime) {
            this.routeTime = routeTime;
        }

        public String getAirportCode() {
            return airportCode;
        }

        public void setAirportCode(String airportCode) {
            this.airportCode = airportCode;
        }

        public String getArDesc() {
            return arDesc;
        }

        public void setArDesc(String arDesc) {
            this.arDesc = arDesc;
        }

        public String getArIcon() {
            return arIcon;
        }

        public void setArIcon(String arIcon) {
            this.arIcon = arIcon;
        }

        public String getArTitle() {
            return arTitle;
        }

        public void setArTitle(String arTitle) {
            this.arTitle = arTitle;
        }

        public String getBaiduLocation() {
            return baiduLocation;
        }

        public void setBaiduLocation(String baiduLocation) {
            this.baiduLocation = baiduLocation;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getModelUrl() {
            return modelUrl;
        }

        public void setModelUrl(String modelUrl) {
            this.modelUrl = modelUrl;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }
    }
}
