/*
 * A serializable page of activity search results: a count and a list of community activity
 * records, each set and read independently through plain accessors.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class SearchActiviteObjectVo implements Serializable {
    private Integer count;
    private List<CommunityActivityVO> list;

    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public List<CommunityActivityVO> getList() { return list; }
    public void setList(List<CommunityActivityVO> list) { this.list = list; }
}
