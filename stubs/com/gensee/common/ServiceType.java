/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the kinds of room; WEBCAST and TRAINING are the older names of ST_CASTLINE and ST_TRAINING.
 */
package com.gensee.common;

public final class ServiceType {
    public static final ServiceType ST_CASTLINE = new ServiceType("webcast");
    public static final ServiceType ST_MEETING = new ServiceType("meeting");
    public static final ServiceType ST_TRAINING = new ServiceType("training");
    public static final ServiceType WEBCAST = ST_CASTLINE;
    public static final ServiceType TRAINING = ST_TRAINING;

    private final String value;

    private ServiceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type with value, or null. */
    public static ServiceType of(String value) {
        for (ServiceType type : new ServiceType[]{ST_CASTLINE, ST_MEETING, ST_TRAINING}) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
