/*
 * Carries app update details (a URL, title, content text and an int type) and implements
 * Parcelable so they can be passed between Android components. The Parcel constructor and
 * writeToParcel must stay in step field by field.
 */
package com.zenmevio.atline.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

public class ResAppUpdateEntity implements Parcelable {

    private String updateUrl;
    private String appUpdateContent;
    private int appUpdateType;
    private String appUpdateTitle;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getAppUpdateContent() {
        return appUpdateContent;
    }

    public void setAppUpdateContent(String appUpdateContent) {
        this.appUpdateContent = appUpdateContent;
    }

    public int getAppUpdateType() {
        return appUpdateType;
    }

    public void setAppUpdateType(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public String getAppUpdateTitle() {
        return appUpdateTitle;
    }

    public void setAppUpdateTitle(String appUpdateTitle) {
        this.appUpdateTitle = appUpdateTitle;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes string, string, int, string. Parcel stores no field names, so the Parcel constructor
     * must read in exactly this order, or every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.updateUrl);
        dest.writeString(this.appUpdateContent);
        dest.writeInt(this.appUpdateType);
        dest.writeString(this.appUpdateTitle);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one.
     */
    public ResAppUpdateEntity() {
    }

    /**
     * Reads in the same order writeToParcel wrote. A null string written earlier comes back as
     * null.
     */
    protected ResAppUpdateEntity(Parcel in) {
        this.updateUrl = in.readString();
        this.appUpdateContent = in.readString();
        this.appUpdateType = in.readInt();
        this.appUpdateTitle = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<ResAppUpdateEntity> CREATOR = new Parcelable.Creator<ResAppUpdateEntity>() {
        @Override
        public ResAppUpdateEntity createFromParcel(Parcel source) {
            return new ResAppUpdateEntity(source);
        }

        @Override
        public ResAppUpdateEntity[] newArray(int size) {
            return new ResAppUpdateEntity[size];
        }
    };
}
