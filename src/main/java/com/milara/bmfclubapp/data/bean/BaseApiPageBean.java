/*
 * Generic holder for one page of results: the item list plus paging counters, which a JSON library
 * fills by matching field names.
 */
package com.milara.bmfclubapp.data.bean;

import java.util.List;

public class BaseApiPageBean<T> {

    private List<T> data;
    private int totalPage;
    private int currentPage;
    private int totalCount;
    private int count;

    /**
     * Counters are primitive ints behind Integer accessors, so an unset counter reads back as 0.
     * Passing null to a setter throws NullPointerException when the value is unboxed.
     */
    public Integer getCount() {
        return count;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<T> getData() {
        return data;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
