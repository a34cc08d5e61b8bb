/*
 * Personal home callbacks: the local User record, a night-mode redraw, notice status as an int
 * code, a welfare DTO, and four counters, each set through its own int call.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.WelfareDTO;

public interface PersonalHomeView {

  void initUserInfo(User byUid);

  void refreshForNightModel();

  void updateNoticeStatus(int code);

  void updateWelfareList(WelfareDTO welfareDTO);

  void setCollectedNum(int collectNum);

  void setWrittenNum(int num);

  void setFromNum(int num);

  void setShareNum(int num);
}
