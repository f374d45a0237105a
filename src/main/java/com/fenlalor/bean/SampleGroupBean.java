/*
 * Serves as one group row for BaseExpandableRecyclerViewAdapter. It holds a name and a list of
 * SampleChildBean children, reports how many children it has, returns a child by position, and
 * counts as expandable only when it has at least one child.
 */
package com.fenlalor.bean;

import com.fenlalor.app.base.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class SampleGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<SampleChildBean> {

    private List<SampleChildBean> mList;
    private String mName;

    public SampleGroupBean() {
    }

    @Override
    public int getChildCount() {
        // mList is null after the no-argument constructor until setmList is called, and this call
        // then throws NullPointerException; isExpandable goes through here too.
        return mList.size();
    }

    @Override
    public SampleChildBean getChildAt(int position) {
        // A position past the end returns null instead of throwing: with two children, position 2
        // gives null. A negative position still reaches get and throws.
        return mList.size() > position ? mList.get(position) : null;
    }

    public String getName() {
        return mName;
    }

    public List<SampleChildBean> getmList() {
        return mList;
    }

    public String getmName() {
        return mName;
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    public void setmList(List<SampleChildBean> list) {
        mList = list;
    }

    public void setmName(String name) {
        mName = name;
    }

    public SampleGroupBean(List<SampleChildBean> list, String name) {
        mList = list;
        mName = name;
    }
}
