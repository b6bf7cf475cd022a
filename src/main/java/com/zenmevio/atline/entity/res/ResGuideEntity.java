/*
 * Pairs a nullable Integer with a flag and makes them Parcelable so Android can pass them through
 * parcels; Lombok adds accessors and an all-argument constructor.
 */
package com.zenmevio.atline.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResGuideEntity implements Parcelable {
    private Integer ic;
    private boolean isOk;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue keeps a null ic intact, and the boolean is written as a single byte; the
        // Parcel constructor must read both back in this same order.
        parcel.writeValue(ic);
        parcel.writeByte(isOk ? (byte) 1 : (byte) 0);

    }
    protected ResGuideEntity(Parcel in) {
        ic = (Integer) in.readValue(Integer.class.getClassLoader());
        isOk = in.readByte() != 0;
    }

    public static final Creator<ResGuideEntity> CREATOR = new Creator<ResGuideEntity>() {
        @Override
        public ResGuideEntity createFromParcel(Parcel parcel) {
            return new ResGuideEntity(parcel);
        }

        @Override
        public ResGuideEntity[] newArray(int i) {
            return new ResGuideEntity[i];
        }
    };
}
