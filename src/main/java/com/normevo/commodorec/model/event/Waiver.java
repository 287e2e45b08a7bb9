/*
 * Plain waiver record with accessors, plus a static factory that builds a list of sample waivers
 * filled with numbered test values.
 */
package com.normevo.commodorec.model.event;

import java.util.ArrayList;
import java.util.List;

public class Waiver {

    private String note;
    private int waiverId;
    private String waiverName;
    private int waiverStatus;

    /**
     * Builds between one and five waivers; the i-th gets id i+1, status 1, and a name and HTML
     * note that both carry i+1, so ids run 1..n with no gaps.
     */
    public static List<Waiver> getSampleWaivers() {

        List<Waiver>waivers=new ArrayList<>();

        int numberOfWaviers=numberOfWaiver();

        for(int i=0;i<numberOfWaviers;i++)
        {
            Waiver waiver=new Waiver();
            waiver.setWaiverId(i+1);
            waiver.setWaiverStatus(1);
            waiver.setWaiverName("Waiver Name is : "+(i+1));
            waiver.setNote("<h"+(i+1)+">Waiver Test </h"+(i+1)+"> <br/> Note of the <b>Waiver <b>: "+(i+1));
            waivers.add(waiver);
        }

        return waivers;
    }


    private static int numberOfWaiver()
    {
        // Math.random() lies in [0,1), so times 5 plus 1 lies in [1,6) and the cast truncates to
        // 1..5; for example 0.93 gives 5.65, then 5.
        return (int) ((Math.random()*5)+1);
    }

    public String getNote() {
        return note;
    }

    public int getWaiverId() {
        return waiverId;
    }

    public String getWaiverName() {
        return waiverName;
    }

    public int getWaiverStatus() {
        return waiverStatus;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setWaiverId(int waiverId) {
        this.waiverId = waiverId;
    }

    public void setWaiverName(String waiverName) {
        this.waiverName = waiverName;
    }

    public void setWaiverStatus(int waiverStatus) {
        this.waiverStatus = waiverStatus;
    }
}
