package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class SearchUserVo implements Serializable {
    private Integer count = 0; // none found: the search posts a fresh one for an empty result
    private List<UserVO> list;

    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public List<UserVO> getList() { return list; }
    public void setList(List<UserVO> list) { this.list = list; }
}
