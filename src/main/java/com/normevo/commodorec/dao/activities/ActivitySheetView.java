package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.teetime.PushedData;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The combined sheet of an activity on one day (MM/dd/yyyy): the activity with its areas and
 * trainers, the start times of the day (timeIntervals, hh:mm a), and every slot keyed
 * "<areaId or trainerId>_<start time>", for example "12_09:00 AM".
 */
public class ActivitySheetView {

    private Activity activity;
    private String date;
    private ArrayList<String> timeIntervals;
    private HashMap<String, ActivitySlot> slotsMap;
    private SheetRequestHeader sheetRequestHeader;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getTimeIntervals() {
        return timeIntervals;
    }

    public void setTimeIntervals(ArrayList<String> timeIntervals) {
        this.timeIntervals = timeIntervals;
    }

    /**
     * Never null: a sheet without slots gives an empty map.
     */
    public HashMap<String, ActivitySlot> getSlotsMap() {
        if (slotsMap == null) {
            slotsMap = new HashMap<>();
        }
        return slotsMap;
    }

    public void setSlotsMap(HashMap<String, ActivitySlot> slotsMap) {
        this.slotsMap = slotsMap;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    /**
     * Applies pushed changes: every slot a change covers (same area or trainer, same day, start
     * time within the change's span) takes the change's status ("dirty" when it has none) as its
     * availability.
     */
    public void markDirty(ArrayList<PushedData> pushedList) {
        // This reads the field rather than getSlotsMap, so a sheet with no slots gets no map
        // created here.
        if (pushedList == null || slotsMap == null) {
            return;
        }
        for (PushedData pushedData : pushedList) {
            // Changes are applied in list order, so a later change overwrites the status an
            // earlier one set on the same slot.
            String status = pushedData.getStatus() != null ? pushedData.getStatus() : Constants.LABEL_DIRTY;
            for (Map.Entry<String, ActivitySlot> entry : slotsMap.entrySet()) {
                String key = entry.getKey();
                // The key is split at the first '_'. "12_09:00 AM" gives reference "12" and time
                // "09:00 AM". A key with no '_' has an empty reference and is all time.
                int separator = key.indexOf('_');
                String reference = separator > 0 ? key.substring(0, separator) : "";
                String slotTime = separator >= 0 ? key.substring(separator + 1) : key;
                // A referenceId of 0 or less applies the change to every area and trainer. A
                // positive id never equals an empty reference, so keys without an id are skipped.
                if (pushedData.getReferenceId() > 0 && !reference.equals(String.valueOf(pushedData.getReferenceId()))) {
                    continue;
                }
                if (pushedData.touches(date, slotTime)) {
                    entry.getValue().setAvailability(status);
                }
            }
        }
    }
}
