// Stand-in for the Baidu Map search SDK (not served by any registry here): an indoor route search, from one point to another.
package com.baidu.mapapi.search.route;

public class IndoorRoutePlanOption {
    IndoorPlanNode from;
    IndoorPlanNode to;

    public IndoorRoutePlanOption from(IndoorPlanNode from) {
        this.from = from;
        return this;
    }

    public IndoorRoutePlanOption to(IndoorPlanNode to) {
        this.to = to;
        return this;
    }
}
