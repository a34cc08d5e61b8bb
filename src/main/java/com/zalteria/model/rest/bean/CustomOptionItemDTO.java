package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * One group of the 定制清单 options (role, sex, babies, ...), as the server sends it and as the
 * first-start dialog keeps it in JSON.
 */
public class CustomOptionItemDTO {
    public int groupType; //1 宝宝信息，8 性别
    public String groupName;
    public int groupColum; //每行几项
    public int haveExpansion; //1 可展开
    public List<GroupOptionBean> groupOption;
    public List<BabyDTO> babyDTOList;
    public UserDTO userDTO = new UserDTO();

    public static class GroupOptionBean {
        public int tagId;
        public String tagName;
        public String tagDesc;
        public String tagTip; //点击时的提示
        public int isChecked; //1 选中
    }
}
