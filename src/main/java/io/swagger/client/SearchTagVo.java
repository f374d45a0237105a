/*
 * A serializable page of tag search results: a count and a list of community tag records, with
 * nothing here tying one to the other.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class SearchTagVo implements Serializable {
    private Integer count;
    private List<CommunityTagVO> list;

    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public List<CommunityTagVO> getList() { return list; }
    public void setList(List<CommunityTagVO> list) { this.list = list; }
}
