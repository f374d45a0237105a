/*
 * Works out JPush tags from a user's roles and sends the tags and an alias to JPush. MMKV stores
 * the last tag list as JSON under "tag_data" and the last user id under "alias_data", and a JPush
 * call is made only when the new value differs from the stored one. A non-club user gets "guider"
 * plus one tag for each role it has, or "ordinary" if it has none of those roles. A club user gets
 * no tags. Each JPush request takes the next TagAliasOperatorHelper.sequence number.
 */
package com.fenlalor.app.jpush;

import android.content.Context;

import app.rx.schedule.ListUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.net.MMKVUtlis;

import io.swagger.client.UserVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JPushUtils {
    public static int sequence = 1;

    public static void setAlisAndTags(Context context, UserVO data) {
        Set changeTagsSet = new HashSet();

        List<TagBean> oldTagBeansList = null;
        String tagData = MMKVUtlis.getInstance().getString("tag_data");
        // Parses the tag list that an earlier call saved, as a list of TagBean.
        oldTagBeansList = new Gson().fromJson(tagData, new TypeToken<ArrayList<TagBean>>(){}.getType());

        Set oldTagsSet = new HashSet();//转换格式方便比较
        if (ListUtils.isNotEmpty(oldTagBeansList)) {
            for (TagBean item: oldTagBeansList
                 ) {
                oldTagsSet.add(item.getText());
            }
        }

        List<TagBean> tagBeans = new ArrayList<>();
        // A club user adds nothing here, so tagBeans stays empty and its tags are cleared below.
        // For example, a user who is both coach and photographer gets guider, coach and
        // photographer, in that order.
        if (!data.isClub()) {
            if (data.isCoach() || data.isPhotographer() || data.isTruePartner()) {//向导
                changeTagsSet.add("guider");
                TagBean tagBean = new TagBean();
                tagBean.setText("guider");
                tagBeans.add(tagBean);

                if (data.isCoach()) {
                    changeTagsSet.add("coach");
                    TagBean tagBean1 = new TagBean();
                    tagBean1.setText("coach");
                    tagBeans.add(tagBean1);
                }
                if (data.isPhotographer()) {
                    changeTagsSet.add("photographer");
                    TagBean tagBean1 = new TagBean();
                    tagBean1.setText("photographer");
                    tagBeans.add(tagBean1);
                }
                if (data.isTruePartner()) {
                    changeTagsSet.add("accompanyski");
                    TagBean tagBean1 = new TagBean();
                    tagBean1.setText("accompanyski");
                    tagBeans.add(tagBean1);
                }
            } else {//普通用户
                changeTagsSet.add("ordinary");
                TagBean tagBean = new TagBean();
                tagBean.setText("ordinary");
                tagBeans.add(tagBean);
            }
        }

        // An empty list clears every tag in JPush. The stored "tag_data" is emptied as well.
        if (ListUtils.isEmpty(tagBeans)) {//为空时调用
            // The post-increment gives each request its own number and moves the shared counter
            // on.
            JPushInterface.cleanTags(context, TagAliasOperatorHelper.sequence++);
            MMKVUtlis.getInstance().put("tag_data", "");
        } else {
            String newTagData = new Gson().toJson(tagBeans);
            // The check compares serialized strings. The tags are always added in the same fixed
            // order, so a coach-only user gives guider then coach each time, the string matches
            // and setTags is skipped.
            if (!tagData.equals(newTagData)) {
                //调用标签
                Set set = new HashSet();
                for (TagBean item : tagBeans
                     ) {
                    set.add(item.getText());
                }
                // The new JSON is stored right after the request goes out, so a later call with
                // the same roles skips setTags.
                JPushInterface.setTags(context, TagAliasOperatorHelper.sequence++, set);//设置标签

                MMKVUtlis.getInstance().put("tag_data", newTagData);
            }
        }

        String oldAliasData = MMKVUtlis.getInstance().getString("alias_data");
        String newAliasData = data.getId().toString();
        // The alias is the user's id, so it is sent again only when a different user is passed in.
        if (!oldAliasData.equals(newAliasData))  {//只有当前id与存储id不一致时才会执行
            JPushInterface.setAlias(context, TagAliasOperatorHelper.sequence++, data.getId().toString());//设置别名
            MMKVUtlis.getInstance().put("alias_data", data.getId().toString());
        }
    }
}
