/*
 * Search result holding a list of CommunityObjectVo items together with a separate count.
 */
package io.swagger.client;

import java.util.List;

/**
 用户搜索
 */

public class SearchCommunityObjectVo {



    private List<CommunityObjectVo> list;

    /**
     * Set independently of list, so it can differ from list.size(); setList never updates it.
     */
    private int num;




    public List<CommunityObjectVo> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }


    public void setList(List<CommunityObjectVo> list) {
        this.list = list;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
