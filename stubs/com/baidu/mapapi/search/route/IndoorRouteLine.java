// Stand-in for the Baidu Map search SDK (not served by any registry here): one indoor route, its steps, length (metres) and walking time (seconds).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class IndoorRouteLine {
    private final List<IndoorRouteStep> steps;
    private final int distance;
    private final int duration;

    IndoorRouteLine(List<IndoorRouteStep> steps, int distance, int duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<IndoorRouteStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public static class IndoorRouteStep {
        private final String floorId;
        private final List<LatLng> wayPoints;
        private final String instructions;
        private final List<IndoorStepNode> stepNodes;

        IndoorRouteStep(String floorId, List<LatLng> wayPoints, String instructions, List<IndoorStepNode> stepNodes) {
            this.floorId = floorId;
            this.wayPoints = wayPoints;
            this.instructions = instructions;
            this.stepNodes = stepNodes;
        }

        public String getFloorId() {
            return floorId;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<IndoorStepNode> getStepNodes() {
            return stepNodes;
        }

        /**
         * A named point on the way (a lift, a gate); a straight step passes none.
         */
        public static class IndoorStepNode {
            private String detail;

            public String getDetail() {
                return detail;
            }
        }
    }
}
