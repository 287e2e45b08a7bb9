/*
 * Holds one setting as a bean: an id, name, type and int value, an optional parent id, a nested
 * list of child Settings and a list of integer ids, each read and written through plain getters
 * and setters with no checks.
 */
package com.normevo.commodorec.dao.settings;

import java.util.ArrayList;

public class Settings {
    private Integer parentSettingId;
    /**
     * A primitive, so an unset value reads as 0 rather than null, unlike the Integer id, type and
     * parent fields.
     */
    private int    settingValue;
    private String settingName;
    private Integer settingId;
    private Integer settingType;
    /**
     * Child settings of this same type, so settings can nest to any depth; it stays null until
     * setSettings is called, and the setter stores the list it is given as is.
     */
    private ArrayList<Settings> settings;
    private ArrayList<Integer> ids;


    public ArrayList<Integer> getIds() {
        return ids;
    }

    public Integer getParentSettingId() {
        return parentSettingId;
    }

    public Integer getSettingId() {
        return settingId;
    }

    public String getSettingName() {
        return settingName;
    }

    public Integer getSettingType() {
        return settingType;
    }

    public int getSettingValue() {
        return settingValue;
    }

    public ArrayList<Settings> getSettings() {
        return settings;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public void setParentSettingId(Integer parentSettingId) {
        this.parentSettingId = parentSettingId;
    }

    public void setSettingId(Integer settingId) {
        this.settingId = settingId;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingType(Integer settingType) {
        this.settingType = settingType;
    }

    public void setSettingValue(int settingValue) {
        this.settingValue = settingValue;
    }


    public void setSettings(ArrayList<Settings> settings) {

        this.settings = settings;
    }
}
