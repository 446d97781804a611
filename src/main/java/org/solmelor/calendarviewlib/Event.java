/*
 * Holds one calendar entry: its id, title, start and end times, color and completion flag, plus
 * optional scheduling data that supplies its map position. Serializable, so an entry can be stored
 * or passed whole. The fields are public and also read through getters; only the title has a
 * setter.
 */
package org.solmelor.calendarviewlib;

import java.io.Serializable;
import java.util.Calendar;

public class Event implements Serializable {
    public String mID;
    public String mTitle;
    public Calendar mStartDate;
    public Calendar mEndDate;
    public int mColor;

    public boolean isCompleted;

    public AutoSchedulerData autoSchedulerData;
    public String getID() {
        return mID;
    }
    public Event(String mID, String mTitle, Calendar mStartDate, Calendar mEndDate, int mColor, boolean isCompleted,AutoSchedulerData autoSchedulerData) {
        this.mID = mID;
        this.mTitle = mTitle;
        this.mStartDate = mStartDate;
        this.mEndDate = mEndDate;
        this.mColor = mColor;
        this.isCompleted = isCompleted;
        this.autoSchedulerData = autoSchedulerData;
    }
    /**
     * Leaves id, title and both dates null, color 0 and isCompleted false.
     */
    public Event(AutoSchedulerData autoSchedulerData) {
        this.autoSchedulerData = autoSchedulerData;
    }

   /**
    * The coordinates list is read as longitude at index 0 and latitude at index 1; with no
    * scheduler data both getters return 0.0.
    */
   public  Double getLat(){
       return (this.autoSchedulerData!=null)?this.autoSchedulerData.getExact_point().coordinates.get(1):Double.valueOf(0.0);

   }
    public  Double getLng(){
        return (this.autoSchedulerData!=null)?this.autoSchedulerData.getExact_point().coordinates.get(0) :Double.valueOf(0.0);
    }


    public int getColor() {
        return mColor;
    }

    /**
     * Returns the start date, not the end date.
     */
    public Calendar getDate() {
        return mStartDate;
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public AutoSchedulerData getAutoSchedulerData() {
        return autoSchedulerData;
    }
}
