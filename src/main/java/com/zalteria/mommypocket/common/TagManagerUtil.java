/*
 * Rebuilds the current user's MobPush tags from a profile map holding "sex" and "role". addTagMap
 * clears all existing tags, then adds a sex tag and a role tag in plain and sex-prefixed forms.
 * Every tag goes through addTag, which also adds a "测试"-prefixed copy for test users.
 */
package com.zalteria.mommypocket.common;

import android.text.TextUtils;

import com.mob.pushsdk.MobPush;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.List;
import java.util.Map;

public class TagManagerUtil {
    /**
     * 删除全部标签
     */
    private static void deleteAllTag() {
        MobPush.cleanTags();
    }

    /**
     * 添加标签
     */
    private static void addTag(String tag) {
        MobPush.addTags(new String[]{tag});
        User user = ZalteriaApplication.getUser_2();
        // A user counts as a test user only when isTest equals 1.
        if (user != null && user.getIsTest() != null && user.getIsTest() == 1) {
            MobPush.addTags(new String[]{"测试" + tag});
        }
    }

    /**
     * 添加标签
     */
    public static void addTagMap(Map<String, Object> ageRoleGroupDTO) {
        // Nothing changes, including the flag below, unless both keys are present. Example: sex 女
        // with roles [打工人] yields tags 女, 打工人 and 女打工人.
        if (ageRoleGroupDTO.containsKey("sex") && ageRoleGroupDTO.containsKey("role")) {
            //清空
            deleteAllTag();
            //sex
            String str_sex = (String) ageRoleGroupDTO.get("sex");
            if (TextUtils.isEmpty(str_sex)) {
                str_sex = "无性别";
            }
            addTag(str_sex);
            //role
            List<String> roles = (List<String>) ageRoleGroupDTO.get("role");
            // The placeholder role is added to the caller's own list.
            if (roles.isEmpty()) {
                roles.add("无身份");
            }
            // When both known roles are present they get one merged tag; when neither is present,
            // only the first role is tagged.
            if (roles.contains("宝爸/宝妈") && roles.contains("打工人")) {
                addTag("宝爸宝妈打工人");
                addTag(str_sex + "宝爸宝妈打工人");
            } else if (roles.contains("宝爸/宝妈") && !roles.contains("打工人")) {
                addTag("宝爸宝妈");
                addTag(str_sex + "宝爸宝妈");
            } else if (!roles.contains("宝爸/宝妈") && roles.contains("打工人")) {
                addTag("打工人");
                addTag(str_sex + "打工人");
            } else {
                addTag(roles.get(0));
                addTag(str_sex + roles.get(0));
            }

            ZalteriaApplication.setAddYouTag = true;
        }
    }
}
