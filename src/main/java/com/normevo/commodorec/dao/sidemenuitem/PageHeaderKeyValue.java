/*
 * Holds one key and value string with a numeric id, read and written through plain accessors; the
 * id is a primitive int, so it reads 0 until set, while key and value read null.
 */
package com.normevo.commodorec.dao.sidemenuitem;

/**
 * <h1>Page Header Keyvalue object</h1>
 */
public class PageHeaderKeyValue {
    private int pageParameterKeyValueId;
    private String key;
    private String value;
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
