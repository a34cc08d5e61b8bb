package com.zalteria.mommypocket.views.responses;

import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.common.LoginTask;

/**
 * Events about the user (login, logout, profile, membership, settings) that screens, services and
 * presenters post to each other on the buses.
 */
public class UserViewResponse {

    /**
     * A user logged in; from tells a start-up login (1) from one by the login screens (0).
     */
    public static class UserLoginResponse {
        public UserDTO userDTO;
        public int from;

        public UserLoginResponse(UserDTO userDTO) {
            this.userDTO = userDTO;
        }

        public UserLoginResponse(UserDTO userDTO, int from) {
            this.userDTO = userDTO;
            this.from = from;
        }
    }

    public static class UserLogoutResponse {
    }

    public static class UserRegisteSuccessResponse {
    }

    /**
     * Work that waits for a login (a save, a share, opening a shop) and runs once it happened.
     */
    public static class UserLoginTaskResponse {
        public LoginTask loginTask;

        public UserLoginTaskResponse(LoginTask loginTask) {
            this.loginTask = loginTask;
        }
    }

    /**
     * The stored user was refreshed from the server.
     */
    public static class UserChanged {
        public User user;
    }

    /**
     * The user's profile changed; type says where: 1 head and name, 2 custom options, 3 details.
     */
    public static class UpdatePersonalInfoResponse {
        public int type;
        public UserDTO userDTO;

        public UpdatePersonalInfoResponse(int type, UserDTO userDTO) {
            this.type = type;
            this.userDTO = userDTO;
        }
    }

    /**
     * The membership as now stored: memberStatus 1 is a member until memberExpire (ms).
     */
    public static class BuyVipResponse {
        public short memberStatus;
        public long memberExpire;
    }

    public static class BindPhoneSuccessResponse {
    }

    public static class ApplyGetMoneySuccessResponse {
    }

    public static class InviateUserSuccessResponse {
    }

    public static class ShareShowGuideResponse {
        public int fromWhichActivity;

        public ShareShowGuideResponse(int fromWhichActivity) {
            this.fromWhichActivity = fromWhichActivity;
        }
    }

    public static class CacheCapacityChangeResponse {
    }

    public static class OfflineConfigChangeResponse {
    }

    public static class CloseNoLoginActivityResponse {
    }

    public static class CloseUserLoginActivityResponse {
    }

    public static class ChangeUserBindResponse {
    }

    public static class ChangeUserUploadResponse {
    }
}
