/*
 * Sorts CCUser objects by their request-time strings, parsed as numbers, with the earliest first;
 * because the Comparator is raw, any other element type throws ClassCastException.
 */
package com.bokecc.room.drag.view.userlist;

import com.bokecc.sskt.base.bean.CCUser;

import java.util.Comparator;

public class UserRequestTimeComparator implements Comparator{
    @Override
    public int compare(Object o1, Object o2) {
        CCUser user1 = (CCUser) o1;
        CCUser user2 = (CCUser) o2;
        return compareByRequestTime(user1,user2);
    }

    public int compareByRequestTime(CCUser user1, CCUser user2) {
        int result;
        try{
            // Fractions are dropped before subtracting: "1500.9" vs "1000.2" gives 500. A parse
            // failure sorts that user after users whose time parses.
            long time1 = (long)Double.parseDouble(user1.getRequestTime());
            double time2 = Double.parseDouble(user2.getRequestTime());
            result = (int)(time1 - (long)time2);
            return result;
        }catch(Exception e) {
            boolean has1 = hasRequestTime(user1);
            boolean has2 = hasRequestTime(user2);
            // When both times fail to parse, the users compare equal; a null time also lands here
            // because parseDouble throws on null.
            return has1 == has2 ? 0 : (has1 ? -1 : 1);
        }
    }

    /**
     * Returns true when the request time parses as a double, and false for null or non-numeric
     * text.
     */
    private static boolean hasRequestTime(CCUser user) {
        try {
            Double.parseDouble(user.getRequestTime());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
