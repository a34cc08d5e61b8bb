/*
 * Starts an activity by its simple class name in the views.activities package, filling the
 * Intent's extras from a JSON array of objects that each carry name, type and value. The type
 * string chooses how value is read: String and the boxed primitive names are stored directly, and
 * several model types are built with the shared Gson and stored as Serializable. The "User" type
 * ignores value and loads the signed-in user from the local user store instead. Any failure in
 * class lookup, JSON parsing or starting is caught and printed, so the caller gets no error signal
 * and no activity starts.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.MarkSource;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.io.Serializable;

public class AppIndexIntentUitl {

    /**
     * An empty activityName leaves the Intent without a component, and an empty param adds no
     * extras. For example, param [{"name":"id","type":"Long","value":5}] puts the long extra id =
     * 5.
     */
    public static void startActivity(Context context, String activityName, String param) {
        Intent intent = new Intent();
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // An unknown class name throws ClassNotFoundException, which the catch below
                // absorbs, so nothing is started.
                Class<?> cls = Class.forName("com.zalteria.mommypocket.views.activities." + activityName);
                intent.setClass(context, cls);
            }
            Gson gson = JsonUtil.getGSON();
            if (!TextUtils.isEmpty(param)) {
                // param must parse to a JSON array; anything else throws here and aborts the whole
                // launch.
                JsonArray jsonArrays = new JsonParser().parse(param).getAsJsonArray();
                for (int i = 0; i < jsonArrays.size(); i++) {
                    JsonObject jsonObject = jsonArrays.get(i).getAsJsonObject();
                    // An entry without name or type makes get return null and getAsString throw,
                    // dropping the launch even if earlier entries were fine.
                    String name = jsonObject.get("name").getAsString();
                    String type = jsonObject.get("type").getAsString();
                    // Type strings that match no case are skipped silently and add no extra.
                    switch (type) {
                        case "String":
                            intent.putExtra(name, jsonObject.get("value").getAsString());
                            break;
                        case "Boolean":
                            intent.putExtra(name, jsonObject.get("value").getAsBoolean());
                            break;
                        case "Integer":
                            intent.putExtra(name, jsonObject.get("value").getAsInt());
                            break;
                        case "Short":
                            intent.putExtra(name, jsonObject.get("value").getAsShort());
                            break;
                        case "Long":
                            intent.putExtra(name, jsonObject.get("value").getAsLong());
                            break;
                        case "Double":
                            intent.putExtra(name, jsonObject.get("value").getAsDouble());
                            break;
                        case "Float":
                            intent.putExtra(name, jsonObject.get("value").getAsFloat());
                            break;
                        case "Mark":
                            // For model types, value must be a JSON object, and the cast requires
                            // the model class to implement Serializable.
                            intent.putExtra(name, (Serializable) gson.fromJson(jsonObject.get("value").getAsJsonObject(), Mark.class));
                            break;
                        case "Category":
                            intent.putExtra(name, (Serializable) gson.fromJson(jsonObject.get("value").getAsJsonObject(), Category.class));
                            break;
                        case "Tag":
                            intent.putExtra(name, (Serializable) gson.fromJson(jsonObject.get("value").getAsJsonObject(), Tag.class));
                            break;
                        case "User":
                            // The extra is left out when no user id is present, so the target
                            // activity must cope with its absence.
                            String userId = ZalteriaApplication.getUserId_2();
                            if (!TextUtils.isEmpty(userId)) {
                                User userInfo = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid(userId);
                                intent.putExtra(name, userInfo);
                            }
                            break;
                        case "Note":
                            intent.putExtra(name, (Serializable) gson.fromJson(jsonObject.get("value").getAsJsonObject(), Note.class));
                            break;
                        case "MarkSource":
                            intent.putExtra(name, (Serializable) gson.fromJson(jsonObject.get("value").getAsJsonObject(), MarkSource.class));
                            break;
                    }
                }
            }
            // Reached only after every entry has been handled; an exception here, such as no
            // activity matching the Intent, is caught below.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
