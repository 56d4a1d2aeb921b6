/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a sign-in the host started; duration is in seconds.
 */
package com.zalrerex.sdk.module;

public class SignEntity implements android.os.Parcelable {
    private String signId;
    private long duration;

    public SignEntity() {
    }

    public SignEntity(String signId, long duration) {
        this.signId = signId;
        this.duration = duration;
    }

    public String getSignId() {
        return signId;
    }

    public long getDuration() {
        return duration;
    }

    /** The sign-in as the fragment arguments carry it. */
    public static final android.os.Parcelable.Creator<SignEntity> CREATOR = new android.os.Parcelable.Creator<SignEntity>() {
        @Override
        public SignEntity createFromParcel(android.os.Parcel in) {
            return new SignEntity(in.readString(), in.readLong());
        }

        @Override
        public SignEntity[] newArray(int size) {
            return new SignEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(signId);
        dest.writeLong(duration);
    }
}
