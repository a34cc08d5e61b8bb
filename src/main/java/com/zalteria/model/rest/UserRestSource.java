/*
 * Turns each user-account request into a parameter map, sends it through the UserApi proxy, and
 * hands the answer back either as a dataBus event or as a return value. Every request starts from
 * the map that createPhoneInfoMap returns, adds its own keys, and passes through cleanNullParams
 * before the Call is built. The two uploads then turn that map into multipart parts with
 * createPartMap. Apart from checkIsBindWeixin and getWechatId, which keep the raw body text, each
 * answer at 200 with a body has its token passed to storeToken, and the two login answers go
 * through storeLoginToken. The one instance is shared through getUserRestSourceInstance, so every
 * caller uses the same UserApi proxy and the same dataBus.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PhoneListRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user requests through UserApi. Methods returning void post the parsed body on
 * dataBus at HTTP 200, a response built from any other status, or 2000 when the call failed; the
 * methods returning a response block and hand back the same objects.
 */
public class UserRestSource extends RestSource {
    /**
     * The one shared instance. It stays null until the first getUserRestSourceInstance call and is
     * never reset in this class.
     */
    private static UserRestSource userRestSource;
    /**
     * Retrofit proxy for UserApi, built once per instance. Every request method below, synchronous
     * or not, builds its Call from it.
     */
    private final UserApi userApi;

    /**
     * Private, so instances only come from getUserRestSourceInstance. The base constructor must
     * run first because retrofit comes from it, and userApi is created from retrofit on the next
     * line.
     */
    private UserRestSource(Context context) {
        super(context);
        // retrofit.create returns a proxy whose methods turn a parameter map into a Call. A Call
        // does nothing until enqueue or execute is called on it.
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * Takes an Application rather than any Context, so the long-lived shared instance is built
     * from the application's context and not from a single screen's.
     */
    public static UserRestSource getUserRestSourceInstance(Application context) {
        // Lazy creation on first use. Later calls return the stored instance and ignore their
        // argument, so passing a different Application afterwards changes nothing.
        if (userRestSource == null) {
            userRestSource = new UserRestSource(context);
        }
        return userRestSource;
    }

    /**
     * A login answer's token: a token is kept for the login user only, so the one logging in is
     * stored before theirs.
     */
    private void storeLoginToken(BaseResponse<UserDTO> result) {
        // A login answer without data still has its token stored below. The stored login user is
        // only written when data is present, using its id.
        if (result.data != null) {
            SharedPreferenesUtil.storeLoginUser(context, result.data.id);
        }
        storeToken(result.token);
    }

    /**
     * 登录
     */
    public void loginv2(String account, String password, String authCode, int position, int subPosition, String boomId) {
        // The ints are boxed as they go in, so position and subPosition always hold a value, while
        // the String arguments may be null. cleanNullParams runs after the last put, so it sees
        // every key.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("account", account);
        params.put("password", password);
        params.put("authCode", authCode);
        params.put("position", position);
        params.put("subPosition", subPosition);
        params.put("boomId", boomId);
        cleanNullParams(params);

        // Building the Call only prepares the request. Nothing is sent until enqueue.
        Call<UserRestResponse.LoginResponse> call = userApi.loginv2(params);
        // enqueue returns at once. The caller learns the outcome only through the LoginResponse
        // that one of the branches below later posts on dataBus.
        call.enqueue(new Callback<UserRestResponse.LoginResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LoginResponse> call, Response<UserRestResponse.LoginResponse> response) {
                // Only exactly 200 counts as success. A 201 or 204, for example, falls to the else
                // branch and posts a LoginResponse built from that code.
                if (response.code() == 200) {
                    UserRestResponse.LoginResponse result = response.body();
                    // A 200 whose body is null posts nothing, so a subscriber waiting for this
                    // login gets no event in that case.
                    if (null != result) {
                        // Storing comes before posting, so a subscriber that reads the stored user
                        // or token while handling the event finds the values from this answer.
                        storeLoginToken(result);
                        dataBus.post(result);
                    }
                } else {
                    // An error answer carries only the status code. No body is parsed and no token
                    // is stored, so whatever was stored before is left as it was.
                    dataBus.post(new UserRestResponse.LoginResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LoginResponse> call, Throwable t) {
                // Network errors, timeouts and body conversion failures end up here. The Throwable
                // is neither logged nor passed on, so subscribers only see the code 2000.
                dataBus.post(new UserRestResponse.LoginResponse(2000));
            }
        });
    }

    /**
     * 第三方登录
     */
    public void thirdPartyLoginMeiwu(String openId, String unionid, String nickname, String loginType, String sex, String country, String province, String city, String location, String email, String phone, String headPic, int position, int subPosition, String boomId) {
        // Every argument goes out under its own parameter name. The String arguments may be null,
        // while position and subPosition are boxed ints and so always have a value.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("openId", openId);
        params.put("unionid", unionid);
        params.put("nickname", nickname);
        params.put("loginType", loginType);
        params.put("sex", sex);
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        params.put("location", location);
        params.put("email", email);
        params.put("phone", phone);
        params.put("headPic", headPic);
        params.put("position", position);
        params.put("subPosition", subPosition);
        params.put("boomId", boomId);
        cleanNullParams(params);

        // Uses thirdPartyLoginMeiwu on UserApi. The event in every branch is a
        // ThirdPartyLoginResponse, never a LoginResponse.
        Call<UserRestResponse.ThirdPartyLoginResponse> call = userApi.thirdPartyLoginMeiwu(params);
        call.enqueue(new Callback<UserRestResponse.ThirdPartyLoginResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ThirdPartyLoginResponse> call, Response<UserRestResponse.ThirdPartyLoginResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.ThirdPartyLoginResponse result = response.body();
                    if (null != result) {
                        // Like loginv2, this passes the answer to storeLoginToken rather than to
                        // storeToken alone, so the user id from data is recorded along with the
                        // token.
                        storeLoginToken(result);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.ThirdPartyLoginResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ThirdPartyLoginResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ThirdPartyLoginResponse(2000));
            }
        });
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // The request carries only the map from createPhoneInfoMap. There is no user argument.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<UserRestResponse.LoginOutResponse> call = userApi.loginOut(params);
        call.enqueue(new Callback<UserRestResponse.LoginOutResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LoginOutResponse> call, Response<UserRestResponse.LoginOutResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.LoginOutResponse result = response.body();
                    if (null != result) {
                        // Uses storeToken, not storeLoginToken. The logout answer's token is
                        // stored, but this method does not touch the stored login user.
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.LoginOutResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LoginOutResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.LoginOutResponse(2000));
            }
        });
    }

    /**
     * 退出登录(锁屏密码输错后)
     */
    public void loginOut(String zalteriaNum) {
        // Same UserApi.loginOut endpoint as the no-argument overload, with zalteriaNum added. Both
        // overloads post LoginOutResponse, so the event type alone does not tell them apart.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("zalteriaNum", zalteriaNum);
        cleanNullParams(params);

        Call<UserRestResponse.LoginOutResponse> call = userApi.loginOut(params);
        call.enqueue(new Callback<UserRestResponse.LoginOutResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LoginOutResponse> call, Response<UserRestResponse.LoginOutResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.LoginOutResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.LoginOutResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LoginOutResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.LoginOutResponse(2000));
            }
        });
    }

    /**
     * 注册
     */
    public void register(String phone, String verifycode, String password) {
        // The code goes under the key verifycode here, while findPass and modifyPass use
        // securitycode. The returned token is stored with storeToken only; storeLoginToken is not
        // called.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        params.put("verifycode", verifycode);
        params.put("password", password);
        cleanNullParams(params);

        Call<UserRestResponse.RegisterResponse> call = userApi.register(params);
        call.enqueue(new Callback<UserRestResponse.RegisterResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.RegisterResponse> call, Response<UserRestResponse.RegisterResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.RegisterResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.RegisterResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.RegisterResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.RegisterResponse(2000));
            }
        });
    }

    /**
     * 找回密码
     */
    public void findPass(String phone, String securitycode, String newpassword) {
        // phone, securitycode and newpassword are sent as given. A successful answer's token
        // replaces the stored one like any other.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        params.put("securitycode", securitycode);
        params.put("newpassword", newpassword);
        cleanNullParams(params);

        Call<UserRestResponse.FindPassResponse> call = userApi.findPass(params);
        call.enqueue(new Callback<UserRestResponse.FindPassResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.FindPassResponse> call, Response<UserRestResponse.FindPassResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.FindPassResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.FindPassResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.FindPassResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.FindPassResponse(2000));
            }
        });
    }

    /**
     * 修改密码
     */
    public void modifyPass(String userId, String phone, String securitycode, String newpassword) {
        // userId is passed as a String and sent alongside the same phone, securitycode and
        // newpassword keys that findPass uses.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        params.put("phone", phone);
        params.put("securitycode", securitycode);
        params.put("newpassword", newpassword);
        cleanNullParams(params);

        Call<UserRestResponse.ModifyPassResponse> call = userApi.modifyPass(params);
        call.enqueue(new Callback<UserRestResponse.ModifyPassResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ModifyPassResponse> call, Response<UserRestResponse.ModifyPassResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.ModifyPassResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.ModifyPassResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ModifyPassResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ModifyPassResponse(2000));
            }
        });
    }

    /**
     * 获取个人信息
     */
    public void getInfo() {
        // Asynchronous fetch. getInfoInSync sends the same request through the same
        // UserApi.getInfo and returns the result instead of posting it.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<UserRestResponse.GetInfoResponse> call = userApi.getInfo(params);
        call.enqueue(new Callback<UserRestResponse.GetInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetInfoResponse> call, Response<UserRestResponse.GetInfoResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.GetInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.GetInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetInfoResponse(2000));
            }
        });
    }

    /**
     * 获取个人信息
     */
    public void getInfo(String userId) {
        // Adds userId to the same getInfo request. The event has the same GetInfoResponse type as
        // the no-argument overload, so two overlapping calls produce events that cannot be told
        // apart by type.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        Call<UserRestResponse.GetInfoResponse> call = userApi.getInfo(params);
        call.enqueue(new Callback<UserRestResponse.GetInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetInfoResponse> call, Response<UserRestResponse.GetInfoResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.GetInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.GetInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetInfoResponse(2000));
            }
        });
    }

    /**
     * 获取个人信息(同步)
     */
    public UserRestResponse.GetInfoResponse getInfoInSync() {
        // Blocks the calling thread until the server answers or the call fails, so it belongs on a
        // worker thread. On Android a network call on the main thread throws, and the catch below
        // would turn that into 2000.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            // execute runs the call synchronously. IOException and any RuntimeException, whether
            // from the call or from reading its result, fall into the catch below.
            Response<UserRestResponse.GetInfoResponse> response = userApi.getInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetInfoResponse result = response.body();
                // If a 200 carries no body, result is null and reading its token throws. The catch
                // then returns a GetInfoResponse with 2000 instead of the null body.
                storeToken(result.token);
                return result;
            }
            // Any other status, 204 and 500 alike, gives a response holding just that code.
            return new UserRestResponse.GetInfoResponse(code);
        } catch (Exception e) {
            // Only the message is logged and nothing is rethrown, so from inside the try the
            // caller gets a response object, never the exception.
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetInfoResponse(2000);
        }
    }

    /**
     * 搜索用户
     */
    public void searchUserList(String keyword, int pageSize, int pageNo, long lastUpDate) {
        // pageNo and pageSize page the results. lastUpDate is a long and is sent boxed as a Long.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("keyword", keyword);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);

        // The answer type is OtherInfoResponse, and each result page arrives as its own event.
        Call<UserRestResponse.OtherInfoResponse> call = userApi.searchUserList(params);
        call.enqueue(new Callback<UserRestResponse.OtherInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.OtherInfoResponse> call, Response<UserRestResponse.OtherInfoResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.OtherInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.OtherInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.OtherInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.OtherInfoResponse(2000));
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone) {
        // Sends only the phone. sendRegistrationCode sends the same key to a different UserApi
        // method and posts its own type.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        cleanNullParams(params);

        Call<UserRestResponse.SendVerifyCodeResponse> call = userApi.sendVerifyCode(params);
        call.enqueue(new Callback<UserRestResponse.SendVerifyCodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SendVerifyCodeResponse> call, Response<UserRestResponse.SendVerifyCodeResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.SendVerifyCodeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.SendVerifyCodeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SendVerifyCodeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SendVerifyCodeResponse(2000));
            }
        });
    }

    /**
     * 发送注册验证码
     */
    public void sendRegistrationCode(String phone) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        cleanNullParams(params);

        // Same shape as sendVerifyCode, but through UserApi.sendRegistrationCode, with
        // SendRegistrationCodeResponse in every branch.
        Call<UserRestResponse.SendRegistrationCodeResponse> call = userApi.sendRegistrationCode(params);
        call.enqueue(new Callback<UserRestResponse.SendRegistrationCodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SendRegistrationCodeResponse> call, Response<UserRestResponse.SendRegistrationCodeResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.SendRegistrationCodeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.SendRegistrationCodeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SendRegistrationCodeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SendRegistrationCodeResponse(2000));
            }
        });
    }

    /**
     * 校验手机号
     */
    public void verifyPhone(String phone, final int isAutoCheck) {
        // isAutoCheck is sent to the server and also used by the callback below. It is declared
        // final so the anonymous Callback can capture it.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        params.put("isAutoCheck", isAutoCheck);
        cleanNullParams(params);

        Call<UserRestResponse.VerifyPhoneResponse> call = userApi.verifyPhone(params);
        call.enqueue(new Callback<UserRestResponse.VerifyPhoneResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.VerifyPhoneResponse> call, Response<UserRestResponse.VerifyPhoneResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.VerifyPhoneResponse result = response.body();
                    if (null != result) {
                        // The request's isAutoCheck is stamped onto the parsed answer before
                        // posting, replacing whatever the body held in that field. This lets a
                        // subscriber match the event to the kind of check it started.
                        result.isAutoCheck = isAutoCheck;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Error events carry isAutoCheck too. For example, a 500 on a call with
                    // isAutoCheck 1 posts a response with code 500 and isAutoCheck 1.
                    UserRestResponse.VerifyPhoneResponse error = new UserRestResponse.VerifyPhoneResponse(response.code());
                    error.isAutoCheck = isAutoCheck;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.VerifyPhoneResponse> call, Throwable t) {
                // A failed call posts code 2000 with the same isAutoCheck stamp, so every outcome
                // of this method carries it.
                UserRestResponse.VerifyPhoneResponse error = new UserRestResponse.VerifyPhoneResponse(2000);
                error.isAutoCheck = isAutoCheck;
                dataBus.post(error);
            }
        });
    }

    /**
     * 获取未登录用户id
     */
    public UserRestResponse.GetNewUserIdResponse getNewUserId() {
        // Blocking, like the other methods that return a response. With no extra keys, the request
        // carries only the createPhoneInfoMap values.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetNewUserIdResponse> response = userApi.getNewUserId(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetNewUserIdResponse result = response.body();
                // The token is stored before the result is returned, so when the caller sees the
                // new id, the token from the same answer is already in place.
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetNewUserIdResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetNewUserIdResponse(2000);
        }
    }

    /**
     * 上传推送channelId
     */
    public void upChannelid(String cid) {
        // The argument is sent under the key cid. The UserApi method it calls is named
        // upchannelid, in lower case.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("cid", cid);
        cleanNullParams(params);

        Call<UserRestResponse.UpChannelidResponse> call = userApi.upchannelid(params);
        call.enqueue(new Callback<UserRestResponse.UpChannelidResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UpChannelidResponse> call, Response<UserRestResponse.UpChannelidResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.UpChannelidResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.UpChannelidResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UpChannelidResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UpChannelidResponse(2000));
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void phoneBind(String phone, String code) {
        // The phone and the code go out under the keys phone and code, with no other values added.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        params.put("code", code);
        cleanNullParams(params);

        Call<UserRestResponse.PhoneBindResponse> call = userApi.phoneBind(params);
        call.enqueue(new Callback<UserRestResponse.PhoneBindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PhoneBindResponse> call, Response<UserRestResponse.PhoneBindResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.PhoneBindResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.PhoneBindResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PhoneBindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PhoneBindResponse(2000));
            }
        });
    }

    /**
     * 手机号是否已绑定
     */
    public void phoneIsBind(String phone) {
        // Only the phone is added. Success, error and failure all post a PhoneIsBindResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        cleanNullParams(params);

        Call<UserRestResponse.PhoneIsBindResponse> call = userApi.phoneIsBind(params);
        call.enqueue(new Callback<UserRestResponse.PhoneIsBindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PhoneIsBindResponse> call, Response<UserRestResponse.PhoneIsBindResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.PhoneIsBindResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.PhoneIsBindResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PhoneIsBindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PhoneIsBindResponse(2000));
            }
        });
    }

    /**
     * 解绑手机号
     */
    public void phoneUnBind(String phone) {
        // Only the phone is added. Every outcome posts a PhoneUnbindResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("phone", phone);
        cleanNullParams(params);

        Call<UserRestResponse.PhoneUnbindResponse> call = userApi.phoneUnBind(params);
        call.enqueue(new Callback<UserRestResponse.PhoneUnbindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PhoneUnbindResponse> call, Response<UserRestResponse.PhoneUnbindResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.PhoneUnbindResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.PhoneUnbindResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PhoneUnbindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PhoneUnbindResponse(2000));
            }
        });
    }

    /**
     * 第三方解绑
     */
    public void thirdPartyUnbind(String openId, String openId2, String thirdType, String unionid) {
        // Four values are added: openId, the second id, thirdType and unionid.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("openId", openId);
        // The second id is renamed on the way out: whatever the caller passes as openId2 is sent
        // as thirdOpenId.
        params.put("thirdOpenId", openId2);
        params.put("thirdType", thirdType);
        params.put("unionid", unionid);
        cleanNullParams(params);

        Call<UserRestResponse.ThirdPartyUnbindResponse> call = userApi.thirdPartyUnbind(params);
        call.enqueue(new Callback<UserRestResponse.ThirdPartyUnbindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ThirdPartyUnbindResponse> call, Response<UserRestResponse.ThirdPartyUnbindResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.ThirdPartyUnbindResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.ThirdPartyUnbindResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ThirdPartyUnbindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ThirdPartyUnbindResponse(2000));
            }
        });
    }

    /**
     * 校验邀请码
     */
    public void verifyCode(String invitationCode) {
        // The invitation code is sent under the key invitationCode. The event type is
        // VerifyCodeResponse, separate from verifyPhone's.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("invitationCode", invitationCode);
        cleanNullParams(params);

        Call<UserRestResponse.VerifyCodeResponse> call = userApi.verifyCode(params);
        call.enqueue(new Callback<UserRestResponse.VerifyCodeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.VerifyCodeResponse> call, Response<UserRestResponse.VerifyCodeResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.VerifyCodeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.VerifyCodeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.VerifyCodeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.VerifyCodeResponse(2000));
            }
        });
    }

    /**
     * 设置推送提醒
     */
    public void setPushRemind(int pushReminderTimeSlot, String pushReminderTimes) {
        // pushReminderTimeSlot goes out as a boxed int, and pushReminderTimes goes out as the
        // caller's string without being parsed.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pushReminderTimeSlot", pushReminderTimeSlot);
        params.put("pushReminderTimes", pushReminderTimes);
        cleanNullParams(params);

        Call<UserRestResponse.SetPushRemindResponse> call = userApi.setPushRemind(params);
        call.enqueue(new Callback<UserRestResponse.SetPushRemindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SetPushRemindResponse> call, Response<UserRestResponse.SetPushRemindResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.SetPushRemindResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.SetPushRemindResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SetPushRemindResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SetPushRemindResponse(2000));
            }
        });
    }

    /**
     * 签到列表
     */
    public void getSignList() {
        // No extra keys. The list arrives as one SignListResponse event.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<UserRestResponse.SignListResponse> call = userApi.getSignList(params);
        call.enqueue(new Callback<UserRestResponse.SignListResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SignListResponse> call, Response<UserRestResponse.SignListResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.SignListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.SignListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SignListResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SignListResponse(2000));
            }
        });
    }

    /**
     * 签到
     */
    public void sign() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // The UserApi method is signin while this method is sign. The event is a SignInResponse in
        // every branch.
        Call<UserRestResponse.SignInResponse> call = userApi.signin(params);
        call.enqueue(new Callback<UserRestResponse.SignInResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.SignInResponse> call, Response<UserRestResponse.SignInResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.SignInResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.SignInResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.SignInResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.SignInResponse(2000));
            }
        });
    }

    /**
     * 上报使用时长
     */
    public void appLifeTime(long date) {
        // date is a long, sent boxed as a Long under the key date, exactly as given.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("date", date);
        cleanNullParams(params);

        Call<UserRestResponse.AppLifeTimeResponse> call = userApi.appLifeTime(params);
        call.enqueue(new Callback<UserRestResponse.AppLifeTimeResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.AppLifeTimeResponse> call, Response<UserRestResponse.AppLifeTimeResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.AppLifeTimeResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.AppLifeTimeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.AppLifeTimeResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.AppLifeTimeResponse(2000));
            }
        });
    }

    /**
     * 不感兴趣
     */
    public UserRestResponse.UninterestedResponse uninterested(int platform, String numIid, String reason, String category, String goodsSign) {
        // Blocking. numIid is a String here, while deleteRecord and getAppShareInfoGood take it as
        // a long; in every case it goes out under the key numIid.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("platform", platform);
        params.put("numIid", numIid);
        params.put("reason", reason);
        params.put("category", category);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.UninterestedResponse> response = userApi.uninterested(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.UninterestedResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.UninterestedResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.UninterestedResponse(2000);
        }
    }

    /**
     * 取消不感兴趣
     */
    public UserRestResponse.CancelUserUninterestedResponse cancelUserUninterested(int id) {
        // id is an int sent under the key id. The answer is returned rather than posted.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("id", id);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.CancelUserUninterestedResponse> response = userApi.cancelUserUninterested(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.CancelUserUninterestedResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.CancelUserUninterestedResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.CancelUserUninterestedResponse(2000);
        }
    }

    /**
     * 上报通知开关
     */
    public void uploadPushStatus(int pushStatus) {
        // pushStatus is sent as a boxed int. Its range is not checked here.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pushStatus", pushStatus);
        cleanNullParams(params);

        Call<UserRestResponse.UploadPushStatusResponse> call = userApi.uploadPushStatus(params);
        call.enqueue(new Callback<UserRestResponse.UploadPushStatusResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UploadPushStatusResponse> call, Response<UserRestResponse.UploadPushStatusResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.UploadPushStatusResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.UploadPushStatusResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UploadPushStatusResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UploadPushStatusResponse(2000));
            }
        });
    }

    /**
     * 删除华为推送token
     */
    public void deleteHuaweiToken() {
        // Only the device values go out. The event is a DeleteHuaweiTokenResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        Call<UserRestResponse.DeleteHuaweiTokenResponse> call = userApi.deleteHuaweiToken(params);
        call.enqueue(new Callback<UserRestResponse.DeleteHuaweiTokenResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.DeleteHuaweiTokenResponse> call, Response<UserRestResponse.DeleteHuaweiTokenResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.DeleteHuaweiTokenResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.DeleteHuaweiTokenResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.DeleteHuaweiTokenResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.DeleteHuaweiTokenResponse(2000));
            }
        });
    }

    /**
     * 获取邀请分享信息
     */
    public void getShareInfo() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // Uses UserApi.getShareInfo. The share data for single items come from the blocking
        // getAppShareInfo methods below, which call a different UserApi method.
        Call<UserRestResponse.ShareInfoResponse> call = userApi.getShareInfo(params);
        call.enqueue(new Callback<UserRestResponse.ShareInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ShareInfoResponse> call, Response<UserRestResponse.ShareInfoResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.ShareInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.ShareInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ShareInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ShareInfoResponse(2000));
            }
        });
    }

    /**
     * 获取完善信息
     */
    public UserRestResponse.GetPerfectUserInfoResponse getPerfectUserInfo() {
        // Blocking read. perfectUserInfo below sends the chosen ageId asynchronously.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetPerfectUserInfoResponse> response = userApi.getPerfectUserInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetPerfectUserInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetPerfectUserInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetPerfectUserInfoResponse(2000);
        }
    }

    /**
     * 完善信息
     */
    public void perfectUserInfo(int ageId) {
        Map<String, Object> params = createPhoneInfoMap();
        // ageId is the only value added.
        params.put("ageId", ageId);
        cleanNullParams(params);

        Call<UserRestResponse.PerfectUserInfoResponse> call = userApi.perfectUserInfo(params);
        call.enqueue(new Callback<UserRestResponse.PerfectUserInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.PerfectUserInfoResponse> call, Response<UserRestResponse.PerfectUserInfoResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.PerfectUserInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.PerfectUserInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.PerfectUserInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.PerfectUserInfoResponse(2000));
            }
        });
    }

    /**
     * 新手视频商品链接
     */
    public UserRestResponse.VideoGoodsUrlResponse videoGoodsUrl() {
        // Blocking, with no extra keys. The caller always gets a VideoGoodsUrlResponse back,
        // holding either the parsed body or a code.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<UserRestResponse.VideoGoodsUrlResponse> response = userApi.videoGoodsUrl(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.VideoGoodsUrlResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.VideoGoodsUrlResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.VideoGoodsUrlResponse(2000);
        }
    }

    /**
     * 主页背景图列表
     */
    public void getMainPageLocalPicList() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // Asynchronous list fetch. The answer arrives as a GetMainPageLocalPicListResponse event.
        Call<UserRestResponse.GetMainPageLocalPicListResponse> call = userApi.getMainPageLocalPicList(params);
        call.enqueue(new Callback<UserRestResponse.GetMainPageLocalPicListResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetMainPageLocalPicListResponse> call, Response<UserRestResponse.GetMainPageLocalPicListResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.GetMainPageLocalPicListResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.GetMainPageLocalPicListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetMainPageLocalPicListResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetMainPageLocalPicListResponse(2000));
            }
        });
    }

    /**
     * 自启动设置页
     */
    public void getAutoStartActivity() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // The event type here is GetAutoStartPageResponse.
        Call<UserRestResponse.GetAutoStartPageResponse> call = userApi.getAutoStartActivity(params);
        call.enqueue(new Callback<UserRestResponse.GetAutoStartPageResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetAutoStartPageResponse> call, Response<UserRestResponse.GetAutoStartPageResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.GetAutoStartPageResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.GetAutoStartPageResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetAutoStartPageResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetAutoStartPageResponse(2000));
            }
        });
    }

    /**
     * 启动上报
     */
    public void launchApp() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // Even this report still posts a LaunchAppResponse, and a 200 answer's token is stored
        // like any other.
        Call<UserRestResponse.LaunchAppResponse> call = userApi.launchApp(params);
        call.enqueue(new Callback<UserRestResponse.LaunchAppResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.LaunchAppResponse> call, Response<UserRestResponse.LaunchAppResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.LaunchAppResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.LaunchAppResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.LaunchAppResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.LaunchAppResponse(2000));
            }
        });
    }

    /**
     * AB测试名单
     */
    public UserRestResponse.ListABTestResponse listABTest() {
        // Blocking. The caller gets a ListABTestResponse back whatever the outcome.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<UserRestResponse.ListABTestResponse> response = userApi.listABTest(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.ListABTestResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.ListABTestResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.ListABTestResponse(2000);
        }
    }

    /**
     * 足迹列表
     */
    public MarkRestResponse.GetLikedMarkListResponse traceList(int pageNo, int pageSize, int type) {
        // Goes through UserApi but returns MarkRestResponse.GetLikedMarkListResponse. pageNo,
        // pageSize and type are sent as boxed ints.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.GetLikedMarkListResponse> response = userApi.traceList(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.GetLikedMarkListResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.GetLikedMarkListResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.GetLikedMarkListResponse(2000);
        }
    }

    /**
     * 删除足迹
     */
    public MarkRestResponse.DeleteRecordResponse deleteRecord(int type, long numIid) {
        // type and numIid are the only values added, with numIid as a long. The answer is a
        // MarkRestResponse type, like traceList's.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("type", type);
        params.put("numIid", numIid);
        cleanNullParams(params);

        try {
            Response<MarkRestResponse.DeleteRecordResponse> response = userApi.deleteRecord(params).execute();
            int code = response.code();
            if (code == 200) {
                MarkRestResponse.DeleteRecordResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new MarkRestResponse.DeleteRecordResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new MarkRestResponse.DeleteRecordResponse(2000);
        }
    }

    /**
     * 记录弹窗次数
     */
    public void recordPopCount() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // No extra values. Each call posts exactly one RecordPopCountResponse, whichever branch
        // runs.
        Call<UserRestResponse.RecordPopCountResponse> call = userApi.recordPopCount(params);
        call.enqueue(new Callback<UserRestResponse.RecordPopCountResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.RecordPopCountResponse> call, Response<UserRestResponse.RecordPopCountResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.RecordPopCountResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.RecordPopCountResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.RecordPopCountResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.RecordPopCountResponse(2000));
            }
        });
    }

    /**
     * 获取配置
     */
    public void getConfig() {
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        // getConfig and getConfigSync send the same request through UserApi.getConfig. This one
        // posts the result; the other returns it.
        Call<UserRestResponse.GetConfigResponse> call = userApi.getConfig(params);
        call.enqueue(new Callback<UserRestResponse.GetConfigResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetConfigResponse> call, Response<UserRestResponse.GetConfigResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.GetConfigResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.GetConfigResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetConfigResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetConfigResponse(2000));
            }
        });
    }

    /**
     * 获取配置(同步)
     */
    public UserRestResponse.GetConfigResponse getConfigSync() {
        // Blocking version of getConfig, returning the same GetConfigResponse type that getConfig
        // posts.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetConfigResponse> response = userApi.getConfig(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetConfigResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetConfigResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetConfigResponse(2000);
        }
    }

    /**
     * 文章分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoArticle(String articleId) {
        Map<String, Object> params = createPhoneInfoMap();
        // Each getAppShareInfo method calls UserApi.getAppShareInfo and differs only in its
        // shareType value and the ids it adds. Here shareType is article and the id is articleId.
        params.put("shareType", "article");
        params.put("articleId", articleId);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 商品分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoGood(long numIid, int platform, String goodsSign) {
        Map<String, Object> params = createPhoneInfoMap();
        // shareType good adds three values: numIid as a long, platform as an int and goodsSign as
        // given.
        params.put("shareType", "good");
        params.put("numIid", numIid);
        params.put("platform", platform);
        params.put("goodsSign", goodsSign);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 清单分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoQingdan(String qingdanId) {
        Map<String, Object> params = createPhoneInfoMap();
        // shareType qingdan, with qingdanId as the only id.
        params.put("shareType", "qingdan");
        params.put("qingdanId", qingdanId);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 来源分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoSource(String sourceId) {
        Map<String, Object> params = createPhoneInfoMap();
        // shareType source, with sourceId. The two-argument overload of the same name sends
        // category instead, so the argument count picks the type: getAppShareInfoSource("7") sends
        // source, while getAppShareInfoSource("7", "3") sends category.
        params.put("shareType", "source");
        params.put("sourceId", sourceId);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 分类分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoSource(String recUserId, String categoryId) {
        Map<String, Object> params = createPhoneInfoMap();
        // Although it shares its name with the one-argument method, this overload sends shareType
        // category with recUserId and categoryId.
        params.put("shareType", "category");
        params.put("recUserId", recUserId);
        params.put("categoryId", categoryId);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 个人主页分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoUser(String recUserId) {
        Map<String, Object> params = createPhoneInfoMap();
        // shareType user, with recUserId. The category overload also sends recUserId, but under a
        // different shareType.
        params.put("shareType", "user");
        params.put("recUserId", recUserId);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 专题分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoBigBard(int themeId) {
        Map<String, Object> params = createPhoneInfoMap();
        // shareType theme, with themeId as a boxed int.
        params.put("shareType", "theme");
        params.put("themeId", themeId);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 网页分享信息
     */
    public UserRestResponse.GetAppShareInfoResponse getAppShareInfoH5(Map<String, Object> map) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("shareType", "h5");
        // putAll comes after shareType is set, so a map entry named shareType replaces h5, and
        // entries named like createPhoneInfoMap keys replace those too. For example, a map holding
        // url and shareType user sends shareType user. This step runs before the try block, so
        // anything putAll throws reaches the caller instead of becoming 2000.
        params.putAll(map);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.GetAppShareInfoResponse> response = userApi.getAppShareInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.GetAppShareInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.GetAppShareInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.GetAppShareInfoResponse(2000);
        }
    }

    /**
     * 提现弹窗详情
     */
    public UserRestResponse.WithdrawPopupInfoResponse withdrawPopupInfo() {
        // Blocking. The answer comes back as a WithdrawPopupInfoResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);

        try {
            Response<UserRestResponse.WithdrawPopupInfoResponse> response = userApi.withdrawPopupInfo(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.WithdrawPopupInfoResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.WithdrawPopupInfoResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.WithdrawPopupInfoResponse(2000);
        }
    }

    /**
     * 点击比例统计
     */
    public void statClickPercent(boolean isClick, int percent) {
        Map<String, Object> params = createPhoneInfoMap();
        // isClick is a boolean and goes out as a boxed Boolean; percent goes out as a boxed int.
        params.put("isClick", isClick);
        params.put("percent", percent);
        cleanNullParams(params);

        Call<UserRestResponse.StatClickPercentResponse> call = userApi.statClickPercent(params);
        call.enqueue(new Callback<UserRestResponse.StatClickPercentResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.StatClickPercentResponse> call, Response<UserRestResponse.StatClickPercentResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.StatClickPercentResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.StatClickPercentResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.StatClickPercentResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.StatClickPercentResponse(2000));
            }
        });
    }

    /**
     * 定制选项
     */
    public void listMeiwuCustomOption(int optionType) {
        // listMeiwuCustomOption and listMeiwuCustomOptionSync send the same optionType to the same
        // UserApi method. This one posts the result.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("optionType", optionType);
        cleanNullParams(params);

        Call<UserRestResponse.ListMeiwuCustomOptionResponse> call = userApi.listMeiwuCustomOption(params);
        call.enqueue(new Callback<UserRestResponse.ListMeiwuCustomOptionResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ListMeiwuCustomOptionResponse> call, Response<UserRestResponse.ListMeiwuCustomOptionResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.ListMeiwuCustomOptionResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.ListMeiwuCustomOptionResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ListMeiwuCustomOptionResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.ListMeiwuCustomOptionResponse(2000));
            }
        });
    }

    /**
     * 定制选项(同步)
     */
    public UserRestResponse.ListMeiwuCustomOptionResponse listMeiwuCustomOptionSync(int optionType) {
        // Blocking version: the same request, with the result returned rather than posted.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("optionType", optionType);
        cleanNullParams(params);

        try {
            Response<UserRestResponse.ListMeiwuCustomOptionResponse> response = userApi.listMeiwuCustomOption(params).execute();
            int code = response.code();
            if (code == 200) {
                UserRestResponse.ListMeiwuCustomOptionResponse result = response.body();
                storeToken(result.token);
                return result;
            }
            return new UserRestResponse.ListMeiwuCustomOptionResponse(code);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new UserRestResponse.ListMeiwuCustomOptionResponse(2000);
        }
    }

    /**
     * 与他人相同的标注
     */
    public void getUsersMarks(String otherUserId, int pageNo, int pageSize) {
        // otherUserId is a String. pageNo and pageSize page the results, which arrive as
        // GetUserMarksResponse events.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("otherUserId", otherUserId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        cleanNullParams(params);

        Call<UserRestResponse.GetUserMarksResponse> call = userApi.getUsersMarks(params);
        call.enqueue(new Callback<UserRestResponse.GetUserMarksResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.GetUserMarksResponse> call, Response<UserRestResponse.GetUserMarksResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.GetUserMarksResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.GetUserMarksResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.GetUserMarksResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.GetUserMarksResponse(2000));
            }
        });
    }

    /**
     * 通讯录好友
     */
    public void phoneFriends(String contacts) {
        Map<String, Object> params = createPhoneInfoMap();
        // The whole contact list travels as a single string value. No splitting or encoding is
        // done here.
        params.put("contacts", contacts);
        cleanNullParams(params);

        // The answer type comes from PhoneListRestResponse, even though the call goes through
        // UserApi.
        Call<PhoneListRestResponse.PhoneFriends> call = userApi.phoneFriends(params);
        call.enqueue(new Callback<PhoneListRestResponse.PhoneFriends>() {
            @Override
            public void onResponse(Call<PhoneListRestResponse.PhoneFriends> call, Response<PhoneListRestResponse.PhoneFriends> response) {
                if (response.code() == 200) {
                    PhoneListRestResponse.PhoneFriends result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new PhoneListRestResponse.PhoneFriends(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PhoneListRestResponse.PhoneFriends> call, Throwable t) {
                dataBus.post(new PhoneListRestResponse.PhoneFriends(2000));
            }
        });
    }

    /**
     * 修改个人信息: only the values set on userDTO are sent.
     */
    public void alterInfo(UserDTO userDTO) {
        // Passes a null userId, so the two-argument overload puts null under userId after the DTO
        // fields are copied.
        alterInfo(null, userDTO);
    }

    public void alterInfo(String userId, UserDTO userDTO) {
        Map<String, Object> params = createPhoneInfoMap();
        // DTO fields are copied after createPhoneInfoMap, so a public field whose name matches one
        // of that map's keys replaces its value.
        putSetValues(params, userDTO);
        // userId is put after the DTO fields, so it replaces any userId copied from the DTO.
        // Coming from the one-argument overload, this leaves null under userId until
        // cleanNullParams runs.
        params.put("userId", userId);
        cleanNullParams(params);

        Call<UserRestResponse.AlterInfoResponse> call = userApi.alterInfo(params);
        call.enqueue(new Callback<UserRestResponse.AlterInfoResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.AlterInfoResponse> call, Response<UserRestResponse.AlterInfoResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.AlterInfoResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.AlterInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.AlterInfoResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.AlterInfoResponse(2000));
            }
        });
    }

    /**
     * Copies the public fields of a bean that hold a plain value (text, number, flag), leaving out
     * unset ones and primitives, whose zero cannot be told from a value the caller set.
     */
    private void putSetValues(Map<String, Object> params, Object bean) {
        // A null bean adds nothing, so alterInfo with a null DTO sends only the device values and
        // userId.
        if (bean == null) {
            return;
        }
        // getFields lists every public field, inherited ones included, in no set order. The order
        // does not matter here because the values go into a map.
        for (Field field : bean.getClass().getFields()) {
            // Static fields belong to the class, not to this object, so they are skipped. For
            // example, with String nickname = "a", Integer age = null and int sex = 0, only
            // nickname is copied.
            if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                continue;
            }
            try {
                // field.get reads this bean's value. A boxed field left null fails every
                // instanceof test below and is skipped.
                Object value = field.get(bean);
                // Only String, Number and Boolean values are sent; nested objects, lists and any
                // other types are left out even when set. Number covers Integer, Long and Double
                // alike.
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    params.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged, and the loop moves on to the next field,
                // so one unreadable field does not drop the others.
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * 第三方绑定
     */
    public void thirdPartyBind(String openId, String unionid, String nickname, String thirdType, String sex,
                               String country, String province, String city, String location, String email,
                               String phone, String birthday, String headPic) {
        // Short form with fromClass 0 and isWithdraw 0. Both are ints, so isWithdraw 0 is still
        // sent.
        thirdPartyBind(openId, unionid, nickname, thirdType, sex, country, province, city, location, email,
                phone, birthday, headPic, 0, 0);
    }

    public void thirdPartyBind(String openId, String unionid, String nickname, String thirdType, String sex,
                               String country, String province, String city, String location, String email,
                               String phone, String birthday, String headPic, final int fromClass, int isWithdraw) {
        Map<String, Object> params = createPhoneInfoMap();
        // Unlike thirdPartyLoginMeiwu, this sends birthday and uses the key thirdType rather than
        // loginType. fromClass is never put in the map.
        params.put("openId", openId);
        params.put("unionid", unionid);
        params.put("nickname", nickname);
        params.put("thirdType", thirdType);
        params.put("sex", sex);
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        params.put("location", location);
        params.put("email", email);
        params.put("phone", phone);
        params.put("birthday", birthday);
        params.put("headPic", headPic);
        // isWithdraw goes to the server, while fromClass only travels with the posted result.
        params.put("isWithdraw", isWithdraw);
        cleanNullParams(params);

        Call<UserRestResponse.ThirdPartyBindResponse> call = userApi.thirdPartyBind(params);
        call.enqueue(new Callback<UserRestResponse.ThirdPartyBindResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.ThirdPartyBindResponse> call, Response<UserRestResponse.ThirdPartyBindResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.ThirdPartyBindResponse result = response.body();
                    if (null != result) {
                        // fromClass is stamped onto the posted answer, replacing whatever the body
                        // held in that field, so the caller's own value comes back with the
                        // result.
                        result.fromClass = fromClass;
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    // Error answers carry fromClass too, so every outcome of this method can be
                    // matched to its caller by that value.
                    UserRestResponse.ThirdPartyBindResponse error = new UserRestResponse.ThirdPartyBindResponse(response.code());
                    error.fromClass = fromClass;
                    dataBus.post(error);
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.ThirdPartyBindResponse> call, Throwable t) {
                // A failed call posts 2000 with the same fromClass. For example, fromClass 3 gives
                // an event with code 2000 and fromClass 3.
                UserRestResponse.ThirdPartyBindResponse error = new UserRestResponse.ThirdPartyBindResponse(2000);
                error.fromClass = fromClass;
                dataBus.post(error);
            }
        });
    }

    /**
     * 更新定制选项. itemList is the options as JSON; sortPindao set to 1 records the channel order.
     */
    public void updateMeiwuCustomOption(String itemList, Context context, Integer optionType, Integer sortPindao) {
        // itemList is sent as one string, exactly as given. optionType and sortPindao are boxed
        // Integers and may be null, unlike the int optionType of listMeiwuCustomOption.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("itemList", itemList);
        params.put("optionType", optionType);
        // sortPindao goes into the map whatever its value; a null is left to cleanNullParams like
        // any other value.
        params.put("sortPindao", sortPindao);
        cleanNullParams(params);

        Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> call = userApi.updateMeiwuCustomOption(params);
        call.enqueue(new Callback<UserRestResponse.UpdateMeiwuCustomOptionResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> call, Response<UserRestResponse.UpdateMeiwuCustomOptionResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.UpdateMeiwuCustomOptionResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.UpdateMeiwuCustomOptionResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UpdateMeiwuCustomOptionResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UpdateMeiwuCustomOptionResponse(2000));
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadHeaderPic(String fileName, byte[] data) {
        // Passes a null userId to the three-argument overload.
        uploadHeaderPic(null, fileName, data);
    }

    public void uploadHeaderPic(String userId, String fileName, byte[] data) {
        Map<String, Object> values = createPhoneInfoMap();
        // Only userId is added to the device values. The picture goes into the part map, not into
        // this map.
        values.put("userId", userId);
        cleanNullParams(values);

        // createPartMap runs after cleanNullParams and converts whatever is left in the map. Its
        // String.valueOf would turn a null value into the text null.
        Call<UserRestResponse.UploadHeaderPicResponse> call = userApi.uploadHeaderPic(createPartMap(values, fileName, data));
        call.enqueue(new Callback<UserRestResponse.UploadHeaderPicResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UploadHeaderPicResponse> call, Response<UserRestResponse.UploadHeaderPicResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.UploadHeaderPicResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.UploadHeaderPicResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UploadHeaderPicResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UploadHeaderPicResponse(2000));
            }
        });
    }

    /**
     * 上传主页背景图
     */
    public void uploadMainPagePic(String fileName, byte[] data) {
        // No user id here, unlike uploadHeaderPic: the parts are only the device values and the
        // picture.
        Map<String, Object> values = createPhoneInfoMap();
        cleanNullParams(values);

        // Same part layout as uploadHeaderPic, sent to UserApi.uploadMainPagePic with the bytes as
        // given.
        Call<UserRestResponse.UploadMainPagePicResponse> call = userApi.uploadMainPagePic(createPartMap(values, fileName, data));
        call.enqueue(new Callback<UserRestResponse.UploadMainPagePicResponse>() {
            @Override
            public void onResponse(Call<UserRestResponse.UploadMainPagePicResponse> call, Response<UserRestResponse.UploadMainPagePicResponse> response) {
                if (response.code() == 200) {
                    UserRestResponse.UploadMainPagePicResponse result = response.body();
                    if (null != result) {
                        storeToken(result.token);
                        dataBus.post(result);
                    }
                } else {
                    dataBus.post(new UserRestResponse.UploadMainPagePicResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserRestResponse.UploadMainPagePicResponse> call, Throwable t) {
                dataBus.post(new UserRestResponse.UploadMainPagePicResponse(2000));
            }
        });
    }

    /**
     * 是否已绑定微信公众号. The body is handed on as it came, in content.
     */
    public void checkIsBindWeixin(String userId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        // The Call is typed ResponseBody, so no converter parses the answer; readBody puts the raw
        // text into content.
        userApi.checkIsBindWeixin(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike the other asynchronous methods, this builds the event from the status
                // code even at 200, and no token is stored because the body is never parsed. For
                // example, a 200 with body text posts code 200 and that text, while a 404 posts
                // code 404 with content null.
                UserRestResponse.BindWeixinResponse result = new UserRestResponse.BindWeixinResponse(response.code());
                // readBody returns null for any code other than 200, for a missing body, or when
                // reading fails, so content is null in all those cases.
                result.content = readBody(response);
                dataBus.post(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure posts code 2000 with content never set.
                dataBus.post(new UserRestResponse.BindWeixinResponse(2000));
            }
        });
    }

    /**
     * 获取公众号微信号. The body is handed on as it came, in content.
     */
    public void getWechatId(String userId) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("userId", userId);
        cleanNullParams(params);

        // Same raw-body handling as checkIsBindWeixin, but the event is a WechatIdResponse.
        userApi.getWechatId(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The event is built from the code for every answer, 200 included, and no token is
                // stored.
                UserRestResponse.WechatIdResponse result = new UserRestResponse.WechatIdResponse(response.code());
                result.content = readBody(response);
                dataBus.post(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dataBus.post(new UserRestResponse.WechatIdResponse(2000));
            }
        });
    }

    /**
     * Reads the whole success body as text. Retrofit gives a null body() for error statuses, so
     * only a 200 has text to read.
     */
    private String readBody(Response<ResponseBody> response) {
        try {
            // ResponseBody.string() reads the stream to the end and closes it, so it can be read
            // only once. The null check before it keeps a missing body from throwing.
            return response.code() == 200 && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            // A read error gives null, the same as no body, so content alone cannot tell a failed
            // read from an empty answer.
            LogUtil.e(e.getMessage());
            return null;
        }
    }

    /**
     * The request values as text parts, with the picture as the part "file".
     */
    private Map<String, RequestBody> createPartMap(Map<String, Object> values, String fileName, byte[] data) {
        // A new map on each call. The values map is only read, never changed.
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Each value becomes a text/plain part holding String.valueOf of that value, so an int
            // 5 is sent as the text 5 and a Boolean true as true.
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getValue())));
        }
        // The key carries the file name inside quotes, so when it is written into a form-data part
        // name it reads as name file with a filename. For example, fileName a.jpg gives the key
        // file"; filename="a.jpg. The bytes are labelled image/jpeg whatever their actual format.
        parts.put("file\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/jpeg"), data));
        return parts;
    }
}
