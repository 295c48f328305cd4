/*
 * Carries the outcome of an insert or update (an affected count, an index and a last inserted id)
 * as three ints with getters and setters. It has no Gson annotations, so any mapping goes by the
 * field names as written.
 */
package com.milara.bmfclubapp.data.bean;

//执行insert，update后返回数据
public class InsertLastIdBean {

    private int affectCount;
    private int index;
    private int lastInsertId;

    public InsertLastIdBean() {

    }

    public int getAffectCount() {
        return affectCount;
    }

    public int getIndex() {
        return index;
    }

    public int getLastInsertId() {
        return lastInsertId;
    }

    public void setAffectCount(int affectCount) {
        this.affectCount = affectCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastInsertId(int lastInsertId) {
        this.lastInsertId = lastInsertId;
    }
}
