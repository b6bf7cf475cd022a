/*
 * Plain holder of one int updateType; there is no no-arg constructor, so every instance needs one.
 */
package com.zenmevio.atline.entity.event;

public class EvenUpdateEntity {
    private int updateType;

    public EvenUpdateEntity(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
