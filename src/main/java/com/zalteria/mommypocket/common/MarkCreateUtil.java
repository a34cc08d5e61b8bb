/*
 * Builds Mark and MarkDTO objects from one another, and from DayMarkDTO and GoodDTO, by
 * reflection. read collects the source's public instance fields and public getters into a map
 * keyed by lower-cased name. copy then walks the target's public fields and one-argument setters,
 * and convert reshapes each value to the target's type. The public create methods run copy first
 * and then set the values whose names differ, so those assignments override whatever copy put
 * there.
 */
package com.zalteria.mommypocket.common;

import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the marks the server sends (MarkDTO, DayMarkDTO) into the stored Mark and back, and a
 * good into a mark of it. Values go across by name, whatever the case ("markId" and "markid"),
 * numbers between their types, and lists to and from their JSON text, as the database keeps
 * them. The mark's id is MarkDTO.id or DayMarkDTO.markId; the database's own key stays empty.
 */
public class MarkCreateUtil {

    public static Mark createMark(MarkDTO markDTO) {
        Mark mark = new Mark();
        copy(markDTO, mark);
        // copy can fill Mark's id from the DTO's id, so it is cleared here to keep the database
        // key empty, and the server id goes to markid.
        mark.setId(null);
        mark.setMarkid(markDTO.id);
        return mark;
    }

    public static Mark createMark(DayMarkDTO dayMarkDTO) {
        Mark mark = new Mark();
        copy(dayMarkDTO, mark);
        mark.setId(null);
        // The same clearing as above; here the server id comes from markId.
        mark.setMarkid(dayMarkDTO.markId);
        return mark;
    }

    public static MarkDTO createMarkDTO(Mark mark) {
        MarkDTO markDTO = new MarkDTO();
        copy(mark, markDTO);
        // The DTO's id field does not share a name with markid, so it is set by hand.
        markDTO.id = mark.getMarkid();
        if (mark.getCategories() != null) {
            // the stored mark's categories (Category) are the DTO's categorys (CategoryDTO)
            markDTO.categorys = new ArrayList<>();
            for (Category category : mark.getCategories()) {
                CategoryDTO categoryDTO = new CategoryDTO();
                categoryDTO.id = category.getCategoryid();
                categoryDTO.name = category.getName();
                markDTO.categorys.add(categoryDTO);
            }
        }
        return markDTO;
    }

    /**
     * A mark of a good: its title, link, picture and price go to the mark's fields.
     */
    public static MarkDTO createMark(GoodDTO good) {
        MarkDTO markDTO = new MarkDTO();
        copy(good, markDTO);
        markDTO.id = good.markId;
        // These are set after copy, so they override any same-named values of the good.
        markDTO.isgoods = 1;
        markDTO.type = (short) 21;
        markDTO.template = (short) 0; // no template chosen, as a mark that the server keeps
        // The good's num_iid and item_url are not matched by name in copy, so they only fill a
        // numIid (0 counts as empty) or url that copy left empty.
        if (markDTO.numIid == 0) {
            markDTO.numIid = good.num_iid;
        }
        if (TextUtils.isEmpty(markDTO.url)) {
            markDTO.url = good.item_url;
        }
        // The small picture is preferred, and the image list is filled only when copy left it null
        // or empty.
        String pic = TextUtils.isEmpty(good.smallPic) ? good.pic : good.smallPic;
        if ((markDTO.images == null || markDTO.images.isEmpty()) && !TextUtils.isEmpty(pic)) {
            markDTO.images = new ArrayList<>();
            markDTO.images.add(pic);
        }
        return markDTO;
    }

    private static void copy(Object from, Object to) {
        Map<String, Object> values = read(from);
        // getFields lists only public fields, inherited ones included, and names are compared
        // lower-cased so that markId and markid meet.
        for (Field field : to.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !values.containsKey(field.getName().toLowerCase())) {
                continue;
            }
            try {
                Object value = convert(values.get(field.getName().toLowerCase()), field.getType(), field.getGenericType());
                // A null is written only to reference types, because Field.set with null on a
                // primitive throws; such a field keeps its default.
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(to, value);
                }
            } catch (Exception e) {
                // A field that fails is logged and skipped, and the rest still copy.
                LogUtil.e(field.getName() + ": " + e.getMessage());
            }
        }
        // Setters are called after the fields, so a setter's own handling of the value has the
        // last word.
        for (Method method : to.getClass().getMethods()) {
            String name = method.getName();
            // Only setXxx methods taking one argument, whose lower-cased Xxx was read from the
            // source, are called.
            if (!name.startsWith("set") || method.getParameterTypes().length != 1
                    || !values.containsKey(name.substring(3).toLowerCase())) {
                continue;
            }
            try {
                Object value = convert(values.get(name.substring(3).toLowerCase()),
                        method.getParameterTypes()[0], method.getGenericParameterTypes()[0]);
                if (value != null || !method.getParameterTypes()[0].isPrimitive()) {
                    method.invoke(to, value);
                }
            } catch (Exception e) {
                LogUtil.e(name + ": " + e.getMessage());
            }
        }
    }

    private static Map<String, Object> read(Object from) {
        Map<String, Object> values = new HashMap<>();
        for (Field field : from.getClass().getFields()) {
            try {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Fields go in first, so a getter with the same lower-cased name later
                    // overwrites the field's value in the map.
                    values.put(field.getName().toLowerCase(), field.get(from));
                }
            } catch (Exception e) {
                LogUtil.e(field.getName() + ": " + e.getMessage());
            }
        }
        for (Method method : from.getClass().getMethods()) {
            String name = method.getName();
            // Any no-argument getXxx is read, inherited ones included, but Object's getClass is
            // skipped and a bare "get" is excluded by the length check.
            if (method.getParameterTypes().length == 0 && name.startsWith("get") && name.length() > 3
                    && method.getDeclaringClass() != Object.class) {
                try {
                    values.put(name.substring(3).toLowerCase(), method.invoke(from));
                } catch (Exception e) {
                    // a getter that needs the database session (the mark's categories) is left out
                }
            }
        }
        return values;
    }

    private static Object convert(Object value, Class<?> type, Type genericType) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        // A value that is already of the target type, after primitives are boxed, passes through
        // unchanged.
        if (boxed.isInstance(value)) {
            return value;
        }
        // Numbers cross between types: a Long 5 going to an int field becomes Integer 5 through
        // intValue, which keeps only the low 32 bits of larger values.
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number number = (Number) value;
            if (boxed == Long.class) return number.longValue();
            if (boxed == Integer.class) return number.intValue();
            if (boxed == Short.class) return number.shortValue();
            if (boxed == Double.class) return number.doubleValue();
            if (boxed == Float.class) return number.floatValue();
        }
        // Lists become JSON text, as the database stores them; anything else goes through
        // String.valueOf, so 21 becomes "21".
        if (type == String.class) {
            return value instanceof Collection ? JsonUtil.getGSON().toJson(value) : String.valueOf(value);
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            String text = (String) value;
            if (Collection.class.isAssignableFrom(type)) {
                // JSON text is turned back into a list of the target's generic type, so ["a","b"]
                // becomes a List<String>.
                return JsonUtil.getGSON().fromJson(text, genericType);
            }
            if (Number.class.isAssignableFrom(boxed)) {
                try {
                    // Numeric text such as " 12.7 " is trimmed, parsed as BigDecimal and sent back
                    // through the Number branch, so it reaches an int field as 12; text that is
                    // not a number gives null.
                    return convert(new BigDecimal(text.trim()), type, genericType);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        // Empty text, and any value with no rule above, gives null, which copy writes only to
        // reference targets.
        return null;
    }

    private static Class<?> box(Class<?> type) {
        // Primitives are mapped to their wrappers so that isInstance and the Number checks work on
        // them.
        if (!type.isPrimitive()) return type;
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == short.class) return Short.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }
}
