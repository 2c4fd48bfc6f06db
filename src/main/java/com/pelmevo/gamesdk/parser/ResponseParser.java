/*
 * Every public method starts with root, which turns the reply text into a JSONObject, or into an
 * error object with code -1 and an empty msg. parseUser reads its fields by hand. The other bean
 * parsers go through parse and fill, which copy JSON keys onto bean fields by reflection and
 * recurse into nested beans and lists through value.
 */
package com.pelmevo.gamesdk.parser;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.bean.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's replies {"code":int,"msg":string,"data":{...}} into beans. A reply that is not
 * JSON gives code -1 and an empty bean, never null, since callers read code at once.
 */
public class ResponseParser {

    /**
     * Any exception while parsing, such as for text that is not a JSON object, yields
     * {"code":-1,"msg":""}, so callers can use the opt methods without a null check.
     */
    private static JSONObject root(String content) {
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            JSONObject error = new JSONObject();
            try {
                error.put("code", -1).put("msg", "");
            } catch (Exception ignored) {
            }
            return error;
        }
    }

    public static int getResultCode(String content) {
        return root(content).optInt("code", -1);
    }

    public static String getResultMessage(String content) {
        return root(content).optString("msg");
    }

    /**
     * data: uid, token, secrect, usertype, name, mobile and the child accounts suser[{suid, sname, status}].
     */
    public static User parseUser(String content) {
        JSONObject json = root(content);
        User user = new User();
        // code and msg are set even when data is absent, so a failed reply still gives a User that
        // carries the error.
        user.code = json.optInt("code", -1);
        user.msg = json.optString("msg");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            user.setUid(data.optInt("uid"));
            user.setToken(data.optString("token"));
            user.setSecrect(data.optString("secrect"));
            user.setUserType(data.optInt("usertype"));
            // Unlike the other strings, a missing name stays null instead of becoming empty.
            user.setmName(data.optString("name", null));
            user.setMobile(data.optString("mobile"));
            // Child accounts are set only when suser is an array; otherwise setChildUsers is not
            // called.
            JSONArray children = data.optJSONArray("suser");
            if (children != null) {
                List<User.ChildUser> childUsers = new ArrayList<>();
                for (int i = 0; i < children.length(); i++) {
                    JSONObject child = children.optJSONObject(i);
                    User.ChildUser childUser = new User.ChildUser();
                    childUser.setSuid(child.optString("suid"));
                    childUser.setName(child.optString("sname"));
                    childUser.setStatus(child.optInt("status"));
                    childUsers.add(childUser);
                }
                user.setChildUsers(childUsers);
            }
        }
        return user;
    }

    public static Order parseOrder(String content) {
        return parse(content, new Order());
    }

    public static SignUrl parseSignUrl(String content) {
        return parse(content, new SignUrl());
    }

    public static PayRecord parsePayRecord(String content) {
        return parse(content, new PayRecord());
    }

    public static CanuseCommonBean parseCanUse(String content) {
        return parse(content, new CanuseCommonBean());
    }

    public static PersonCentre parsePersonCentre(String content) {
        return parse(content, new PersonCentre());
    }

    /**
     * data is the list of service phone numbers; null when the reply holds none.
     */
    public static List<String> parseServicePhones(String content) {
        // An absent or non-array data gives null, while an empty array gives an empty list.
        JSONArray data = root(content).optJSONArray("data");
        if (data == null) {
            return null;
        }
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            phones.add(data.optString(i));
        }
        return phones;
    }

    private static <T> T parse(String content, T bean) {
        // Fields are matched against the reply's top-level keys such as code, msg and data, so a
        // bean receives the data object only through a field named data.
        fill(bean, root(content));
        return bean;
    }

    /**
     * Sets each field of bean from the JSON key of the same name: numbers, strings, nested beans and
     * lists of them. Keys that are absent leave nested beans empty rather than null.
     */
    private static void fill(Object bean, JSONObject json) {
        // Walks from the bean's class up to, but not including, Object, so inherited fields are
        // filled too.
        for (Class<?> type = bean.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static and synthetic fields, such as an inner class's reference to its outer
                // instance, are skipped.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Every instance field is overwritten even when its key is missing: a missing
                    // int becomes 0 and a missing String becomes empty.
                    field.set(bean, value(field.getType(), field, json.opt(field.getName())));
                } catch (Exception e) {
                    throw new IllegalStateException(field.toString(), e);
                }
            }
        }
    }

    private static Object value(Class<?> type, Field field, Object raw) throws Exception {
        if (type == int.class) {
            // Numbers are truncated, so 3.9 gives 3. A string such as "12" is parsed, and anything
            // that does not parse, including a missing key whose text is null, gives 0.
            return raw instanceof Number ? ((Number) raw).intValue() : parseNumber(raw).intValue();
        } else if (type == double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : parseNumber(raw);
        } else if (type == boolean.class) {
            // Only a JSON true gives true; the string "true" gives false.
            return Boolean.TRUE.equals(raw);
        } else if (type == String.class) {
            // JSON null and a missing key both give an empty string. Any other value goes through
            // toString, so the number 5 becomes the text "5".
            return raw == null || raw == JSONObject.NULL ? "" : raw.toString();
        } else if (List.class.isAssignableFrom(type)) {
            // The element class comes from the field's declared generic type, for example Order
            // for a List of Order, and items are converted by the same rules as fields.
            Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            ArrayList<Object> list = new ArrayList<>();
            // A missing key or a value that is not an array gives an empty list, never null.
            if (raw instanceof JSONArray) {
                JSONArray array = (JSONArray) raw;
                for (int i = 0; i < array.length(); i++) {
                    list.add(value(item, null, array.opt(i)));
                }
            }
            return list;
        }
        // Any other type is treated as a bean. It needs a no-argument constructor, which may be
        // private, and it is filled recursively.
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object nested = constructor.newInstance();
        // A missing or non-object value fills the bean from an empty object, so its fields get the
        // defaults above instead of the bean being null.
        fill(nested, raw instanceof JSONObject ? (JSONObject) raw : new JSONObject());
        return nested;
    }

    private static Double parseNumber(Object raw) {
        try {
            return Double.parseDouble(String.valueOf(raw));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
