/*
 * Describes one screening group: a title, a key, two integer codes for how its options are shown
 * and chosen, and the list of PageScreenContentVO options.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class PageScreeningVO  implements Serializable {
    private String title;
    /**
     * Stays null until setContentVOS is called, and the setter stores the given list reference as
     * it is.
     */
    private List<PageScreenContentVO> contentVOS;
    /**
     *ShowContentType 1：文字描述类型 2：图片  3：金钱 4：描述加图片
     */
    private int showContentType;
    /**
     * SelectType 1：单选  2：多选  3：加减项 4：区域选择
     */
    private int selectType;
    private String key;

    public List<PageScreenContentVO> getContentVOS() {
        return contentVOS;
    }

    public String getKey() {
        return key;
    }

    public int getSelectType() {
        return selectType;
    }

    public int getShowContentType() {
        return showContentType;
    }

    public String getTitle() {
        return title;
    }


    public void setContentVOS(List<PageScreenContentVO> contentVOS) {
        this.contentVOS = contentVOS;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Both code fields are primitive ints, so an instance whose codes were never set reads 0,
     * which is not among the 1 to 4 values documented above.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setShowContentType(int showContentType) {
        this.showContentType = showContentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
