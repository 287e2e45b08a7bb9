/*
 * Holds one key and value string with a numeric id. The two-argument constructor chains to the
 * empty one and sets key and value, leaving the id at 0 until setPageParameterKeyValueId is
 * called.
 */
package com.normevo.commodorec.dao.sidemenuitem;

public class PageParameterKeyValue {
    private int pageParameterKeyValueId;
    private String key;
    private String value;

    public PageParameterKeyValue() {
    }

    public PageParameterKeyValue(String key, String value) {
        this();
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getPageParameterKeyValueId() {
        return pageParameterKeyValueId;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPageParameterKeyValueId(int pageParameterKeyValueId) {
        this.pageParameterKeyValueId = pageParameterKeyValueId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
