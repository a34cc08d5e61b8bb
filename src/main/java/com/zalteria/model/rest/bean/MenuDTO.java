package com.zalteria.model.rest.bean;

/**
 * One entry of a share menu: its key (menuNum, such as "wechat" or "pic"), icon and label.
 */
public class MenuDTO {
    public String menuNum;
    public int menuIcon;
    public String menuName;

    /**
     * One MenuDTO for each index of the three parallel arrays.
     */
    public static MenuDTO[] buildMenuArray(String[] menuNums, int[] menuIcons, String[] menuNames) {
        MenuDTO[] menuArray = new MenuDTO[menuNums.length];
        for (int i = 0; i < menuNums.length; i++) {
            MenuDTO menuDTO = new MenuDTO();
            menuDTO.menuNum = menuNums[i];
            menuDTO.menuIcon = menuIcons[i];
            menuDTO.menuName = menuNames[i];
            menuArray[i] = menuDTO;
        }
        return menuArray;
    }
}
