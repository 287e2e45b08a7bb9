package com.normevo.commodorec.dao.activities;

/**
 * A trainer who can be booked with an activity. interval is the shortest booking, in minutes;
 * duration is the label of the booked length, and startTime and endTime the booked span, which
 * the sheet fills in when a trainer slot is picked. Trainer id 0 stands for "any trainer".
 */
public class Trainer {

    /**
     * Id 0 means any trainer, not a particular trainer.
     */
    private int trainerId;
    private String trainerName;
    /**
     * The shortest booking in minutes. The booked length itself is kept apart, as the duration
     * label.
     */
    private int interval;
    private String duration;
    /**
     * The booked span stays unset until a trainer slot is picked, and it is kept as text.
     */
    private String startTime;
    private String endTime;

    public int getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
