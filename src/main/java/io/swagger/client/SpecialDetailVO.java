/*
 * A serializable holder for one special entry: its id, name, image list, a count and a list of
 * community records. It only stores and returns what its setters are given.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;
import java.io.Serializable;
import java.util.List;

public class SpecialDetailVO implements Serializable {
    private String id;
    private String name;
    private List<ImageInfo> img;
    /**
     * count is kept apart from list, so nothing here keeps it equal to list.size().
     */
    private Integer count;
    private List<CommunityVo> list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ImageInfo> getImg() { return img; }
    public void setImg(List<ImageInfo> img) { this.img = img; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public List<CommunityVo> getList() { return list; }
    public void setList(List<CommunityVo> list) { this.list = list; }
}
